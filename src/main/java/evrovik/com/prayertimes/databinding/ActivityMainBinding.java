/*
 * Binds activity_main, whose root CoordinatorLayout holds a toolbar, a tab layout, a floating
 * action button and an included content_main layout. The constructor maps these into five slots,
 * builds a ContentMainBinding for the include, and links it as a contained binding. Invalidation
 * and pending checks pass through to the child, and each execution pass runs the child through
 * executeBindingsOn. The dirty bits here only record that a pass is due; the parent itself binds
 * no views.
 */
package evrovik.com.prayertimes.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import evrovik.com.prayertimes.R;

/**
 * Binding for activity_main. It owns the binding of the included content_main layout and forwards
 * invalidation and execution to it; it has no variables of its own.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Lists which slots hold included layouts and which layout each inflates; mapBindings uses it
     * to build the child binding.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ContentMainBinding contentMain;
    public final FloatingActionButton fabNewLocation;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    /**
     * Dirty bits: 1 means the included binding reported a change, 2 means invalidateAll asked for
     * a full refresh. -1 marks everything dirty before the first pass.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;

    static {
        // Sized to the full slot count of 5: root 0, content_main 1, toolbar 2, tab layout 3,
        // button 4.
        sIncludes = new IncludedLayouts(5);
        // The included layout sits under the root view (index 0) and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"content_main"}, new int[]{1}, new int[]{R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        // Ids of plain views; each view found is stored at the slot given here.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.fab_new_location, 4);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: the included binding, watched as local field id 0.
        super(bindingComponent, root, 1);
        // Slot 1 holds a ContentMainBinding rather than a view after this call, hence the cast
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentMain = (ContentMainBinding) bindings[1];
        // Links the child to this binding, so the child's rebind requests are routed here and run
        // inside this binding's executeBindings.
        setContainedBinding(this.contentMain);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag once the root is matched, so a second bind on the same view fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.fabNewLocation = (FloatingActionButton) bindings[4];
        this.tabLayout = (TabLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Runs after field initializers, so the first pass starts with bit 2 set and the child
        // invalidated too.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 becomes 2; either value still counts as
            // pending.
            this.mDirtyFlags = 2;
        }
        // The child is marked dirty before the request, so the pass that follows finds work in it
        // when it calls executeBindingsOn.
        this.contentMain.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either side has dirty bits; for example, own flags 0 with a dirty child still
        // returns true.
        if (this.contentMain.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id returns false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onChangeContentMain((ContentMainBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContentMain(ContentMainBinding ContentMain, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 1 and returns true, which makes the library request a
            // rebind; other field ids are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change landing mid-pass sets a fresh bit
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this binding has no views of its own to update.
        executeBindingsOn(this.contentMain);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while DataBindingUtil maps layout activity_main to this class.
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from activity_main carries this tag; any other view reaches the
        // throw below.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
