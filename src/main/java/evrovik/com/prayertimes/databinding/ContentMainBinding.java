/*
 * Binds the main content layout, exposing its add-first-location button, daily ayah container,
 * prayer-times cover and two view pagers. Its only dynamic behaviour is one click listener taken
 * from Callbacks. setCallbacks records the object and sets a dirty bit, and executeBindings later
 * applies the listener under the same bit-mask scheme. Creation goes through inflate or bind, and
 * bind requires the root's layout tag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.Callbacks;
import evrovik.com.prayertimes.ui.misc.MyViewPager;

public class ContentMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button buttonAddFirstLocation;
    public final FrameLayout containerFragmentDailyAyah;
    public final LinearLayout linearLayoutPrayerTimesFragmentsCover;
    public final MyViewPager viewPagerPrayerTimes;
    public final ViewPager viewPagerThemes;
    private Callbacks mCallbacks;
    /**
     * Bit 1 flags a new Callbacks and bit 2 a full invalidation. The all-ones start value is
     * overwritten with 2 by the constructor.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // There are no includes. The four id-only views fill slots 2 to 5, while the root and the
        // button, slots 0 and 1, are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_prayer_times_fragments_cover, 2);
        sViewsWithIds.put(R.id.view_pager_prayer_times, 3);
        sViewsWithIds.put(R.id.view_pager_themes, 4);
        sViewsWithIds.put(R.id.container_fragment_daily_ayah, 5);
    }

    public ContentMainBinding(DataBindingComponent bindingComponent, View root) {
        // With zero observed fields, onFieldChange has nothing to report and always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonAddFirstLocation = (Button) bindings[1];
        // The tag served only to locate the button, so it is cleared and left free for other use.
        this.buttonAddFirstLocation.setTag(null);
        this.containerFragmentDailyAyah = (FrameLayout) bindings[5];
        this.linearLayoutPrayerTimesFragmentsCover = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPagerPrayerTimes = (MyViewPager) bindings[3];
        this.viewPagerThemes = (ViewPager) bindings[4];
        setRootTag(root);
        // The initial invalidation makes the first pass set the button's listener even before
        // setCallbacks is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Only this binding's own mask counts, because the layout nests no other binding.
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
        // Mask 3 covers both bits. For example, after a pass has cleared the mask to 0,
        // setCallbacks leaves 1, and 1 & 3 = 1, so the listener is read. A null Callbacks leaves
        // it null and clears the button's listener.
        if (!(((dirtyFlags & 3) == 0 || callbacks == null) || callbacks == null)) {
            callbacksClickListener = callbacks.clickListener;
        }
        if ((dirtyFlags & 3) != 0) {
            this.buttonAddFirstLocation.setOnClickListener(callbacksClickListener);
        }
    }

    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentMainBinding) DataBindingUtil.inflate(inflater, R.layout.content_main, root, attachToRoot, bindingComponent);
    }

    public static ContentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then bind checks its tag.
        return bind(inflater.inflate(R.layout.content_main, null, false), bindingComponent);
    }

    public static ContentMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string, otherwise a RuntimeException reports
        // the tag found.
        if ("layout/content_main_0".equals(view.getTag())) {
            return new ContentMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
