/*
 * Binds the location setup layout, giving typed access to its place-picker button, name and
 * short-name inputs, two labelled spinners, a fragment container, a divider and a progress wheel.
 * Only the picker button has a binding: its click listener comes from Callbacks. setCallbacks
 * stores the object, sets a dirty bit and asks for a rebind. executeBindings then snapshots and
 * clears the mask under the object's monitor before setting the listener. The inflate overloads
 * and bind both create the binding only when the root's layout tag matches.
 */
package evrovik.com.prayertimes.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.Callbacks;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

public class ContentSetupLocationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button buttonPickPlace;
    public final FrameLayout containerFragmentPrayerTimesFragment;
    public final View divider;
    public final EditText editTextLocationName;
    public final EditText editTextLocationShortName;
    public final LabelledSpinner labelledSpinnerHourDetail;
    public final LabelledSpinner labelledSpinnerLocationPrayerTimesSource;
    public final LinearLayout locationNameHourDetail;
    public final ProgressWheel progressWheel;
    public final TextInputLayout textInputLocationName;
    public final TextInputLayout textInputLocationShortName;
    private Callbacks mCallbacks;
    /**
     * Bit 1 records a Callbacks change and bit 2 a full invalidation. The all-ones start value
     * never reaches executeBindings, because the constructor resets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // The ten id-only views take slots 2 to 11 of the 12-slot array. The root and the picker
        // button, slots 0 and 1, are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_input_location_name, 2);
        sViewsWithIds.put(R.id.edit_text_location_name, 3);
        sViewsWithIds.put(R.id.location_name_hour_detail, 4);
        sViewsWithIds.put(R.id.text_input_location_short_name, 5);
        sViewsWithIds.put(R.id.edit_text_location_short_name, 6);
        sViewsWithIds.put(R.id.labelled_spinner_hour_detail, 7);
        sViewsWithIds.put(R.id.labelled_spinner_location_prayer_times_source, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.container_fragment_prayer_times_fragment, 10);
        sViewsWithIds.put(R.id.progress_wheel, 11);
    }

    public ContentSetupLocationBinding(DataBindingComponent bindingComponent, View root) {
        // The zero means no observed fields, so onFieldChange always returns false and never adds
        // dirty bits.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.buttonPickPlace = (Button) bindings[1];
        // Once found, the button's lookup tag is cleared so the tag is free again.
        this.buttonPickPlace.setTag(null);
        this.containerFragmentPrayerTimesFragment = (FrameLayout) bindings[10];
        this.divider = (View) bindings[9];
        this.editTextLocationName = (EditText) bindings[3];
        this.editTextLocationShortName = (EditText) bindings[6];
        this.labelledSpinnerHourDetail = (LabelledSpinner) bindings[7];
        this.labelledSpinnerLocationPrayerTimesSource = (LabelledSpinner) bindings[8];
        this.locationNameHourDetail = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressWheel = (ProgressWheel) bindings[11];
        this.textInputLocationName = (TextInputLayout) bindings[2];
        this.textInputLocationShortName = (TextInputLayout) bindings[5];
        setRootTag(root);
        // The initial invalidation guarantees the first pass sets the picker listener, which is
        // null until Callbacks is supplied.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setCallbacks((Callbacks) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCallbacks(Callbacks Callbacks) {
        // The field is assigned before the bit is set, so the pass triggered by requestRebind
        // reads the new object.
        this.mCallbacks = Callbacks;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public Callbacks getCallbacks() {
        return this.mCallbacks;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Callbacks callbacks = this.mCallbacks;
        View.OnClickListener callbacksClickListener = null;
        // For example, setCallbacks after a completed pass leaves a mask of 1, and 1 & 3 = 1, so
        // the listener is taken from Callbacks.
        if (!(((dirtyFlags & 3) == 0 || callbacks == null) || callbacks == null)) {
            callbacksClickListener = callbacks.clickListener;
        }
        if ((dirtyFlags & 3) != 0) {
            // Because this runs whenever either bit is set, passing a null Callbacks removes the
            // button's listener.
            this.buttonPickPlace.setOnClickListener(callbacksClickListener);
        }
    }

    public static ContentSetupLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSetupLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentSetupLocationBinding) DataBindingUtil.inflate(inflater, R.layout.content_setup_location, root, attachToRoot, bindingComponent);
    }

    public static ContentSetupLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSetupLocationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated detached and handed straight to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.content_setup_location, null, false), bindingComponent);
    }

    public static ContentSetupLocationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSetupLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // that shows the tag found.
        if ("layout/content_setup_location_0".equals(view.getTag())) {
            return new ContentSetupLocationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
