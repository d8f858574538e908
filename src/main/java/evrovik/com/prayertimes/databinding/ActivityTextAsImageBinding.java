/*
 * Wraps the inflated text-as-image activity layout so callers get typed references to its
 * coordinator, floating action button, tab strip, progress wheel and nested content binding. All
 * pending work is kept as bits in mDirtyFlags, guarded by the object's monitor. Setters and change
 * notices set bits, and executeBindings takes a snapshot, clears the mask, sets the fab listener
 * from Callbacks and then runs the nested binding. Instances are built by the static inflate and
 * bind factories, which check the root view's layout tag first.
 */
package evrovik.com.prayertimes.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pnikosis.materialishprogress.ProgressWheel;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.Callbacks;

public class ActivityTextAsImageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ContentTextAsImageBinding contentTextAsImage;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fab;
    public final ProgressWheel progressWheel;
    public final TabLayout tabLayout;
    private Callbacks mCallbacks;
    /**
     * Bit 1 marks a field change reported by the nested binding, bit 2 a new Callbacks and bit 4 a
     * full invalidation. The all-ones start value is replaced with 4 by the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"content_text_as_image"}, new int[]{2}, new int[]{R.layout.content_text_as_image});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.progress_wheel, 4);
    }

    public ActivityTextAsImageBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 1 reserves one observed local field, the nested binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentTextAsImage = (ContentTextAsImageBinding) bindings[2];
        setContainedBinding(this.contentTextAsImage);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        this.progressWheel = (ProgressWheel) bindings[4];
        this.tabLayout = (TabLayout) bindings[3];
        setRootTag(root);
        // The instance starts fully dirty, so the first pass always assigns the fab listener,
        // which is null if setCallbacks has not been called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.contentTextAsImage.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentTextAsImage.hasPendingBindings()) {
            return true;
        } else {
            return false;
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
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public Callbacks getCallbacks() {
        return this.mCallbacks;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only localFieldId 0 is observed. A true result makes the base class schedule a
                // rebind.
                return onChangeContentTextAsImage((ContentTextAsImageBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContentTextAsImage(ContentTextAsImageBinding ContentTextAsImage, int fieldId) {
        switch (fieldId) {
            // Field 0 sets only bit 1. That bit alone leaves the fab untouched, because 1 & 6 = 0,
            // but the nested binding still runs on the next pass.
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
            // Snapshot and reset share the lock, so a concurrent setter either lands in this
            // snapshot or leaves a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Callbacks callbacks = this.mCallbacks;
        View.OnClickListener callbacksClickListener = null;
        // 6 joins the Callbacks bit and the full-invalidate bit. For example, after setCallbacks
        // the mask is 2, and 2 & 6 = 2, so the listener is read. With a null Callbacks the
        // listener stays null and the fab's listener is cleared.
        if (!(((dirtyFlags & 6) == 0 || callbacks == null) || callbacks == null)) {
            callbacksClickListener = callbacks.clickListener;
        }
        if ((dirtyFlags & 6) != 0) {
            this.fab.setOnClickListener(callbacksClickListener);
        }
        executeBindingsOn(this.contentTextAsImage);
    }

    public static ActivityTextAsImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTextAsImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTextAsImageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_text_as_image, root, attachToRoot, bindingComponent);
    }

    public static ActivityTextAsImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTextAsImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_text_as_image, null, false), bindingComponent);
    }

    public static ActivityTextAsImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTextAsImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag confirms that the view came from this layout. Any other tag, or no tag,
        // ends in a RuntimeException that shows the tag found.
        if ("layout/activity_text_as_image_0".equals(view.getTag())) {
            return new ActivityTextAsImageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
