package evrovik.com.prayertimes.ui.misc;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A TextView that shrinks its text until it fits the room it was measured with, honouring
 * maxLines. The size set with setTextSize is the largest it uses, setMinTextSize the smallest.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8;

    /**
     * The search stops once the bounds are this close, in pixels.
     */
    private static final float PRECISION_PX = 0.5f;

    /**
     * Not initialised in their declarations: the super constructor already calls setText and so
     * fitText, and initialisers would run only after it.
     */
    private float maxTextSizePx;
    private float minTextSizePx;

    /**
     * Room for the text inside the padding, from the last measure; 0 until measured. A height of
     * -1 means unbounded.
     */
    private int availableWidth;
    private int availableHeight;

    public AutoResizeTextView(Context context) {
        super(context);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        maxTextSizePx = getTextSize();
        setMinTextSize(DEFAULT_MIN_TEXT_SIZE_SP);
    }

    /**
     * The size given here becomes the largest the text may take.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSizePx = getTextSize();
        fitText(getText());
    }

    /**
     * In scaled pixels (sp), like setTextSize(float).
     */
    public void setMinTextSize(float minTextSize) {
        minTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
                getResources().getDisplayMetrics());
    }

    /**
     * Fits at once, so getTextSize right after setText already gives the fitted size.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(text);
    }

    /**
     * The limits come from the specs rather than the measured size, so that a wrap_content view
     * can grow back when its text gets shorter. A view with unbounded width is left alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width != availableWidth || height != availableHeight) {
            availableWidth = width;
            availableHeight = height;
            fitText(getText());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Binary search for the largest size between the minimum and the maximum that fits.
     */
    private void fitText(CharSequence text) {
        if (availableWidth <= 0 || text == null) {
            return;
        }
        float low = minTextSizePx;
        float high = maxTextSizePx;
        if (fits(text, high)) {
            low = high;
        }
        while (high - low > PRECISION_PX) {
            float middle = (low + high) / 2;
            if (fits(text, middle)) {
                low = middle;
            } else {
                high = middle;
            }
        }
        // Straight to TextView, which keeps the maximum this class's setTextSize would overwrite.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    private boolean fits(CharSequence text, float textSizePx) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(textSizePx);
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // As the view lays out its text: lines holding a fallback font's glyphs (Arabic) are taller.
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, availableWidth)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding()).setBreakStrategy(getBreakStrategy())
                    .setUseLineSpacingFromFallbacks(isFallbackLineSpacing()).build();
        } else {
            layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        // Text wider than the line wraps, so a single-line view is caught by the line count.
        // getMaxLines is -1 when the limit was set as a height, which the height check covers.
        int maxLines = getMaxLines();
        return (maxLines < 0 || layout.getLineCount() <= maxLines)
                && (availableHeight < 0 || layout.getHeight() <= availableHeight);
    }
}
