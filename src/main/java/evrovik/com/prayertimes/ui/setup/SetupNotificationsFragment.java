/*
 * Shows and edits the prayer-notification settings on a setup page, reading and writing every
 * value through the injected SharedPreferencesManager. onCreateView binds the views. onViewCreated
 * injects the manager, registers this fragment as the listener for the lists, spinners, buttons
 * and switches, then posts checkStoredSettings to push the stored values into the views. Each
 * listener callback writes its setting back at once, and the two checkbox lists also switch which
 * sections are shown through areNotificationsOrPreOn. Prayers are addressed by the ids 0, 1, 2, 3,
 * 5 and 6, the same for the at-time switches and for the pre-notice minutes.
 */
package evrovik.com.prayertimes.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

/**
 * One instance handles the events of every widget it registers, so each callback tells its sources
 * apart by view id or by the parent's id.
 */
public class SetupNotificationsFragment extends Fragment implements AdapterView.OnItemClickListener,
        LabelledSpinner.OnItemChosenListener, View.OnTouchListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the ringtone picker, matched in onActivityResult so results from any other
     * request are ignored.
     */
    private static final int GET_NOTIFICATION_SOUNDS = 0;
    /**
     * Filled in onViewCreated, after binding, so it is still null before that point;
     * setUserVisibleHint checks for this.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.list_view_notifications)
    ListView listViewNotifications;
    @BindView(R.id.list_view_notifications_pre)
    ListView listViewNotificationsPre;
    @BindView(R.id.labelled_spinner_notifications_location)
    LabelledSpinner labelledSpinnerNotificationsLocation;
    @BindView(R.id.labelled_spinner_notifications_sound)
    LabelledSpinner labelledSpinnerNotificationsSound;
    @BindView(R.id.linear_layout_notifications_at)
    LinearLayout linearLayoutNotificationsAt;
    @BindView(R.id.linear_layout_notifications_pre)
    LinearLayout linearLayoutNotificationsPre;
    @BindView(R.id.linear_layout_cover)
    LinearLayout linearLayoutCover;
    @BindView(R.id.text_view_detailed_notifications)
    TextView textViewDetailedNotifications;
    @BindView(R.id.text_view_pick_pre_mins_fajr)
    TextView textViewPickPreMinsFajr;
    @BindView(R.id.text_view_pick_pre_mins_sunrise)
    TextView textViewPickPreMinsSunrise;
    @BindView(R.id.text_view_pick_pre_mins_dhuhr)
    TextView textViewPickPreMinsDhuhr;
    @BindView(R.id.text_view_pick_pre_mins_asr)
    TextView textViewPickPreMinsAsr;
    @BindView(R.id.text_view_pick_pre_mins_maghrib)
    TextView textViewPickPreMinsMaghrib;
    @BindView(R.id.text_view_pick_pre_mins_isha)
    TextView textViewPickPreMinsIsha;
    @BindView(R.id.button_pick_pre_mins_fajr)
    Button buttonPickPreMinsFajr;
    @BindView(R.id.button_pick_pre_mins_sunrise)
    Button buttonPickPreMinsSunrise;
    @BindView(R.id.button_pick_pre_mins_dhuhr)
    Button buttonPickPreMinsDhuhr;
    @BindView(R.id.button_pick_pre_mins_asr)
    Button buttonPickPreMinsAsr;
    @BindView(R.id.button_pick_pre_mins_maghrib)
    Button buttonPickPreMinsMaghrib;
    @BindView(R.id.button_pick_pre_mins_isha)
    Button buttonPickPreMinsIsha;
    @BindView(R.id.switch_at_fajr)
    Switch switchAtFajr;
    @BindView(R.id.switch_at_sunrise)
    Switch switchAtSunrise;
    @BindView(R.id.switch_at_dhuhr)
    Switch switchAtDhuhr;
    @BindView(R.id.switch_at_asr)
    Switch switchAtAsr;
    @BindView(R.id.switch_at_maghrib)
    Switch switchAtMaghrib;
    @BindView(R.id.switch_at_isha)
    Switch switchAtIsha;
    /**
     * The sound currently shown on the sound spinner; it is handed to the ringtone picker as the
     * existing choice so the picker opens with it selected.
     */
    private Uri notificationSoundUri;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound view references.
     */
    private Unbinder unbinder;
    /**
     * Prayer id of the last pre-minutes button clicked; it is a field because the dialog's OK
     * lambda reads it after onClick has returned.
     */
    private int pickerForPrayerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_notifications, container, false);
        // Binding must happen here so every @BindView field is set before onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PrayerTimesApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
        textViewTitle.setText(getResources().getString(R.string.pref_application_notification_menu));
        // Each list holds exactly one checkable item at position 0, which is why onItemClick and
        // areNotificationsOrPreOn only read and set index 0.
        String[] notificationText = new String[]{getResources().getString(R.string.show_notifications_for_prayers)};
        ListAdapter listAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, notificationText);
        listViewNotifications.setAdapter(listAdapter);
        listViewNotifications.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listViewNotifications.setOnItemClickListener(this);

        String[] notificationTextPre = new String[]{getResources().getString(R.string.show_notifications_for_prayers_pre)};
        ListAdapter listAdapterPre = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, notificationTextPre);
        listViewNotificationsPre.setAdapter(listAdapterPre);
        listViewNotificationsPre.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listViewNotificationsPre.setOnItemClickListener(this);
        setNotificationLocations();
        labelledSpinnerNotificationsLocation.setOnItemChosenListener(this);
        // The touch listener takes over the sound spinner, so touching it opens the system
        // ringtone picker rather than the spinner's own list.
        labelledSpinnerNotificationsSound.getSpinner().setOnTouchListener(this);
        buttonPickPreMinsFajr.setOnClickListener(this);
        buttonPickPreMinsSunrise.setOnClickListener(this);
        buttonPickPreMinsDhuhr.setOnClickListener(this);
        buttonPickPreMinsAsr.setOnClickListener(this);
        buttonPickPreMinsMaghrib.setOnClickListener(this);
        buttonPickPreMinsIsha.setOnClickListener(this);
        switchAtFajr.setOnCheckedChangeListener(this);
        switchAtSunrise.setOnCheckedChangeListener(this);
        switchAtDhuhr.setOnCheckedChangeListener(this);
        switchAtAsr.setOnCheckedChangeListener(this);
        switchAtMaghrib.setOnCheckedChangeListener(this);
        switchAtIsha.setOnCheckedChangeListener(this);
        // Posting defers the restore until the current message is done; the getActivity check
        // skips it if the fragment has been detached in the meantime.
        new Handler().post(() -> {
            if (getActivity() != null) {
                checkStoredSettings();
            }
        });
    }

    /**
     * This can be called before the view exists, so the location list is reloaded only once the
     * manager is injected and the views are bound, each time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && sharedPreferencesManager != null && linearLayoutCover != null) {
            setNotificationLocations();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super releases the view references while the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the picker, so one tap starts one activity; returning true for
        // every event keeps the spinner from opening its own dropdown.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, notificationSoundUri);
            startActivityForResult(intent, GET_NOTIFICATION_SOUNDS);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the stored sound and the spinner
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == GET_NOTIFICATION_SOUNDS) {
            // This local shadows the field; the field is updated inside setRingtoneTitleOnSpinner.
            Uri notificationSoundUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (notificationSoundUri != null) {
                setRingtoneTitleOnSpinner(notificationSoundUri);
                sharedPreferencesManager.setNotificationSound(notificationSoundUri.toString());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both states are read whichever list was tapped, because areNotificationsOrPreOn needs
        // both to decide whether the shared spinners stay enabled.
        boolean areNotificationsOn = listViewNotifications.isItemChecked(0);
        boolean arePreNotificationsOn = listViewNotificationsPre.isItemChecked(0);
        switch (parent.getId()) {
            case R.id.list_view_notifications:
                sharedPreferencesManager.setAreNotificationsEnabled(areNotificationsOn);
                break;
            case R.id.list_view_notifications_pre:
                sharedPreferencesManager.setArePreNotificationsEnabled(arePreNotificationsOn);
                break;
        }
        areNotificationsOrPreOn(areNotificationsOn, arePreNotificationsOn);
    }

    @Override
    public void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
        switch (labelledSpinner.getId()) {
            case R.id.labelled_spinner_notifications_location:
                // The position is stored as a string, e.g. position 2 becomes "2".
                sharedPreferencesManager.setNotificationLocationIndex(position + "");
                break;
        }
    }

    /**
     * No selection leaves the stored location index unchanged.
     */
    @Override
    public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        String titleForNumberPicker = null;
        MaterialNumberPicker.Builder materialNumberPickerBuilder = new MaterialNumberPicker.Builder(getActivity());
        // Minutes range over 0 to 59 with wrapping, so scrolling past 59 reaches 0; a stored 0 is
        // later shown as disabled by updateNotificationPreMins.
        materialNumberPickerBuilder.minValue(0)
                .maxValue(59)
                .backgroundColor(ContextCompat.getColor(getActivity(), R.color.material_color_white))
                .separatorColor(0)
                .textColor(ContextCompat.getColor(getActivity(), R.color.material_color_black_54_percent))
                .textSize(getResources().getDimension(R.dimen.material_typography_regular_button_text_size))
                .enableFocusability(false)
                .wrapSelectorWheel(true);
        // Button ids map to prayer ids 0, 1, 2, 3, 5 and 6, id 4 is not used here; sunrise uses
        // its own title format string, the others share one.
        switch (view.getId()) {
            case R.id.button_pick_pre_mins_fajr:
                titleForNumberPicker = String.format(getString(R.string.prayer_notification_text_pre_set_mins), getString(R.string.fajr));
                pickerForPrayerId = 0;
                break;
            case R.id.button_pick_pre_mins_sunrise:
                pickerForPrayerId = 1;
                titleForNumberPicker = String.format(getString(R.string.prayer_notification_text_pre_set_mins_sunrise), getString(R.string.sunrise));
                break;
            case R.id.button_pick_pre_mins_dhuhr:
                pickerForPrayerId = 2;
                titleForNumberPicker = String.format(getString(R.string.prayer_notification_text_pre_set_mins), getString(R.string.dhuhr));
                break;
            case R.id.button_pick_pre_mins_asr:
                pickerForPrayerId = 3;
                titleForNumberPicker = String.format(getString(R.string.prayer_notification_text_pre_set_mins), getString(R.string.asr));
                break;
            case R.id.button_pick_pre_mins_maghrib:
                pickerForPrayerId = 5;
                titleForNumberPicker = String.format(getString(R.string.prayer_notification_text_pre_set_mins), getString(R.string.maghrib));
                break;
            case R.id.button_pick_pre_mins_isha:
                pickerForPrayerId = 6;
                titleForNumberPicker = String.format(getString(R.string.prayer_notification_text_pre_set_mins), getString(R.string.isha));
                break;
        }
        // The picker opens on the stored minutes for the chosen prayer, e.g. 10 if 10 was saved
        // earlier.
        int notificationPreMins = sharedPreferencesManager.getNotificationPreMins(pickerForPrayerId);
        materialNumberPickerBuilder.defaultValue(notificationPreMins);
        final NumberPicker materialNumberPicker = materialNumberPickerBuilder.build();
        new AlertDialog.Builder(getActivity())
                .setTitle(titleForNumberPicker)
                .setView(materialNumberPicker)
                .setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
                    sharedPreferencesManager.setNotificationPreMins(pickerForPrayerId,
                            materialNumberPicker.getValue());
                    updateNotificationPreMins();
                })
                .setNegativeButton(getString(android.R.string.cancel), null).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Starts at 0, so a view id matching no case would be saved as prayer 0.
        int prayerId = 0;
        switch (compoundButton.getId()) {
            case R.id.switch_at_fajr:
                prayerId = 0;
                break;
            case R.id.switch_at_sunrise:
                prayerId = 1;
                break;
            case R.id.switch_at_dhuhr:
                prayerId = 2;
                break;
            case R.id.switch_at_asr:
                prayerId = 3;
                break;
            case R.id.switch_at_maghrib:
                prayerId = 5;
                break;
            case R.id.switch_at_isha:
                prayerId = 6;
                break;
        }
        // This also runs when updateNotificationsAt sets the switches from code, which writes back
        // the value that was just read.
        sharedPreferencesManager.setNotificationAtActive(prayerId, isChecked);
    }

    /**
     * Restores the sections first, then the sound title, the selected location, the at-time
     * switches and the pre-notice labels.
     */
    private void checkStoredSettings() {
        boolean areNotificationsEnabled = sharedPreferencesManager.getAreNotificationsEnabled();
        boolean arePreNotificationsEnabled = sharedPreferencesManager.getArePreNotificationsEnabled();
        areNotificationsOrPreOn(areNotificationsEnabled, arePreNotificationsEnabled);
        String notificationSoundUriString = sharedPreferencesManager.getNotificationSound();
        Uri notificationSoundUri = Uri.parse(notificationSoundUriString);
        setRingtoneTitleOnSpinner(notificationSoundUri);
        // The stored index is looked up with the current number of saved locations passed in, and
        // the result selects the matching spinner entry.
        int notificationLocationIndex = sharedPreferencesManager.getNotificationLocationIndex(
                sharedPreferencesManager.loadPrayerTimesLocationList().size());
        labelledSpinnerNotificationsLocation.setSelection(notificationLocationIndex);
        updateNotificationsAt();
        updateNotificationPreMins();
    }

    /**
     * Setting each switch fires onCheckedChanged, because the listeners were registered before
     * this runs.
     */
    private void updateNotificationsAt() {
        boolean atFajrActive = sharedPreferencesManager.getNotificationAtActive(0);
        switchAtFajr.setChecked(atFajrActive);
        boolean atSunriseActive = sharedPreferencesManager.getNotificationAtActive(1);
        switchAtSunrise.setChecked(atSunriseActive);
        boolean atDhuhrActive = sharedPreferencesManager.getNotificationAtActive(2);
        switchAtDhuhr.setChecked(atDhuhrActive);
        boolean atAsrActive = sharedPreferencesManager.getNotificationAtActive(3);
        switchAtAsr.setChecked(atAsrActive);
        boolean atMaghribActive = sharedPreferencesManager.getNotificationAtActive(5);
        switchAtMaghrib.setChecked(atMaghribActive);
        boolean atIshaActive = sharedPreferencesManager.getNotificationAtActive(6);
        switchAtIsha.setChecked(atIshaActive);
    }

    /**
     * Each label shows the formatted minutes when the stored value is above 0, e.g. 15 gives the
     * display string filled with "15", and the disabled text for 0 or less; Isha applies the same
     * rule as a ternary.
     */
    private void updateNotificationPreMins() {
        int preMinsFajr = sharedPreferencesManager.getNotificationPreMins(0);
        String preMinsFajrText;
        if (preMinsFajr > 0) {
            preMinsFajrText = String.format(getString(R.string.prayer_notification_text_pre_mins_display), String.valueOf(preMinsFajr));
        } else {
            preMinsFajrText = getString(R.string.disabled);
        }
        textViewPickPreMinsFajr.setText(preMinsFajrText);
        int preMinsSunrise = sharedPreferencesManager.getNotificationPreMins(1);
        String preMinsSunriseText;
        if (preMinsSunrise > 0) {
            preMinsSunriseText = String.format(getString(R.string.prayer_notification_text_pre_mins_display), String.valueOf(preMinsSunrise));
        } else {
            preMinsSunriseText = getString(R.string.disabled);
        }
        textViewPickPreMinsSunrise.setText(preMinsSunriseText);
        int preMinsDhuhr = sharedPreferencesManager.getNotificationPreMins(2);
        String preMinsDhuhrText;
        if (preMinsDhuhr > 0) {
            preMinsDhuhrText = String.format(getString(R.string.prayer_notification_text_pre_mins_display), String.valueOf(preMinsDhuhr));
        } else {
            preMinsDhuhrText = getString(R.string.disabled);
        }
        textViewPickPreMinsDhuhr.setText(preMinsDhuhrText);
        int preMinsAsr = sharedPreferencesManager.getNotificationPreMins(3);
        String preMinsAsrText;
        if (preMinsAsr > 0) {
            preMinsAsrText = String.format(getString(R.string.prayer_notification_text_pre_mins_display), String.valueOf(preMinsAsr));
        } else {
            preMinsAsrText = getString(R.string.disabled);
        }
        textViewPickPreMinsAsr.setText(preMinsAsrText);
        int preMinsMaghrib = sharedPreferencesManager.getNotificationPreMins(5);
        String preMinsMaghribText;
        if (preMinsMaghrib > 0) {
            preMinsMaghribText = String.format(getString(R.string.prayer_notification_text_pre_mins_display), String.valueOf(preMinsMaghrib));
        } else {
            preMinsMaghribText = getString(R.string.disabled);
        }
        textViewPickPreMinsMaghrib.setText(preMinsMaghribText);
        int preMinsIsha = sharedPreferencesManager.getNotificationPreMins(6);
        String preMinsIshaText = preMinsIsha > 0 ? String.format(getString(R.string.prayer_notification_text_pre_mins_display), String.valueOf(preMinsIsha)) : getString(R.string.disabled);
        textViewPickPreMinsIsha.setText(preMinsIshaText);
    }

    /**
     * The URI is stored first so the picker still receives it if the title lookup fails; any
     * exception shows a toast and leaves the spinner's items as they were.
     */
    private void setRingtoneTitleOnSpinner(Uri notificationSoundUri) {
        this.notificationSoundUri = notificationSoundUri;
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), notificationSoundUri);
            String notificationSoundTitle = ringtone.getTitle(getActivity());
            ArrayList<String> sound = new ArrayList<>();
            sound.add(notificationSoundTitle);
            // The spinner holds a single entry, the current title, since choosing a sound goes
            // through the ringtone picker instead of this list.
            labelledSpinnerNotificationsSound.setItemsArray(sound);
        } catch (Exception exception) {
            Toast.makeText(getActivity(), R.string.error_notification_sound, Toast.LENGTH_LONG).show();
            exception.printStackTrace();
        }
    }

    /**
     * Sets both checkboxes to match the given flags, enables both spinners when either kind is on,
     * shows each detail section only for its own flag, and hides the detail text only when both
     * are off.
     */
    private void areNotificationsOrPreOn(boolean areNotificationsEnabled, boolean arePreNotificationsEnabled) {
        listViewNotifications.setItemChecked(0, areNotificationsEnabled);
        listViewNotificationsPre.setItemChecked(0, arePreNotificationsEnabled);
        labelledSpinnerNotificationsLocation.getSpinner().setEnabled(areNotificationsEnabled || arePreNotificationsEnabled);
        labelledSpinnerNotificationsSound.getSpinner().setEnabled(areNotificationsEnabled || arePreNotificationsEnabled);
        linearLayoutNotificationsAt.setVisibility(areNotificationsEnabled ? View.VISIBLE : View.GONE);
        linearLayoutNotificationsPre.setVisibility(arePreNotificationsEnabled ? View.VISIBLE : View.GONE);
        if (!areNotificationsEnabled && !arePreNotificationsEnabled) {
            textViewDetailedNotifications.setVisibility(View.GONE);
        } else {
            textViewDetailedNotifications.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cover is hidden once at least one saved location exists; an empty list leaves its
     * visibility as it is and still resets the spinner's items.
     */
    private void setNotificationLocations() {
        ArrayList<PrayerTimesLocation> prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();
        if (prayerTimesLocationList.size() > 0) {
            linearLayoutCover.setVisibility(View.GONE);
        }
        labelledSpinnerNotificationsLocation.setItemsArray(prayerTimesLocationList);
    }
}
