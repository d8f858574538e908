/*
 * Binds the activity_favorite_daily_ayahs layout. The root RelativeLayout holds a RecyclerView and
 * a TextView for the empty case. The constructor fills three slots from one tree walk and exposes
 * all three views as typed fields; the root is public so callers can attach snackbars to it. The
 * rebind methods only track a dirty flag, since nothing is bound or observed.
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
 * Holds the list and the empty-list text of the activity_favorite_daily_ayahs layout; the root is
 * public so snackbars can be shown on it. No variables are declared, so binding only looks up
 * views.
 */
public class ActivityFavoriteDailyAyahsBinding extends ViewDataBinding {
    /**
     * No includes, so every slot holds a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 stays free for the root, which is matched by tag rather than id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        // The empty-list text gets slot 2, after the list in slot 1; the constructor casts by
        // these numbers, so they must match.
        sViewsWithIds.put(R.id.text_view_no_favorite_ayahs, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final android.widget.TextView textViewNoFavoriteAyahs;

    public ActivityFavoriteDailyAyahsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds the 3-slot array: root RelativeLayout at 0, RecyclerView at 1, empty-list
        // TextView at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag now that the root is mapped; a later bind on this view therefore
        // fails the tag check.
        this.relativeLayout.setTag(null);
        this.textViewNoFavoriteAyahs = (android.widget.TextView) bindings[2];
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Replaces the initial all-ones flags with 1 and schedules a first pass; field
        // initializers have already run by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; with only one state to track, any nonzero value means a
                // pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist, so this returns false for all of them.
        boolean variableSet = false;
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, nothing can trigger a rebind through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears under the lock so a concurrent invalidateAll either lands before the snapshot or
        // leaves a fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityFavoriteDailyAyahsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavoriteDailyAyahsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding it maps to this
        // layout id; the cast assumes that is this class.
        return (ActivityFavoriteDailyAyahsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.activity_favorite_daily_ayahs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFavoriteDailyAyahsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavoriteDailyAyahsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the root gets no parent layout params.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.activity_favorite_daily_ayahs, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFavoriteDailyAyahsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavoriteDailyAyahsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout's own root carries this tag; a child view or any other layout's root
        // throws.
        if (!"layout/activity_favorite_daily_ayahs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFavoriteDailyAyahsBinding(bindingComponent, view);
    }
}
