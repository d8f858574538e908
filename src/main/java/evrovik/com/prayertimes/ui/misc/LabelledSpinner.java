/*
 * Builds a vertical layout holding a caption-styled label and an AppCompatSpinner it creates
 * itself. Each setItemsArray overload ends in setAdapter, so every adapter gets the same row and
 * drop-down layouts. The inner Spinner's selection events pass through one forwarding listener to
 * the OnItemChosenListener, with this view added as the first argument. Until
 * setOnItemChosenListener is called, selection events are dropped.
 */
package evrovik.com.prayertimes.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import evrovik.com.prayertimes.R;

/**
 * A label over a Spinner. The label comes from the labelText attribute. Choices are reported with
 * this view, not the inner Spinner, so one listener can tell several of these apart by id.
 */
public class LabelledSpinner extends LinearLayout {

    /**
     * Mirrors AdapterView.OnItemSelectedListener, with the LabelledSpinner as an extra first
     * argument.
     */
    public interface OnItemChosenListener {
        void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id);

        void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView);
    }

    private final Spinner spinner;

    /**
     * Null until set; the forwarding listener checks it on every event, so it can be set or
     * cleared at any time.
     */
    private OnItemChosenListener onItemChosenListener;

    /**
     * Only the attribute constructor exists, so this view has to be built with an AttributeSet, as
     * when it is inflated from XML.
     */
    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TextView label = new TextView(context);
        TextViewCompat.setTextAppearance(label, R.style.TextAppearance_AppCompat_Caption);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelledSpinner);
        // A missing labelText attribute gives null here, which leaves the label empty.
        label.setText(typedArray.getString(R.styleable.LabelledSpinner_labelText));
        // The TypedArray is recycled as soon as the one value is read.
        typedArray.recycle();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        spinner = new AppCompatSpinner(context);
        // This is the spinner's only OnItemSelectedListener, so setting another one through
        // getSpinner() would replace it and stop onItemChosen calls.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                if (onItemChosenListener != null) {
                    onItemChosenListener.onItemChosen(LabelledSpinner.this, adapterView, itemView, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (onItemChosenListener != null) {
                    onItemChosenListener.onNothingChosen(LabelledSpinner.this, adapterView);
                }
            }
        });
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemsArray(@ArrayRes int arrayResId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), arrayResId,
                android.R.layout.simple_spinner_item);
        setAdapter(adapter);
    }

    public void setItemsArray(String[] items) {
        // Arrays.asList gives a fixed-size list, so the adapter made from it cannot add or remove
        // items.
        setItemsArray(Arrays.asList(items));
    }

    /**
     * Each item shows as its toString().
     */
    public void setItemsArray(List<?> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items));
    }

    /**
     * Rows in the open drop-down use the taller simple_spinner_dropdown_item, while the closed
     * spinner shows simple_spinner_item.
     */
    private void setAdapter(ArrayAdapter<?> adapter) {
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void setOnItemChosenListener(OnItemChosenListener onItemChosenListener) {
        this.onItemChosenListener = onItemChosenListener;
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public Spinner getSpinner() {
        return spinner;
    }
}
