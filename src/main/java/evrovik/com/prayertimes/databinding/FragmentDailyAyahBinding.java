/*
 * Binds the fragment_daily_ayah view tree to typed fields and attaches one click listener, taken
 * from a Callbacks variable, to the collapse, expand, favorite and new buttons. The constructor
 * fills a 14-slot array through mapBindings: ids in sViewsWithIds give slots 5–13, and slots 0–4
 * hold the root and those four buttons. setCallbacks and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the flags under the
 * object's lock, then pushes the listener when bit 0 or bit 1 is set.
 */
package evrovik.com.prayertimes.databinding;

import evrovik.com.prayertimes.R;

public class FragmentDailyAyahBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts, so mapBindings resolves only the views listed below and the tagged
     * ones.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slots start at 5 because 0–4 are reached
     * by tag rather than id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_daily_ayah, 5);
        sViewsWithIds.put(R.id.divider_two, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.linear_layout_ayah_header, 8);
        sViewsWithIds.put(R.id.button_daily_ayah_share, 9);
        sViewsWithIds.put(R.id.spinner_daily_ayah_share, 10);
        sViewsWithIds.put(R.id.text_view_daily_ayah_header, 11);
        sViewsWithIds.put(R.id.button_daily_ayah_place_holder, 12);
        sViewsWithIds.put(R.id.progress_wheel, 13);
    }
    // views
    public final android.widget.Button buttonDailyAyahCollapse;
    public final android.widget.Button buttonDailyAyahExpand;
    public final android.widget.Button buttonDailyAyahFavorite;
    public final android.widget.Button buttonDailyAyahNew;
    /**
     * The place-holder and share buttons, like the spinner, are found by id but get no listener
     * from this binding.
     */
    public final android.widget.Button buttonDailyAyahPlaceHolder;
    public final android.widget.Button buttonDailyAyahShare;
    public final android.view.View divider;
    public final android.view.View dividerTwo;
    public final android.widget.RelativeLayout linearLayoutAyahHeader;
    public final com.pnikosis.materialishprogress.ProgressWheel progressWheel;
    public final android.widget.RelativeLayout relativeLayout;
    public final evrovik.com.prayertimes.ui.misc.NDSpinner spinnerDailyAyahShare;
    public final android.widget.TextView textViewDailyAyah;
    public final evrovik.com.prayertimes.ui.misc.AutoResizeTextView textViewDailyAyahHeader;
    // variables
    private evrovik.com.prayertimes.ui.misc.Callbacks mCallbacks;

    /**
     * The 0 passed to super means no observable fields are watched, which is why onFieldChange
     * handles nothing.
     */
    public FragmentDailyAyahBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on the slot's view having that type in the layout; a mismatch
        // fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.buttonDailyAyahCollapse = (android.widget.Button) bindings[4];
        // Views reached by tag have their tag cleared once their reference is stored.
        this.buttonDailyAyahCollapse.setTag(null);
        this.buttonDailyAyahExpand = (android.widget.Button) bindings[3];
        this.buttonDailyAyahExpand.setTag(null);
        this.buttonDailyAyahFavorite = (android.widget.Button) bindings[1];
        this.buttonDailyAyahFavorite.setTag(null);
        this.buttonDailyAyahNew = (android.widget.Button) bindings[2];
        this.buttonDailyAyahNew.setTag(null);
        this.buttonDailyAyahPlaceHolder = (android.widget.Button) bindings[12];
        this.buttonDailyAyahShare = (android.widget.Button) bindings[9];
        this.divider = (android.view.View) bindings[7];
        this.dividerTwo = (android.view.View) bindings[6];
        this.linearLayoutAyahHeader = (android.widget.RelativeLayout) bindings[8];
        this.progressWheel = (com.pnikosis.materialishprogress.ProgressWheel) bindings[13];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.spinnerDailyAyahShare = (evrovik.com.prayertimes.ui.misc.NDSpinner) bindings[10];
        this.textViewDailyAyah = (android.widget.TextView) bindings[5];
        this.textViewDailyAyahHeader = (evrovik.com.prayertimes.ui.misc.AutoResizeTextView) bindings[11];
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // Sets bit 1 and schedules the first pass, so listeners are assigned (null until callbacks
        // arrive) even if setCallbacks is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending bit 0 is dropped, which loses nothing
                // because executeBindings tests bits 0 and 1 together.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; other ids return false, and an object of the wrong type
        // throws at the cast.
        switch(variableId) {
            case 1 :
                setCallbacks((evrovik.com.prayertimes.ui.misc.Callbacks) variable);
                return true;
        }
        return false;
    }

    /**
     * A null argument is allowed: the next pass then clears the four buttons' listeners.
     */
    public void setCallbacks(evrovik.com.prayertimes.ui.misc.Callbacks callbacks) {
        this.mCallbacks = callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public evrovik.com.prayertimes.ui.misc.Callbacks getCallbacks() {
        return mCallbacks;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setCallbacks arriving mid-pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        evrovik.com.prayertimes.ui.misc.Callbacks callbacks = mCallbacks;
        // With no callbacks the listener is null, removing click handling from the buttons.
        android.view.View.OnClickListener callbacksClickListener = (callbacks != null) ? callbacks.clickListener : null;

        // Mask 0x3 covers bit 0 (setCallbacks) and bit 1 (invalidateAll): flags 0x1, 0x2 or 0x3
        // all give a non-zero result and rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonDailyAyahCollapse.setOnClickListener(callbacksClickListener);
            this.buttonDailyAyahExpand.setOnClickListener(callbacksClickListener);
            this.buttonDailyAyahFavorite.setOnClickListener(callbacksClickListener);
            this.buttonDailyAyahNew.setOnClickListener(callbacksClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag bit map
        0: callbacks
     */

    public static FragmentDailyAyahBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDailyAyahBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDailyAyahBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.fragment_daily_ayah, root, attachToRoot, bindingComponent);
    }
    public static FragmentDailyAyahBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDailyAyahBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the root
        // tag in bind.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.fragment_daily_ayah, null, false), bindingComponent);
    }
    public static FragmentDailyAyahBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDailyAyahBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout or with no tag throws,
        // with the actual tag (or null) in the message.
        if (!"layout/fragment_daily_ayah_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDailyAyahBinding(bindingComponent, view);
    }
}
