/*
 * Checks the notification page of the setup activity. Clicking the two lists turns on the at-time
 * and pre notifications. The per-prayer switches and minute pickers store their values, and the
 * sound spinner starts the ringtone picker, whose answer is saved. The @Before hook stores two
 * locations so the location spinner has a second entry. The second test checks that choosing that
 * entry survives opening the page again.
 */
package evrovik.com.prayertimes.ui.setup;

import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupNotificationsFragmentTest {

    @Before
    public void twoLocations() {
        // Makkah becomes the second location, index 1, which the location spinner test selects.
        saveLocations(istanbul(1), location(2, "Makkah", 21.4225, 39.8262, "Asia/Riyadh", 6));
    }

    @Test
    public void storesBothListsTheSwitchesThePickedMinutesAndThePickedSound() {
        SetupActivity activity = open();
        ListView on = activity.findViewById(R.id.list_view_notifications);
        ListView pre = activity.findViewById(R.id.list_view_notifications_pre);
        // Clicking the first row of each list turns on the matching flag in the preferences.
        on.performItemClick(on.getChildAt(0), 0, 0);
        pre.performItemClick(pre.getChildAt(0), 0, 0);
        assertTrue(prefs().getAreNotificationsEnabled());
        assertTrue(prefs().getArePreNotificationsEnabled());
        // The dhuhr switch is stored under index 2, and the asr minutes below under index 3.
        activity.findViewById(R.id.switch_at_dhuhr).performClick();
        assertFalse(prefs().getNotificationAtActive(2));

        activity.findViewById(R.id.button_pick_pre_mins_asr).performClick();
        // The dialog's custom frame holds the number picker as its first child. The value is set
        // on the picker directly, without scrolling.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setValue(10);
        // Confirming stores 10 for asr and writes the label through the pre-minutes format string
        // with "10" as its argument.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(10, prefs().getNotificationPreMins(3));
        assertEquals(activity.getString(R.string.prayer_notification_text_pre_mins_display, "10"),
                ((TextView) activity.findViewById(R.id.text_view_pick_pre_mins_asr)).getText().toString());

        Spinner sound = ((LabelledSpinner) activity.findViewById(R.id.labelled_spinner_notifications_sound)).getSpinner();
        // Sends an ACTION_UP touch at 0,0 to the spinner; the next activity started for a result
        // must be the ringtone picker.
        sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Any content URI will do; the preferences store its string form.
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        idle();
        assertEquals(picked.toString(), prefs().getNotificationSound());
    }

    @Test
    public void theSecondLocationStaysChosenWhenThePageIsOpenedAgain() {
        ((LabelledSpinner) open().findViewById(R.id.labelled_spinner_notifications_location)).setSelection(1);
        // Lets the selection reach the preferences before a second activity is built.
        idle();
        // A new activity reads the stored index back and shows row 1 as selected.
        Spinner location = ((LabelledSpinner) open().findViewById(R.id.labelled_spinner_notifications_location)).getSpinner();
        assertEquals(1, location.getSelectedItemPosition());
        assertEquals(1, prefs().getNotificationLocationIndex(2));
    }

    /**
     * Builds the setup activity on tab 2 and idles so work posted during setup finishes before the
     * test touches any views.
     */
    private static SetupActivity open() {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class,
                new Intent().putExtra("tab_index", 2)).setup().get();
        idle();
        return activity;
    }
}
