/*
 * Shows the user's saved prayer-time locations in a list and lets them add, edit or delete
 * entries, saving each change. initialize loads the list once from SharedPreferencesManager and
 * hands that same list to an ArrayAdapter, so each change to prayerTimesLocationList followed by
 * saveListAndRefreshView updates both the screen and storage. Manual creation, editing and
 * deletion go through SetupLocationActivity started for a result, and onActivityResult picks the
 * action from whichever extra comes back. An automatic location is created on the spot, saved, and
 * then opened for editing. Injection in onViewCreated must happen before initialize, which uses
 * the injected manager.
 */
package evrovik.com.prayertimes.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.annimon.stream.Stream;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.FragmentSetupLocationListBinding;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.ui.misc.Callbacks;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_ADDED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_DELETED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_EDITED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_MAX_REACHED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_LOCATION_LIST;
import static evrovik.com.prayertimes.data.Constants.NUMBER_OF_PRAYER_TIMES_LOCATION_MAX;

public class SetupLocationListFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Both the new-location and edit launches use this one request code, so onActivityResult tells
     * them apart by their extras rather than by the code.
     */
    private final static int SETUP_LOCATION_ACTIVITY = 8;

    /**
     * Set by the application component's inject call in onViewCreated and null before it, as are
     * the other injected fields.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    MyTracker myTracker;
    @Inject
    Gson gson;

    private FragmentSetupLocationListBinding binding;

    /**
     * Null until initialize runs, which is why setUserVisibleHint checks it before use.
     */
    private ArrayList<PrayerTimesLocation> prayerTimesLocationList;
    private ArrayAdapter<PrayerTimesLocation> listAdapter;

    public SetupLocationListFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_location_list, container, false);

        // Passing this fragment through the binding's Callbacks routes the layout's add-button
        // clicks to onClick.
        Callbacks callbacks = new Callbacks();
        callbacks.clickListener = this;
        binding.setCallbacks(callbacks);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((PrayerTimesApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        initialize();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && prayerTimesLocationList != null) {
            if (prayerTimesLocationList.isEmpty()) {
                showNewLocationDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or cancelled results, are ignored.
        if (requestCode == SETUP_LOCATION_ACTIVITY && resultCode == Activity.RESULT_OK) {
            PrayerTimesLocation prayerTimesLocation = gson.fromJson(data.getStringExtra("location"), PrayerTimesLocation.class);
            // The extras are tested in the order new, edit, delete, so only the first one present
            // is acted on.
            if (data.hasExtra("new_location")) {
                addLocation(prayerTimesLocation);
            } else if (data.hasExtra("edit_location_index")) {
                int index = data.getIntExtra("edit_location_index", 0);
                editLocation(index, prayerTimesLocation);
            } else if (data.hasExtra("delete_location_index")) {
                int index = data.getIntExtra("delete_location_index", 0);
                deleteLocation(index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; any other id has no effect.
        switch(v.getId()) {
            case R.id.fab_add_another_location:
                showNewLocationDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position works as a list index because the adapter shows prayerTimesLocationList in
        // its own order.
        showEditLocation(position);
    }

    private void initialize() {
        // The empty view appears automatically whenever the adapter has zero items.
        binding.listView.setEmptyView(binding.textViewNoLocations);
        binding.textViewTitle.setText(R.string.title_activity_location);

        prayerTimesLocationList = sharedPreferencesManager.loadPrayerTimesLocationList();
        // The adapter wraps this list instance, so later changes to it appear after
        // notifyDataSetChanged without building a new adapter.
        listAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, prayerTimesLocationList);
        binding.listView.setAdapter(listAdapter);
        // Sets the add button's state for the loaded count before any click can happen.
        checkLocationListSize();

        binding.listView.setOnItemClickListener(this);
    }

    private void checkLocationListSize() {
        // With a maximum of M, a size of M-1 leaves the button enabled; a size of M disables it
        // and logs max reached, and that event is sent again on every later check at the limit.
        if (prayerTimesLocationList.size() < NUMBER_OF_PRAYER_TIMES_LOCATION_MAX) {
            binding.fabAddAnotherLocation.setEnabled(true);
        } else {
            myTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_LOCATION_LIST)
                    .setAction(ACTION_MAX_REACHED)
                    .build());
            binding.fabAddAnotherLocation.setEnabled(false);
        }
    }

    private void showNewLocationDialog() {
        // The id is one past the last stored id, and it is recorded only in addLocation, so a
        // manual setup that is cancelled leaves the same id to be offered next time.
        final int locationId = sharedPreferencesManager.getLastLocationId() + 1;

        boolean doesAutomaticLocationExist;
        // Once any automatic location exists, the type dialog is skipped and manual setup starts
        // directly.
        if (Stream.of(prayerTimesLocationList).filter(prayerTimesLocation -> prayerTimesLocation.isAutomatic()).count() > 0) {
            doesAutomaticLocationExist = true;
        } else {
            doesAutomaticLocationExist = false;
        }

        if (!doesAutomaticLocationExist) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.location_type_title)
                    .setMessage(R.string.location_type_message)
                    .setPositiveButton(R.string.automatic, (dialog, which) -> {
                        newAutomaticLocation(locationId);
                    })
                    .setNegativeButton(R.string.manual, (dialog, which) -> {
                        newManualLocation(locationId);
                    });
            builder.create().show();
        } else {
            newManualLocation(locationId);
        }
    }

    private void newAutomaticLocation(int locationId) {
        Toast.makeText(getActivity(), R.string.confirm_gps_open, Toast.LENGTH_LONG).show();
        // The automatic entry is saved through addLocation before the edit screen opens, so it
        // stays in the list even if that editing is cancelled.
        PrayerTimesLocation prayerTimesLocation = new PrayerTimesLocation(getActivity(), locationId);
        prayerTimesLocation.setAutomatic(true);
        prayerTimesLocation.setLocationName(getActivity().getResources().getString(R.string.automatic));
        prayerTimesLocation.setLocationShortName(getActivity().getResources().getString(R.string.automatic));
        addLocation(prayerTimesLocation);

        // size-1 is where addLocation appended it: with 2 existing entries the list grows to 3 and
        // the new entry sits at index 2.
        showEditLocation(prayerTimesLocationList.size() - 1);
    }

    private void newManualLocation(final int locationId) {
        Intent intent = new Intent(getActivity(), SetupLocationActivity.class);
        intent.putExtra("prayer_times_location_list_size", prayerTimesLocationList.size());
        intent.putExtra("location_id", locationId);
        startActivityForResult(intent, SETUP_LOCATION_ACTIVITY);
    }

    private void showEditLocation(int position) {
        Intent intent = new Intent(getActivity(), SetupLocationActivity.class);
        intent.putExtra("prayer_times_location_list_size", prayerTimesLocationList.size());
        // The location goes out as JSON with its position; onActivityResult expects the index back
        // under edit_location_index or delete_location_index to address the same entry.
        intent.putExtra("edit_location", gson.toJson(prayerTimesLocationList.get(position)));
        intent.putExtra("edit_location_position", position);
        startActivityForResult(intent, SETUP_LOCATION_ACTIVITY);
    }

    private void addLocation(PrayerTimesLocation prayerTimesLocation) {
        // The location's prayer-times source is an index into this array for the analytics label;
        // a short name "Home" with source 1 gives "Home " followed by the second entry.
        String[] sourceArray = getResources().getStringArray(R.array.pref_prayer_times_source_english_list);
        // The value is the count after the add, computed as size+1 because the add has not
        // happened yet.
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_LOCATION_LIST)
                .setAction(ACTION_ADDED)
                .setLabel(prayerTimesLocation.getLocationShortName() + " " + sourceArray[prayerTimesLocation.getPrayerTimesSource()])
                .setValue(prayerTimesLocationList.size() + 1)
                .build());

        prayerTimesLocationList.add(prayerTimesLocation);
        // Storing this id makes the next showNewLocationDialog issue id+1.
        sharedPreferencesManager.setLastLocationId(prayerTimesLocation.getLocationId());
        saveListAndRefreshView();

        // By this point saveListAndRefreshView has already disabled the add button; the snackbar
        // tells the user the limit was reached.
        if (prayerTimesLocationList.size() >= NUMBER_OF_PRAYER_TIMES_LOCATION_MAX) {
            Snackbar.make(binding.linearLayoutSetupList, getResources().getString(R.string.max_number_of_locations), Snackbar.LENGTH_LONG).show();
        }
    }

    private void editLocation(int index, PrayerTimesLocation prayerTimesLocation) {
        String[] sourceArray = getResources().getStringArray(R.array.pref_prayer_times_source_english_list);
        // An edit keeps the count, so the value is the unchanged size.
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_LOCATION_LIST)
                .setAction(ACTION_EDITED)
                .setLabel(prayerTimesLocation.getLocationShortName() + " " + sourceArray[prayerTimesLocation.getPrayerTimesSource()])
                .setValue(prayerTimesLocationList.size())
                .build());

        prayerTimesLocationList.set(index, prayerTimesLocation);
        saveListAndRefreshView();
    }

    private void deleteLocation(int index) {
        // The label and value are read before removal: the name of the entry being deleted and the
        // count left afterwards.
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_LOCATION_LIST)
                .setAction(ACTION_DELETED)
                .setLabel(prayerTimesLocationList.get(index).getLocationShortName())
                .setValue(prayerTimesLocationList.size() - 1)
                .build());
        prayerTimesLocationList.remove(index);
        saveListAndRefreshView();
    }

    private void saveListAndRefreshView() {
        // The adapter is refreshed, the whole list is saved, and then the limit is checked again,
        // so a delete that drops below the maximum re-enables the add button.
        listAdapter.notifyDataSetChanged();
        sharedPreferencesManager.savePrayerTimesList(prayerTimesLocationList);
        checkLocationListSize();
    }
}
