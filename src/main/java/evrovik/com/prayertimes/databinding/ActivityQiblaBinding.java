/*
 * Binds activity_qibla, whose root RelativeLayout wraps a FrameLayout used as a fragment
 * container. The constructor maps both views into two slots and exposes them as typed fields. The
 * root stays public so callers can show snackbars on it. No variables are bound or observed, so
 * each rebind pass only clears the dirty flag.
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

/**
 * Holds the views of the activity_qibla layout; the root is public so snackbars can be shown on
 * it. No variables are declared, so binding only looks up views.
 */
public class ActivityQiblaBinding extends ViewDataBinding {
    /**
     * No includes, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 is kept for the root, which is found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The fragment container is matched by id and lands in slot 1.
        sViewsWithIds.put(R.id.container_qibla_fragment, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout containerQiblaFragment;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;

    public ActivityQiblaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 2-slot array in one walk: root at 0, container at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.containerQiblaFragment = (android.widget.FrameLayout) bindings[1];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag after matching; from then on bind on this view throws because the
        // tag no longer matches.
        this.relativeLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        // Field initializers have run by now, so this sets the flag to 1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag is all that marks a pending pass here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every id, since none is declared.
        boolean variableSet = false;
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given 0 observed fields, so no change reaches a rebind through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets under the lock shared with invalidateAll, so a racing invalidate sets a
        // fresh flag and makes its own request.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the parent if one is given; the cast relies on DataBindingUtil mapping
        // layout activity_qibla to this class.
        return (ActivityQiblaBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.activity_qibla, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, so no parent layout params are applied, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.activity_qibla, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQiblaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQiblaBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view but the root of activity_qibla fails this test and throws.
        if (!"layout/activity_qibla_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQiblaBinding(bindingComponent, view);
    }
}
