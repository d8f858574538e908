/*
 * Binds the setup screen's content layout: a view pager, a divider and a bottom bar holding
 * previous and next buttons. One click listener taken from Callbacks is applied to both buttons.
 * setCallbacks marks a dirty bit and schedules a rebind, and executeBindings consumes the bit mask
 * under the object's lock.
 */
package evrovik.com.prayertimes.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.Callbacks;

public class ContentSetupBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button buttonNext;
    public final Button buttonPrev;
    public final View divider;
    public final LinearLayout linearLayoutBottomBar;
    public final ViewPager viewPager;
    private Callbacks mCallbacks;
    /**
     * Bit 1 means Callbacks changed and bit 2 means everything is invalid. The constructor's
     * invalidateAll replaces the all-ones start value with 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three id-only views take slots 3 to 5. Slots 0 to 2 are the root and the two
        // buttons, found by their binding tags.
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.linear_layout_bottom_bar, 5);
    }

    public ContentSetupBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonNext = (Button) bindings[2];
        this.buttonNext.setTag(null);
        this.buttonPrev = (Button) bindings[1];
        this.buttonPrev.setTag(null);
        this.divider = (View) bindings[4];
        this.linearLayoutBottomBar = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        // Marking everything dirty ensures the first pass wires both buttons, with a null listener
        // if no Callbacks is set yet.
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
        // For example, a full invalidation gives a mask of 2, and 2 & 3 = 2, so the listener is
        // read when Callbacks is non-null.
        if (!(((dirtyFlags & 3) == 0 || callbacks == null) || callbacks == null)) {
            callbacksClickListener = callbacks.clickListener;
        }
        if ((dirtyFlags & 3) != 0) {
            // Both buttons receive the same listener, so telling them apart is left to the
            // listener itself.
            this.buttonNext.setOnClickListener(callbacksClickListener);
            this.buttonPrev.setOnClickListener(callbacksClickListener);
        }
    }

    public static ContentSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentSetupBinding) DataBindingUtil.inflate(inflater, R.layout.content_setup, root, attachToRoot, bindingComponent);
    }

    public static ContentSetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSetupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_setup, null, false), bindingComponent);
    }

    public static ContentSetupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSetupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not carrying this layout's root tag is rejected with a RuntimeException.
        if ("layout/content_setup_0".equals(view.getTag())) {
            return new ContentSetupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
