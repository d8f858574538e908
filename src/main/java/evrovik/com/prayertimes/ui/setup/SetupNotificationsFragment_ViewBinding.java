/*
 * Connects the views of an inflated layout to the fields of a SetupNotificationsFragment and later
 * disconnects them. The constructor looks up each view in the source hierarchy by its resource id,
 * checks it against the expected widget class and stores it in the matching field of the target.
 * unbind then sets every one of those fields back to null and forgets the target, so the two calls
 * pair up: one construction, then at most one unbind.
 */
package evrovik.com.prayertimes.ui.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

/**
 * The type bound lets a subclass of the fragment be bound too; since the fields are written
 * directly on the target, they cannot be private in the fragment.
 */
public class SetupNotificationsFragment_ViewBinding<T extends SetupNotificationsFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it is set to null by unbind, and that null is how
   * a second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public SetupNotificationsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception if the id is absent or the view has
    // another type, and the quoted field description names the culprit in that error, so a layout
    // missing any of these ids fails here rather than later with a null field.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // Both spinners use the app's own LabelledSpinner type, so the layout must declare that class
    // and not a plain Spinner for these ids.
    target.labelledSpinnerNotificationsLocation = Utils.findRequiredViewAsType(source, R.id.labelled_spinner_notifications_location, "field 'labelledSpinnerNotificationsLocation'", LabelledSpinner.class);
    target.labelledSpinnerNotificationsSound = Utils.findRequiredViewAsType(source, R.id.labelled_spinner_notifications_sound, "field 'labelledSpinnerNotificationsSound'", LabelledSpinner.class);
    target.listViewNotifications = Utils.findRequiredViewAsType(source, R.id.list_view_notifications, "field 'listViewNotifications'", ListView.class);
    target.listViewNotificationsPre = Utils.findRequiredViewAsType(source, R.id.list_view_notifications_pre, "field 'listViewNotificationsPre'", ListView.class);
    target.linearLayoutCover = Utils.findRequiredViewAsType(source, R.id.linear_layout_cover, "field 'linearLayoutCover'", LinearLayout.class);
    // For each of the six prayers there is a button and a text view, each looked up by its own id;
    // because every lookup is independent, the order of these lines does not matter.
    target.buttonPickPreMinsFajr = Utils.findRequiredViewAsType(source, R.id.button_pick_pre_mins_fajr, "field 'buttonPickPreMinsFajr'", Button.class);
    target.buttonPickPreMinsSunrise = Utils.findRequiredViewAsType(source, R.id.button_pick_pre_mins_sunrise, "field 'buttonPickPreMinsSunrise'", Button.class);
    target.buttonPickPreMinsDhuhr = Utils.findRequiredViewAsType(source, R.id.button_pick_pre_mins_dhuhr, "field 'buttonPickPreMinsDhuhr'", Button.class);
    target.textViewPickPreMinsFajr = Utils.findRequiredViewAsType(source, R.id.text_view_pick_pre_mins_fajr, "field 'textViewPickPreMinsFajr'", TextView.class);
    target.textViewPickPreMinsSunrise = Utils.findRequiredViewAsType(source, R.id.text_view_pick_pre_mins_sunrise, "field 'textViewPickPreMinsSunrise'", TextView.class);
    target.textViewPickPreMinsDhuhr = Utils.findRequiredViewAsType(source, R.id.text_view_pick_pre_mins_dhuhr, "field 'textViewPickPreMinsDhuhr'", TextView.class);
    target.buttonPickPreMinsAsr = Utils.findRequiredViewAsType(source, R.id.button_pick_pre_mins_asr, "field 'buttonPickPreMinsAsr'", Button.class);
    target.buttonPickPreMinsMaghrib = Utils.findRequiredViewAsType(source, R.id.button_pick_pre_mins_maghrib, "field 'buttonPickPreMinsMaghrib'", Button.class);
    target.buttonPickPreMinsIsha = Utils.findRequiredViewAsType(source, R.id.button_pick_pre_mins_isha, "field 'buttonPickPreMinsIsha'", Button.class);
    target.textViewPickPreMinsAsr = Utils.findRequiredViewAsType(source, R.id.text_view_pick_pre_mins_asr, "field 'textViewPickPreMinsAsr'", TextView.class);
    target.textViewPickPreMinsMaghrib = Utils.findRequiredViewAsType(source, R.id.text_view_pick_pre_mins_maghrib, "field 'textViewPickPreMinsMaghrib'", TextView.class);
    target.textViewPickPreMinsIsha = Utils.findRequiredViewAsType(source, R.id.text_view_pick_pre_mins_isha, "field 'textViewPickPreMinsIsha'", TextView.class);
    // The six switches follow the same prayer names as the buttons above.
    target.switchAtFajr = Utils.findRequiredViewAsType(source, R.id.switch_at_fajr, "field 'switchAtFajr'", Switch.class);
    target.switchAtSunrise = Utils.findRequiredViewAsType(source, R.id.switch_at_sunrise, "field 'switchAtSunrise'", Switch.class);
    target.switchAtDhuhr = Utils.findRequiredViewAsType(source, R.id.switch_at_dhuhr, "field 'switchAtDhuhr'", Switch.class);
    target.switchAtAsr = Utils.findRequiredViewAsType(source, R.id.switch_at_asr, "field 'switchAtAsr'", Switch.class);
    target.switchAtMaghrib = Utils.findRequiredViewAsType(source, R.id.switch_at_maghrib, "field 'switchAtMaghrib'", Switch.class);
    target.switchAtIsha = Utils.findRequiredViewAsType(source, R.id.switch_at_isha, "field 'switchAtIsha'", Switch.class);
    target.textViewDetailedNotifications = Utils.findRequiredViewAsType(source, R.id.text_view_detailed_notifications, "field 'textViewDetailedNotifications'", TextView.class);
    target.linearLayoutNotificationsAt = Utils.findRequiredViewAsType(source, R.id.linear_layout_notifications_at, "field 'linearLayoutNotificationsAt'", LinearLayout.class);
    target.linearLayoutNotificationsPre = Utils.findRequiredViewAsType(source, R.id.linear_layout_notifications_pre, "field 'linearLayoutNotificationsPre'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the null check and all the field writes use the same reference.
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing, which exposes
    // a duplicated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the old views, so they are not
    // reachable from it after its view is destroyed.
    target.textViewTitle = null;
    target.labelledSpinnerNotificationsLocation = null;
    target.labelledSpinnerNotificationsSound = null;
    target.listViewNotifications = null;
    target.listViewNotificationsPre = null;
    target.linearLayoutCover = null;
    target.buttonPickPreMinsFajr = null;
    target.buttonPickPreMinsSunrise = null;
    target.buttonPickPreMinsDhuhr = null;
    target.textViewPickPreMinsFajr = null;
    target.textViewPickPreMinsSunrise = null;
    target.textViewPickPreMinsDhuhr = null;
    target.buttonPickPreMinsAsr = null;
    target.buttonPickPreMinsMaghrib = null;
    target.buttonPickPreMinsIsha = null;
    target.textViewPickPreMinsAsr = null;
    target.textViewPickPreMinsMaghrib = null;
    target.textViewPickPreMinsIsha = null;
    target.switchAtFajr = null;
    target.switchAtSunrise = null;
    target.switchAtDhuhr = null;
    target.switchAtAsr = null;
    target.switchAtMaghrib = null;
    target.switchAtIsha = null;
    target.textViewDetailedNotifications = null;
    target.linearLayoutNotificationsAt = null;
    target.linearLayoutNotificationsPre = null;

    // Clearing target last marks this binding as used up, which is what makes the check above
    // throw on a repeat call.
    this.target = null;
  }
}
