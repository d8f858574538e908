/*
 * Binds content_text_as_image, a LinearLayout holding a RelativeLayout with a header and an ayah
 * TextView, plus a ViewPager for themes. The constructor fills five slots in one tree walk and
 * exposes every view except the root as a typed field. The layout declares no variables and
 * nothing is observed. Each rebind pass therefore only clears the dirty flag, and callers set
 * content on the views directly.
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
 * Holds the card and the theme pager of content_text_as_image, which activity_text_as_image
 * includes. No variables are declared, so binding only looks up views.
 */
public class ContentTextAsImageBinding extends ViewDataBinding {
    /**
     * No nested includes, so every slot holds a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 is kept for the root, which is matched by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relative_layout_text_as_image, 1);
        // The slot numbers follow the view order: relative layout 1, header 2, ayah text 3, pager
        // 4; the constructor casts by these numbers.
        sViewsWithIds.put(R.id.text_view_daily_ayah_header, 2);
        sViewsWithIds.put(R.id.text_view_daily_ayah, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutTextAsImage;
    @NonNull
    public final android.widget.TextView textViewDailyAyah;
    @NonNull
    public final android.widget.TextView textViewDailyAyahHeader;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public ContentTextAsImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 5-slot array from one walk of the tree; slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag after matching, so calling bind again on this view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.relativeLayoutTextAsImage = (android.widget.RelativeLayout) bindings[1];
        // The ayah text is read from slot 3 and its header from slot 2, as the id table assigns.
        this.textViewDailyAyah = (android.widget.TextView) bindings[3];
        this.textViewDailyAyahHeader = (android.widget.TextView) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        // Records this binding on the root so it can be found from the view.
        setRootTag(root);
        // Overwrites the all-ones starting value with 1, because field initializers ran before
        // this line, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the next executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is declared, so every id returns false.
        boolean variableSet = false;
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super got 0 observed fields, so no change reaches here to request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes under the lock shared with invalidateAll, so a racing call leaves a
            // fresh flag and its own rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ContentTextAsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentTextAsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil mapping layout content_text_as_image to this class.
        return (ContentTextAsImageBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.content_text_as_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentTextAsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentTextAsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the tag in bind.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.content_text_as_image, null, false), bindingComponent);
    }
    @NonNull
    public static ContentTextAsImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentTextAsImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from content_text_as_image carries this tag; any other view
        // throws.
        if (!"layout/content_text_as_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentTextAsImageBinding(bindingComponent, view);
    }
}
