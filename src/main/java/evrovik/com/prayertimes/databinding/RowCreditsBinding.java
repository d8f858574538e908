/*
 * Binds one row_credits row: a LinearLayout root holding a label TextView and a message TextView.
 * No variables are declared, so binding only finds these views and tracks one dirty flag. Each row
 * gets its own binding from an inflate or bind call, and every one of those calls ends in the
 * constructor after the root's layout tag is checked. The constructor clears that tag and marks
 * the binding dirty, and executeBindings only clears the flag again.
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
 * Holds the two texts of one row_credits row. No variables are declared, so binding only looks up
 * views.
 */
public class RowCreditsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the tagged root, so the two ids fill slots 1 and 2.
        sViewsWithIds.put(R.id.text_view_label, 1);
        sViewsWithIds.put(R.id.text_view_message, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textViewLabel;
    @NonNull
    public final android.widget.TextView textViewMessage;

    public RowCreditsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here, so the same row view cannot pass bind() a second
        // time.
        this.mboundView0.setTag(null);
        this.textViewLabel = (android.widget.TextView) bindings[1];
        this.textViewMessage = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones value set at construction becomes the single bit this layout uses
                // before a rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
                // No variables are declared, so every id gives false.
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole rebind; nothing on the row's views is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static RowCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The binding class is looked up by layout id, so the cast holds for row_credits.
        return (RowCreditsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.row_credits, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the row's root layout_ attributes are not applied.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.row_credits, null, false), bindingComponent);
    }
    @NonNull
    public static RowCreditsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCreditsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from row_credits carries this tag; a view from any other layout, or
        // one bound before, throws.
        if (!"layout/row_credits_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCreditsBinding(bindingComponent, view);
    }
}
