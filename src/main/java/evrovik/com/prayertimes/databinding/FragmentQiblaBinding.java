/*
 * Binds the fragment_qibla layout and exposes its root FrameLayout as containerMap. No variables
 * are declared, so binding only finds that view and tracks a single dirty flag. The static inflate
 * and bind methods all end in the constructor, which maps the views, clears the root's layout tag
 * and marks the binding dirty so that a first rebind is requested. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags, and each reads or writes it under this
 * object's lock.
 */
package evrovik.com.prayertimes.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for fragment_qibla, whose only view is the root that holds the map. No variables are
 * declared, so binding only looks up views.
 */
public class FragmentQiblaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout containerMap;

    public FragmentQiblaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With a null id table, only the tagged root is mapped, so the one-slot array holds it at
        // index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.containerMap = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that bind() checks, so bind() on this same view afterwards throws
        // with a null tag in its message.
        this.containerMap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the one bit this layout uses;
                // requestRebind then leads to executeBindings, which clears it.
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
        boolean variableSet = false;
                // No variable exists to set, so every id is refused with false.
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole rebind here; hasPendingBindings returns false from
            // now until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentQiblaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQiblaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so the cast holds for
        // fragment_qibla.
        return (FragmentQiblaBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.fragment_qibla, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQiblaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQiblaBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root element's layout_ attributes have no parent to
        // apply to; the view then goes through the same tag check as bind().
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.fragment_qibla, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQiblaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQiblaBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag expected on fragment_qibla's root; a view from any other layout, or one already
        // bound here, fails this check.
        if (!"layout/fragment_qibla_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQiblaBinding(bindingComponent, view);
    }
}
