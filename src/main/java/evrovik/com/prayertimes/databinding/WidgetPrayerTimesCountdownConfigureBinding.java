/*
 * Binds the prayer-times countdown widget configuration layout to typed view fields. The static
 * table maps nine view ids to slots 1 to 9 of the array that mapBindings fills, with slot 0
 * holding the root LinearLayout, and the constructor copies each slot into its field. The layout
 * declares no binding variables, so setVariable and onFieldChange report nothing handled and
 * executeBindings only clears the dirty flags. Callers get an instance through inflate or bind,
 * and both end in the constructor.
 */
package evrovik.com.prayertimes.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import evrovik.com.prayertimes.R;

public class WidgetPrayerTimesCountdownConfigureBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the slot in the bindings array where mapBindings stores the view with that id.
     * For example, the check box lands in slot 8 and the constructor reads it from bindings[8].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_prayer_location_name_date, 1);
        sViewsWithIds.put(R.id.image_view_prayer_left_progress_now, 2);
        sViewsWithIds.put(R.id.text_view_prayer_name_now, 3);
        sViewsWithIds.put(R.id.text_view_prayer_left_now, 4);
        sViewsWithIds.put(R.id.text_view_prayer_time_now, 5);
        sViewsWithIds.put(R.id.text_view_prayer_name_next, 6);
        sViewsWithIds.put(R.id.text_view_prayer_time_next, 7);
        sViewsWithIds.put(R.id.check_box_show_location_name_and_date, 8);
        sViewsWithIds.put(R.id.labelled_spinner_prayer_countdown_location, 9);
    }
    // views
    @NonNull
    public final android.widget.CheckBox checkBoxShowLocationNameAndDate;
    @NonNull
    public final android.widget.ImageView imageViewPrayerLeftProgressNow;
    @NonNull
    public final evrovik.com.prayertimes.ui.misc.LabelledSpinner labelledSpinnerPrayerCountdownLocation;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textViewPrayerLeftNow;
    @NonNull
    public final android.widget.TextView textViewPrayerLocationNameDate;
    @NonNull
    public final android.widget.TextView textViewPrayerNameNext;
    @NonNull
    public final android.widget.TextView textViewPrayerNameNow;
    @NonNull
    public final android.widget.TextView textViewPrayerTimeNext;
    @NonNull
    public final android.widget.TextView textViewPrayerTimeNow;

    public WidgetPrayerTimesCountdownConfigureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are ten slots: the root at 0 plus the nine ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.checkBoxShowLocationNameAndDate = (android.widget.CheckBox) bindings[8];
        this.imageViewPrayerLeftProgressNow = (android.widget.ImageView) bindings[2];
        this.labelledSpinnerPrayerCountdownLocation = (evrovik.com.prayertimes.ui.misc.LabelledSpinner) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string that bind checked, now that the view has been mapped.
        this.mboundView0.setTag(null);
        this.textViewPrayerLeftNow = (android.widget.TextView) bindings[4];
        this.textViewPrayerLocationNameDate = (android.widget.TextView) bindings[1];
        this.textViewPrayerNameNext = (android.widget.TextView) bindings[6];
        this.textViewPrayerNameNow = (android.widget.TextView) bindings[3];
        this.textViewPrayerTimeNext = (android.widget.TextView) bindings[7];
        this.textViewPrayerTimeNow = (android.widget.TextView) bindings[5];
        // Attaches this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears under the same lock.
        synchronized(this) {
                // One flag bit is enough because no variables exist. This replaces the all-ones
                // value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids belong to this layout, so every call returns false.
        boolean variableSet = false;
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags. There are no expressions to evaluate, so no view is changed here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static WidgetPrayerTimesCountdownConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetPrayerTimesCountdownConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the optional parent. When attachToRoot is false, the parent only supplies
        // layout parameters.
        return (WidgetPrayerTimesCountdownConfigureBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.widget_prayer_times_countdown_configure, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetPrayerTimesCountdownConfigureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetPrayerTimesCountdownConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent-derived layout parameters. The
        // view then goes through the tag check in bind.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.widget_prayer_times_countdown_configure, null, false), bindingComponent);
    }
    @NonNull
    public static WidgetPrayerTimesCountdownConfigureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetPrayerTimesCountdownConfigureBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag string. A view from any other layout fails
        // here, with its actual tag in the message, so the constructor's casts are not run on an
        // unrelated view.
        if (!"layout/widget_prayer_times_countdown_configure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetPrayerTimesCountdownConfigureBinding(bindingComponent, view);
    }
}
