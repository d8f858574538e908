/*
 * Binds the fragment_prayer_times view tree to 28 typed fields and binds no data into them. Ids in
 * sViewsWithIds place the date row in slots 1–3 and six prayer rows in slots 4–27, while the root
 * sits in slot 0 and is found by tag. Because setVariable accepts no id and executeBindings only
 * clears mDirtyFlags, every label, time, countdown and progress value is shown only through code
 * that writes to the views held in these public fields. The static inflate and bind overloads are
 * the ways to obtain an instance.
 */
package evrovik.com.prayertimes.databinding;

import evrovik.com.prayertimes.R;

public class FragmentPrayerTimesBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots; index 0 is absent because the root is located by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relative_layout_date, 1);
        sViewsWithIds.put(R.id.text_view_prayer_date, 2);
        sViewsWithIds.put(R.id.image_view_notifications, 3);
        // Each prayer row takes four consecutive slots in the order progress bar, label,
        // countdown, time, starting at 4 + 4k: Fajr (k=0) gets 4–7, Asr (k=3) gets 16–19, Isha
        // (k=5) gets 24–27.
        sViewsWithIds.put(R.id.progress_bar_fajr, 4);
        sViewsWithIds.put(R.id.text_view_prayer_fajr_label, 5);
        sViewsWithIds.put(R.id.text_view_prayer_fajr_countdown, 6);
        sViewsWithIds.put(R.id.text_view_prayer_fajr_time, 7);
        sViewsWithIds.put(R.id.progress_bar_sunrise, 8);
        sViewsWithIds.put(R.id.text_view_prayer_sunrise_label, 9);
        sViewsWithIds.put(R.id.text_view_prayer_sunrise_countdown, 10);
        sViewsWithIds.put(R.id.text_view_prayer_sunrise_time, 11);
        sViewsWithIds.put(R.id.progress_bar_dhuhr, 12);
        sViewsWithIds.put(R.id.text_view_prayer_dhuhr_label, 13);
        sViewsWithIds.put(R.id.text_view_prayer_dhuhr_countdown, 14);
        sViewsWithIds.put(R.id.text_view_prayer_dhuhr_time, 15);
        sViewsWithIds.put(R.id.progress_bar_asr, 16);
        sViewsWithIds.put(R.id.text_view_prayer_asr_label, 17);
        sViewsWithIds.put(R.id.text_view_prayer_asr_countdown, 18);
        sViewsWithIds.put(R.id.text_view_prayer_asr_time, 19);
        sViewsWithIds.put(R.id.progress_bar_maghrib, 20);
        sViewsWithIds.put(R.id.text_view_prayer_maghrib_label, 21);
        sViewsWithIds.put(R.id.text_view_prayer_maghrib_countdown, 22);
        sViewsWithIds.put(R.id.text_view_prayer_maghrib_time, 23);
        sViewsWithIds.put(R.id.progress_bar_isha, 24);
        sViewsWithIds.put(R.id.text_view_prayer_isha_label, 25);
        sViewsWithIds.put(R.id.text_view_prayer_isha_countdown, 26);
        sViewsWithIds.put(R.id.text_view_prayer_isha_time, 27);
    }
    // views
    public final android.widget.ImageView imageViewNotifications;
    /**
     * Fields are declared in alphabetical order, not slot order; the constructor pairs each one
     * with its slot.
     */
    public final android.widget.LinearLayout linearLayoutRoot;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBarAsr;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBarDhuhr;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBarFajr;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBarIsha;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBarMaghrib;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBarSunrise;
    public final android.widget.RelativeLayout relativeLayoutDate;
    public final android.widget.TextView textViewPrayerAsrCountdown;
    public final android.widget.TextView textViewPrayerAsrLabel;
    public final android.widget.TextView textViewPrayerAsrTime;
    public final android.widget.TextView textViewPrayerDate;
    public final android.widget.TextView textViewPrayerDhuhrCountdown;
    public final android.widget.TextView textViewPrayerDhuhrLabel;
    public final android.widget.TextView textViewPrayerDhuhrTime;
    public final android.widget.TextView textViewPrayerFajrCountdown;
    public final android.widget.TextView textViewPrayerFajrLabel;
    public final android.widget.TextView textViewPrayerFajrTime;
    public final android.widget.TextView textViewPrayerIshaCountdown;
    public final android.widget.TextView textViewPrayerIshaLabel;
    public final android.widget.TextView textViewPrayerIshaTime;
    public final android.widget.TextView textViewPrayerMaghribCountdown;
    public final android.widget.TextView textViewPrayerMaghribLabel;
    public final android.widget.TextView textViewPrayerMaghribTime;
    public final android.widget.TextView textViewPrayerSunriseCountdown;
    public final android.widget.TextView textViewPrayerSunriseLabel;
    public final android.widget.TextView textViewPrayerSunriseTime;

    /**
     * The 0 passed to super means no observable fields are watched.
     */
    public FragmentPrayerTimesBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 28 is one more than the highest slot index, 27; giving a view a new slot means raising
        // it.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // Each cast relies on the slot's view having that class in the layout; otherwise a
        // ClassCastException is thrown here.
        this.imageViewNotifications = (android.widget.ImageView) bindings[3];
        this.linearLayoutRoot = (android.widget.LinearLayout) bindings[0];
        // The root is the only view found by tag, and its tag is cleared once stored.
        this.linearLayoutRoot.setTag(null);
        this.progressBarAsr = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[16];
        this.progressBarDhuhr = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[12];
        this.progressBarFajr = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[4];
        this.progressBarIsha = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[24];
        this.progressBarMaghrib = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[20];
        this.progressBarSunrise = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[8];
        this.relativeLayoutDate = (android.widget.RelativeLayout) bindings[1];
        this.textViewPrayerAsrCountdown = (android.widget.TextView) bindings[18];
        this.textViewPrayerAsrLabel = (android.widget.TextView) bindings[17];
        this.textViewPrayerAsrTime = (android.widget.TextView) bindings[19];
        this.textViewPrayerDate = (android.widget.TextView) bindings[2];
        this.textViewPrayerDhuhrCountdown = (android.widget.TextView) bindings[14];
        this.textViewPrayerDhuhrLabel = (android.widget.TextView) bindings[13];
        this.textViewPrayerDhuhrTime = (android.widget.TextView) bindings[15];
        this.textViewPrayerFajrCountdown = (android.widget.TextView) bindings[6];
        this.textViewPrayerFajrLabel = (android.widget.TextView) bindings[5];
        this.textViewPrayerFajrTime = (android.widget.TextView) bindings[7];
        this.textViewPrayerIshaCountdown = (android.widget.TextView) bindings[26];
        this.textViewPrayerIshaLabel = (android.widget.TextView) bindings[25];
        this.textViewPrayerIshaTime = (android.widget.TextView) bindings[27];
        this.textViewPrayerMaghribCountdown = (android.widget.TextView) bindings[22];
        this.textViewPrayerMaghribLabel = (android.widget.TextView) bindings[21];
        this.textViewPrayerMaghribTime = (android.widget.TextView) bindings[23];
        this.textViewPrayerSunriseCountdown = (android.widget.TextView) bindings[10];
        this.textViewPrayerSunriseLabel = (android.widget.TextView) bindings[9];
        this.textViewPrayerSunriseTime = (android.widget.TextView) bindings[11];
        // Stores the binding on the root view so the library can look it up from the view.
        setRootTag(root);
        // Sets the single flag bit and schedules a pass; with nothing bound, that pass only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, since the binding holds no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the all-ones start value until the first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch has no cases, so every variable id is rejected with false and nothing is
        // stored.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset, under the same lock as invalidateAll; no view is written, so a
        // rebind never overwrites values set through the fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentPrayerTimesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrayerTimesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into root, attaching it only when attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<FragmentPrayerTimesBinding>inflate(inflater, evrovik.com.prayertimes.R.layout.fragment_prayer_times, root, attachToRoot, bindingComponent);
    }
    public static FragmentPrayerTimesBinding inflate(android.view.LayoutInflater inflater) {
        // Same as the parent-less overload below, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrayerTimesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent layout params apply; bind then checks the root
        // tag.
        return bind(inflater.inflate(evrovik.com.prayertimes.R.layout.fragment_prayer_times, null, false), bindingComponent);
    }
    public static FragmentPrayerTimesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrayerTimesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including one with no tag, throws a RuntimeException
        // naming the tag found.
        if (!"layout/fragment_prayer_times_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrayerTimesBinding(bindingComponent, view);
    }
}
