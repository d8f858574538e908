/*
 * Binds the fragment_setup_location_list view tree to typed fields and sets
 * fabAddAnotherLocation's click listener from a Callbacks variable. mapBindings fills six slots:
 * the root and that button are found by tag in slots 0 and 1, the rest by id in slots 2–5.
 * setCallbacks and invalidateAll only set bits in mDirtyFlags and request a rebind, and
 * executeBindings applies the listener when bit 0 or bit 1 is set. The root is kept in a private
 * field, so callers reach only the list, title, empty-text and button views through fields.
 */
package evrovik.com.prayertimes.databinding;

import evrovik.com.prayertimes.R;

public class FragmentSetupLocationListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table starting at 2, as slots 0 and 1 are located by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear_layout_setup_list, 2);
        sViewsWithIds.put(R.id.textViewTitle, 3);
        sViewsWithIds.put(R.id.text_view_no_locations, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }
    // views
    public final com.github.clans.fab.FloatingActionButton fabAddAnotherLocation;
    public final android.widget.LinearLayout linearLayoutSetupList;
    public final android.widget.ListView listView;
    /**
     * Private, so the root is reachable only through the base class's getRoot().
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView textViewNoLocations;
    public final android.widget.TextView textViewTitle;
    // variables
    private evrovik.com.prayertimes.ui.misc.Callbacks mCallbacks;

    public FragmentSetupLocationListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 6 is one more than the highest slot index, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fabAddAnotherLocation = (com.github.clans.fab.FloatingActionButton) bindings[1];
        // Tag-located views have the tag cleared after their reference is stored.
        this.fabAddAnotherLocation.setTag(null);
        this.linearLayoutSetupList = (android.widget.LinearLayout) bindings[2];
        this.listView = (android.widget.ListView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewNoLocations = (android.widget.TextView) bindings[4];
        this.textViewTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; assigning rather than OR-ing drops a pending bit 0
                // without loss, since the 0x3 mask in executeBindings covers both.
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
        // Only id 1 is accepted; any other returns false, and a wrong-typed object throws at the
        // cast.
        switch(variableId) {
            case 1 :
                setCallbacks((evrovik.com.prayertimes.ui.misc.Callbacks) variable);
                return true;
        }
        return false;
    }

    /**
     * Null is allowed and clears the button's listener on the next pass.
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
        // Flags are read and cleared in one locked step, so a setCallbacks during the pass sets a
        // new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        evrovik.com.prayertimes.ui.misc.Callbacks callbacks = mCallbacks;
        android.view.View.OnClickListener callbacksClickListener = (callbacks != null) ? callbacks.clickListener : null;

        // setCallbacks alone leaves 0x1 and invalidateAll alone leaves 0x2; either ANDed with 0x3
        // is non-zero, so the listener is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.fabAddAnotherLocation.setOnClickListener(callbacksClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag bit map
        0: callbacks
     */

    public static FragmentSetupLocationListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSetupLocationListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentSetupLocationListBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.fragment_setup_location_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentSetupLocationListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSetupLocationListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parent-less inflate, then the tag check in bind.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.fragment_setup_location_list, null, false), bindingComponent);
    }
    public static FragmentSetupLocationListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSetupLocationListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a root lacking this layout's tag, reporting the tag it found.
        if (!"layout/fragment_setup_location_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSetupLocationListBinding(bindingComponent, view);
    }
}
