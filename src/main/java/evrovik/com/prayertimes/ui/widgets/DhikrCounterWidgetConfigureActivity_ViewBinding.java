/*
 * Connects the annotated view fields of DhikrCounterWidgetConfigureActivity to real views. The
 * constructor looks up each view by id within source and assigns it to the target, and unbind
 * clears those fields again. The string passed with each lookup names the field in the error
 * raised when a view is missing or has another type.
 */
package evrovik.com.prayertimes.ui.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.AutoResizeTextView;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

public class DhikrCounterWidgetConfigureActivity_ViewBinding<T extends DhikrCounterWidgetConfigureActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread; source is the view tree that holds all nine ids, such as the
   * activity's content view after setContentView.
   */
  @UiThread
  public DhikrCounterWidgetConfigureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewDhikrTextPreview = Utils.findRequiredViewAsType(source, R.id.text_view_dhikr_text_preview, "field 'textViewDhikrTextPreview'", AutoResizeTextView.class);
    target.textViewDhikrCountPreview = Utils.findRequiredViewAsType(source, R.id.text_view_dhikr_count_preview, "field 'textViewDhikrCountPreview'", AutoResizeTextView.class);
    target.linearLayoutColor = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayoutColor'", LinearLayout.class);
    target.editTextInitialValue = Utils.findRequiredViewAsType(source, R.id.edit_text_initial_value, "field 'editTextInitialValue'", EditText.class);
    target.layoutEditTextInitialValue = Utils.findRequiredViewAsType(source, R.id.layout_edit_text_initial_value, "field 'layoutEditTextInitialValue'", TextInputLayout.class);
    target.labelledSpinnerColors = Utils.findRequiredViewAsType(source, R.id.labelled_spinner_colors, "field 'labelledSpinnerColors'", LabelledSpinner.class);
    target.editTextDhikrText = Utils.findRequiredViewAsType(source, R.id.edit_text_dhikr_text, "field 'editTextDhikrText'", EditText.class);
    target.layoutEditTextDhikrText = Utils.findRequiredViewAsType(source, R.id.layout_edit_text_dhikr_text, "field 'layoutEditTextDhikrText'", TextInputLayout.class);
    target.labelledSpinnerDhikrExamples = Utils.findRequiredViewAsType(source, R.id.labelled_spinner_dhikr_examples, "field 'labelledSpinnerDhikrExamples'", LabelledSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewDhikrTextPreview = null;
    target.textViewDhikrCountPreview = null;
    target.linearLayoutColor = null;
    target.editTextInitialValue = null;
    target.layoutEditTextInitialValue = null;
    target.labelledSpinnerColors = null;
    target.editTextDhikrText = null;
    target.layoutEditTextDhikrText = null;
    target.labelledSpinnerDhikrExamples = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
