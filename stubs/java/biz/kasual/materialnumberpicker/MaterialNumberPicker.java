package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * Stand-in for the MaterialNumberPicker library, which is not served: a platform NumberPicker
 * styled by its Builder.
 */
public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {

        private final MaterialNumberPicker picker;
        private int minValue;
        private int maxValue;
        private int defaultValue;
        private boolean wrapSelectorWheel;

        public Builder(Context context) {
            picker = new MaterialNumberPicker(context);
            minValue = picker.getMinValue();
            maxValue = picker.getMaxValue();
            defaultValue = picker.getValue();
            wrapSelectorWheel = picker.getWrapSelectorWheel();
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder defaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder backgroundColor(int color) {
            picker.setBackgroundColor(color);
            return this;
        }

        /**
         * The platform picker offers no divider colour; a fully transparent one hides the
         * dividers (API 29+), any other leaves the platform's.
         */
        public Builder separatorColor(int color) {
            if (Build.VERSION.SDK_INT >= 29 && Color.alpha(color) == 0) {
                picker.setSelectionDividerHeight(0);
            }
            return this;
        }

        /**
         * Applied from API 29, where NumberPicker gained the setter.
         */
        public Builder textColor(int color) {
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(color);
            }
            return this;
        }

        /**
         * In pixels; applied from API 29, where NumberPicker gained the setter.
         */
        public Builder textSize(float size) {
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(size);
            }
            return this;
        }

        /**
         * When false, the number field cannot take focus, so no keyboard opens over the wheel.
         */
        public Builder enableFocusability(boolean focusability) {
            picker.setDescendantFocusability(focusability
                    ? ViewGroup.FOCUS_AFTER_DESCENDANTS
                    : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            return this;
        }

        public Builder wrapSelectorWheel(boolean wrapSelectorWheel) {
            this.wrapSelectorWheel = wrapSelectorWheel;
            return this;
        }

        /**
         * Range, value and wrapping are applied here, in this order, because NumberPicker clamps
         * the value to the range and re-decides wrapping when the range changes.
         */
        public MaterialNumberPicker build() {
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(defaultValue);
            picker.setWrapSelectorWheel(wrapSelectorWheel);
            return picker;
        }
    }
}
