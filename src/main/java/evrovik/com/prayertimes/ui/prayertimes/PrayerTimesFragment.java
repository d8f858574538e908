/*
 * Shows one location's prayer times for today, enlarges the next prayer's row, and refreshes its
 * countdown and progress bars once a second. The location arrives as JSON in the fragment
 * arguments and is mutated in place. For automatic locations the fragment asks for fine-location
 * permission. It then takes a last-known fix or live fixes through RxLocation and reverse-geocodes
 * each fix to an address. When the fix has moved far, it also asks a time-zone web service through
 * Retrofit. Each result updates the shared PrayerTimesLocation, redraws the view and is reported
 * to the host activity together with this fragment's index. The subscriptions share one
 * CompositeDisposable, so clearing it ends every lookup and the live location updates together.
 */
package evrovik.com.prayertimes.ui.prayertimes;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.FragmentPrayerTimesBinding;
import evrovik.com.prayertimes.prayertimes.PrayTimesUtil;
import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;
import evrovik.com.prayertimes.timezone.TimeZone;
import evrovik.com.prayertimes.timezone.TimeZoneService;
import evrovik.com.prayertimes.util.DateUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static evrovik.com.prayertimes.data.Constants.PROGRESS_BAR_MAX_VALUE;
import static evrovik.com.prayertimes.data.Constants.REQUEST_PERMISSION_FINE_LOCATION;

/**
 * Expects to be created with arguments holding the location JSON. It reports location, address and
 * time-zone changes to a host that implements PrayerTimesLocationUpdateListener.
 */
public class PrayerTimesFragment extends Fragment {
    /**
     * Filled by injection in onViewCreated and read by setPrayerTimesAndStartAnimation for the
     * date language, so it is null until the view exists.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    /**
     * Distance in meters, 100 km. A new fix farther than this from the stored coordinate triggers
     * a fresh time-zone lookup.
     */
    private static final int TIMEZONE_MIN_DIFF_METERS = 100000;
    /**
     * Null when the host does not implement the interface or after onDetach, so every callback is
     * null-checked.
     */
    private PrayerTimesLocationUpdateListener prayerTimesLocationUpdateListener;
    /**
     * Model shared with the host through updateLocation. Location, address and time-zone callbacks
     * change it in place rather than replacing it.
     */
    private PrayerTimesLocation prayerTimesLocation;
    /**
     * Sent back with every updateLocation call so the host can tell which page changed. It stays 0
     * when the argument is absent.
     */
    private int prayerTimesLocationFragmentIndex;
    /**
     * Pixel sizes from getDimension, so they are applied with COMPLEX_UNIT_PX to avoid scaling
     * them a second time.
     */
    private float normalPrayerFontSize;
    private float nextPrayerFontSize;
    /**
     * Created in onViewCreated on the main thread. It drives the one-second countdown through
     * updateTaskRunnable.
     */
    private Handler handler;
    private Runnable updateTaskRunnable;
    private FragmentPrayerTimesBinding binding;
    /**
     * True while a time-zone answer is still expected. While it is set, onAddressUpdate does not
     * clear the disposable, which keeps the time-zone request alive. Both time-zone callbacks
     * reset it.
     */
    private boolean getNewTimeZone;
    /**
     * True from a fix until its address arrives, so that a time-zone answer arriving first does not
     * dispose the pending address lookup.
     */
    private boolean addressPending;
    private TimeZoneService timeZoneService;
    /**
     * Holds the location stream and the time-zone request. clear() disposes all of them at once
     * but leaves the container usable for later additions.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Built only for automatic locations. While it is null, acquireNewGpsLocation does nothing.
     */
    private LocationRequest locationRequest;
    private RxLocation rxLocation;

    /**
     * Callbacks to the host. updateLocation passes the same mutated model after each fix, address
     * or time zone, and the two error methods signal failed lookups.
     */
    public interface PrayerTimesLocationUpdateListener {
        void updateLocation(int fragmentIndex, PrayerTimesLocation prayerTimesLocation);
        void getAddressError();
        void getTimeZoneError();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface leaves the listener null, so the fragment still displays
        // times but reports nothing.
        if (context instanceof PrayerTimesLocationUpdateListener) {
            prayerTimesLocationUpdateListener = (PrayerTimesLocationUpdateListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Prevents later subscription callbacks from reaching an activity the fragment has left.
        prayerTimesLocationUpdateListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments; a null bundle throws on the next check.
        Bundle bundle = getArguments();
        Gson gson = new Gson();

        // Without this key the index stays 0.
        if (bundle.containsKey("prayer_times_location_fragment_index")) {
            prayerTimesLocationFragmentIndex = bundle.getInt("prayer_times_location_fragment_index");
        }

        // Without this key the model stays null unless setPrayerTimesLocation runs before
        // onViewCreated, which reads isAutomatic() on it.
        if (bundle.containsKey("prayer_times_location")) {
            String objString = bundle.getString("prayer_times_location");
            prayerTimesLocation = gson.fromJson(objString, PrayerTimesLocation.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the view's lifetime, and every view update goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prayer_times, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((PrayerTimesApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        normalPrayerFontSize = getResources().getDimension(R.dimen.font_normal_prayer_time);
        nextPrayerFontSize = getResources().getDimension(R.dimen.font_next_prayer_time);

        handler = new Handler();
        // Ticks once a second while the fragment is attached. The repost sits inside the activity
        // check, so the chain stops by itself once getActivity() returns null.
        updateTaskRunnable = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    // The handler already runs on the main thread, so this queues or runs
                    // updatePrayerCountdown there directly.
                    getActivity().runOnUiThread(() -> updatePrayerCountdown());

                    handler.postDelayed(this, 1000L);
                }
            }
        };

        rxLocation = new RxLocation(getActivity());

        // Replaces RxJava's process-wide error handler. Errors that can no longer be delivered,
        // for example from a stream disposed by clear(), are printed instead of going to the
        // default handler.
        RxJavaPlugins.setErrorHandler(thr -> {
            thr.printStackTrace();
        });

        // The base URL comes from the system property timezone.api.url when it is set, otherwise
        // from the service constant. The Gson converter turns the response body into a TimeZone.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("timezone.api.url", TimeZoneService.GOOGLE_MAPS_API_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        timeZoneService = retrofit.create(TimeZoneService.class);

        // Only automatic locations track position. Manual ones keep their stored coordinates and
        // time zone.
        if (prayerTimesLocation.isAutomatic()) {
            // High accuracy with a 1000 ms interval. The same request is used for the settings
            // check and for the live updates.
            locationRequest = LocationRequest
                    .create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(1 * 1000);

            checkLocationPermission();
        }

        // Colors are applied here and again in updatePrayerTimesLocation; onResume does not
        // reapply them.
        setFragmentColors();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes today's times and restarts the countdown that onPause stopped.
        setPrayerTimesAndStartAnimation();
    }

    @Override
    public void onPause() {
        // Stops the countdown and disposes every subscription, including live location updates.
        // Resuming restarts only the countdown; location tracking starts again only through
        // acquireNewGpsLocation or a new permission grant.
        handler.removeCallbacks(updateTaskRunnable);
        disposable.clear();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_FINE_LOCATION: {
                // Only one permission is requested, so only the first result is checked. A grant
                // starts live updates with a settings check rather than a last-known fix.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationRefresh();
                }

                break;
            }
        }
    }

    /**
     * Called by the host to re-acquire position. It does nothing for manual locations because
     * locationRequest is then null.
     */
    public void acquireNewGpsLocation() {
        if (locationRequest != null) {
            startLocationRefresh();
        }
    }

    /**
     * Looks up the address and the time zone for a coordinate chosen outside the GPS flow. Both
     * answers arrive through the same callbacks as automatic fixes.
     */
    public void acquireNewAddressAndTimeZone(LatLng latLng) {
        rxLocation
                .geocoding()
                .fromLocation(latLng.latitude, latLng.longitude)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressUpdate, this::onAddressError);

        // Set before the request so a quick address answer does not clear the disposable while the
        // time-zone request is running.
        getNewTimeZone = true;
        getTimeZone(latLng);
    }

    /**
     * Replaces the model from outside, then recomputes times and recolors. Unlike
     * setPrayerTimesLocation, this refreshes the view.
     */
    public void updatePrayerTimesLocation(PrayerTimesLocation prayerTimesLocation) {
        this.prayerTimesLocation = prayerTimesLocation;

        setPrayerTimesAndStartAnimation();
        setFragmentColors();
    }

    /**
     * With permission already granted, a single last-known fix is used. Otherwise either an
     * indefinite snackbar whose Allow action asks for the permission or a direct request follows,
     * and the answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar
                        .make(binding.linearLayoutRoot,
                                R.string.automatic_location_permission,
                                Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.allow, view ->
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_PERMISSION_FINE_LOCATION))
                        .show();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_FINE_LOCATION);
            }
        } else {
            getLastLocation();
        }
    }

    /**
     * Takes one last-known fix without checking location settings, by passing false.
     */
    private void getLastLocation() {

        disposable.add(
                getLocationAddressObservable(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAddressUpdate, this::onAddressError)
        );
    }

    /**
     * The settings check may show the system resolution dialog. It emits whether settings are
     * satisfied, which selects live updates (true) or the last-known fix (false).
     */
    private void startLocationRefresh() {

        disposable.add(
                rxLocation
                        .settings()
                        .checkAndHandleResolution(locationRequest)
                        .flatMapObservable((success) ->
                                getLocationAddressObservable(success)
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAddressUpdate, this::onAddressError)
        );
    }

    /**
     * With success true, every fix from the live stream is handled on the main thread by
     * onLocationUpdate and then geocoded. With false, a single last-known fix goes the same way.
     * The main-thread switch comes before doOnNext because onLocationUpdate touches views and
     * shows a snackbar.
     */
    final Observable<Address> getLocationAddressObservable(boolean success) {
        return success
                ? rxLocation
                    .location()
                    .updates(locationRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onLocationUpdate)
                    .flatMap(this::getAddressFromLocation)
                : rxLocation
                    .location()
                    .lastLocation()
                    .doOnSuccess(this::onLocationUpdate)
                    .flatMapObservable(this::getAddressFromLocation);
    }

    /**
     * Handles each fix before geocoding: stores the coordinate, redraws, shows it with a copy
     * action, requests a time zone when needed and notifies the host.
     */
    final void onLocationUpdate(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Recomputed on every fix, so it overwrites the value set in acquireNewAddressAndTimeZone.
        // For example, a fix 150 km from the stored point gives 150000 > 100000 and a lookup,
        // while a 5 km move gives false. No stored point counts as a move.
        getNewTimeZone = prayerTimesLocation.getLatLng() == null ||
                SphericalUtil.computeDistanceBetween(prayerTimesLocation.getLatLng(), latLng) > TIMEZONE_MIN_DIFF_METERS;

        // Stored before the distance is used again, so the next fix is measured from this one.
        prayerTimesLocation.setLatLng(latLng);
        // Tells the time-zone callbacks to leave clearing to onAddressUpdate, because the
        // geocoding for this fix is still running.
        addressPending = true;

        // Times are recomputed with the new coordinate and the current time zone; a later
        // time-zone answer recomputes them again.
        setPrayerTimesAndStartAnimation();

        // Formats the coordinate as "latitude, longitude", for example "51.5, -0.12". The same
        // text is shown and copied.
        String locationInformation = String.format("%1$s, %2$s", prayerTimesLocation.getLatLng().latitude, prayerTimesLocation.getLatLng().longitude);
        Snackbar
                .make(binding.linearLayoutRoot,
                        locationInformation,
                        Snackbar.LENGTH_LONG)
                .setAction(R.string.copy, view -> {
                    // Puts the shown text on the clipboard as plain text, with the copy string as
                    // its label.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(getString(R.string.copy), locationInformation);
                    clipboard.setPrimaryClip(clipData);
                })
                .show();

        // Only a first fix or a move beyond TIMEZONE_MIN_DIFF_METERS asks the service; small moves
        // keep the current zone.
        if (getNewTimeZone) {
            getTimeZone(prayerTimesLocation.getLatLng());
        }

        // The host gets the coordinate at once, before the address is known, and again from
        // onAddressUpdate.
        if (prayerTimesLocationUpdateListener != null) {
            prayerTimesLocationUpdateListener.updateLocation(prayerTimesLocationFragmentIndex, prayerTimesLocation);
        }
    }

    /**
     * Reverse-geocodes the fix on the io scheduler. Callers move the result to the main thread
     * before onAddressUpdate runs.
     */
    final Observable<Address> getAddressFromLocation(Location location) {
        return rxLocation
                .geocoding()
                .fromLocation(location)
                .toObservable()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds the display names from the address. Example: country Germany, admin area Bavaria,
     * sub-admin area Upper Bavaria gives the name "Bavaria, Germany" and the short name "Upper
     * Bavaria". Missing parts are skipped, and the short name takes the most specific part
     * present.
     */
    final void onAddressUpdate(Address address) {
        addressPending = false;
        String locationName = "";
        String locationShortName = "";

        if (address.getCountryName() != null) {
            locationName = address.getCountryName();
            locationShortName = address.getCountryName();
        }

        if (address.getAdminArea() != null) {
            locationName = String.format("%s, %s", address.getAdminArea(), locationName);
            locationShortName = address.getAdminArea();
        }

        if (address.getSubAdminArea() != null) {
            locationShortName = address.getSubAdminArea();
        }

        // The prayer-time calculation source is chosen from the address's country code.
        prayerTimesLocation.setAutomaticInformation(address, locationName, locationShortName,
                PrayTimesUtil.getPrayerTimesSource(address.getCountryCode()));

        setPrayerTimesAndStartAnimation();

        // When no time-zone answer is pending, the address is the last result expected for this
        // fix. clear() then also disposes the live location stream, so automatic refresh ends
        // after one resolved fix.
        if (!getNewTimeZone) {
            disposable.clear();
        }

        if (prayerTimesLocationUpdateListener != null) {
            prayerTimesLocationUpdateListener.updateLocation(prayerTimesLocationFragmentIndex, prayerTimesLocation);
        }
    }

    /**
     * Shows a message, disposes the location stream and any time-zone request, and tells the host.
     * Coordinates already stored by onLocationUpdate are kept.
     */
    final void onAddressError(Throwable throwable) {
        Snackbar
                .make(binding.linearLayoutRoot,
                        R.string.no_address_found,
                        Snackbar.LENGTH_LONG)
                .show();

        disposable.clear();

        if (prayerTimesLocationUpdateListener != null) {
            prayerTimesLocationUpdateListener.getAddressError();
        }
    }

    /**
     * Queries the service with "lat,lng" without a space, the current time in whole seconds (12345
     * ms gives 12) and the API key from resources. The request is tracked in the shared
     * disposable.
     */
    private void getTimeZone(LatLng latLng) {
        String locationString = String.format("%s,%s", latLng.latitude, latLng.longitude);
        long timestampSeconds = System.currentTimeMillis() / 1000;
        String apiKey = getString(R.string.google_timezone_key);

        disposable.add(
                timeZoneService.getTimeZone(locationString, timestampSeconds, apiKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(timeZone -> this.onTimeZoneUpdate(timeZone),
                                throwable -> this.onTimeZoneError(throwable))
        );
    }

    /**
     * Only the zone id is taken from the response. The times are recomputed with it before the
     * host is told.
     */
    final void onTimeZoneUpdate(TimeZone timeZone) {
        prayerTimesLocation.setTimeZone(timeZone.getTimeZoneId());

        setPrayerTimesAndStartAnimation();

        // clear() disposes every tracked subscription, including the location updates, so the
        // time-zone result also ends the automatic refresh. With the address still pending,
        // onAddressUpdate clears instead.
        getNewTimeZone = false;
        if (!addressPending) {
            disposable.clear();
        }

        if (prayerTimesLocationUpdateListener != null) {
            prayerTimesLocationUpdateListener.updateLocation(prayerTimesLocationFragmentIndex, prayerTimesLocation);
        }
    }

    /**
     * The stored time zone stays as it was. The flag is still reset so a later address answer can
     * end the refresh.
     */
    final void onTimeZoneError(Throwable throwable) {
        getNewTimeZone = false;
        // Leaves the live stream running while the address for the current fix is pending;
        // onAddressUpdate clears it afterwards.
        if (!addressPending) {
            disposable.clear();
        }

        if (prayerTimesLocationUpdateListener != null) {
            prayerTimesLocationUpdateListener.getTimeZoneError();
        }
    }

    /**
     * Does nothing without a view. Each prayer's color is used both for its time cell and for its
     * progress bar.
     */
    private void setFragmentColors() {
        if (getView() != null) {
            binding.relativeLayoutDate.setBackgroundColor(prayerTimesLocation.getDateBackgroundColor());

            binding.textViewPrayerFajrTime.setBackgroundColor(prayerTimesLocation.getFajrTimeBackgroundColor());
            binding.textViewPrayerSunriseTime.setBackgroundColor(prayerTimesLocation.getSunriseTimeBackgroundColor());
            binding.textViewPrayerDhuhrTime.setBackgroundColor(prayerTimesLocation.getDhuhrTimeBackgroundColor());
            binding.textViewPrayerAsrTime.setBackgroundColor(prayerTimesLocation.getAsrTimeBackgroundColor());
            binding.textViewPrayerMaghribTime.setBackgroundColor(prayerTimesLocation.getMaghribTimeBackgroundColor());
            binding.textViewPrayerIshaTime.setBackgroundColor(prayerTimesLocation.getIshaTimeBackgroundColor());

            binding.progressBarFajr.setProgressColor(prayerTimesLocation.getFajrTimeBackgroundColor());
            binding.progressBarSunrise.setProgressColor(prayerTimesLocation.getSunriseTimeBackgroundColor());
            binding.progressBarDhuhr.setProgressColor(prayerTimesLocation.getDhuhrTimeBackgroundColor());
            binding.progressBarAsr.setProgressColor(prayerTimesLocation.getAsrTimeBackgroundColor());
            binding.progressBarMaghrib.setProgressColor(prayerTimesLocation.getMaghribTimeBackgroundColor());
            binding.progressBarIsha.setProgressColor(prayerTimesLocation.getIshaTimeBackgroundColor());
        }
    }

    /**
     * Does nothing before the view exists or after it is gone. Otherwise it recomputes today's
     * times, sets the notification icon, fills the time and date texts and restarts the countdown.
     */
    private void setPrayerTimesAndStartAnimation() {
        if (getView() != null) {
            prayerTimesLocation.calculateTodayPrayerTimes();

            // The off icon appears only when both notifications and pre-notifications are off;
            // either one being on shows the normal icon.
            if (!prayerTimesLocation.areNotificationsOn() && !prayerTimesLocation.arePreNotificationsOn()) {
                binding.imageViewNotifications.setImageResource(R.drawable.ic_notifications_off_white_24px);
            } else {
                binding.imageViewNotifications.setImageResource(R.drawable.ic_notifications_white_24px);
            }

            binding.textViewPrayerFajrTime.setText(prayerTimesLocation.getFajrTimeString());
            binding.textViewPrayerSunriseTime.setText(prayerTimesLocation.getSunriseTimeString());
            binding.textViewPrayerDhuhrTime.setText(prayerTimesLocation.getDhuhrTimeString());
            binding.textViewPrayerAsrTime.setText(prayerTimesLocation.getAsrTimeString());
            binding.textViewPrayerMaghribTime.setText(prayerTimesLocation.getMaghribTimeString());
            binding.textViewPrayerIshaTime.setText(prayerTimesLocation.getIshaTimeString());

            // The date text uses the location's time zone and the language stored in preferences.
            binding.textViewPrayerDate.setText(
                    DateUtil.getDateWithTimeZoneForLocale(prayerTimesLocation,
                            sharedPreferencesManager.getApplicationLanguage()));

            // Removing before posting keeps a single chain of one-second ticks. Without it, each
            // call would start another chain, and the view would update several times a second.
            handler.removeCallbacks(updateTaskRunnable);
            // A zero delay makes the first countdown update happen right away instead of one
            // second later.
            handler.postDelayed(updateTaskRunnable, 0);
        }
    }

    /**
     * Recomputes the next prayer, then enlarges its label and time, shows only its countdown and
     * sets the bars. Rows before it are full, rows after it are empty, and the next row shows
     * progress so far.
     */
    private void updatePrayerCountdown() {
        prayerTimesLocation.calculateForNextPrayer();

        int nextPrayerId = prayerTimesLocation.getNextPrayerId();
        // The completed fraction is scaled to the bar range; for example, 0.25 fills a quarter of
        // PROGRESS_BAR_MAX_VALUE.
        float nextPrayerProgress = prayerTimesLocation.getCompletedTillNextPrayer() * PROGRESS_BAR_MAX_VALUE;

        // Ids map to the highlighted row as follows: 0 Isha, 1 Fajr, 2 Sunrise, 3 Dhuhr, 5 Asr, 6
        // Maghrib. Any other id leaves the views as the previous tick set them.
        switch (nextPrayerId) {
            // Isha is highlighted. It is the last row, so all five earlier bars are full.
            case 0:
                binding.textViewPrayerFajrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerSunriseCountdown.setVisibility(View.GONE);
                binding.textViewPrayerDhuhrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerAsrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerMaghribCountdown.setVisibility(View.GONE);
                binding.textViewPrayerIshaCountdown.setVisibility(View.VISIBLE);
                binding.textViewPrayerIshaCountdown.setText(prayerTimesLocation.getNextPrayerTimeLeft());

                binding.progressBarFajr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarSunrise.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarDhuhr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarAsr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarMaghrib.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarIsha.setProgress(nextPrayerProgress);
                break;

            // Fajr is highlighted. It is the first row, so all later bars are reset to 0.
            case 1:
                binding.textViewPrayerSunriseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerFajrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerFajrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerSunriseCountdown.setVisibility(View.GONE);
                binding.textViewPrayerDhuhrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerAsrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerMaghribCountdown.setVisibility(View.GONE);
                binding.textViewPrayerIshaCountdown.setVisibility(View.GONE);
                binding.textViewPrayerFajrCountdown.setVisibility(View.VISIBLE);
                binding.textViewPrayerFajrCountdown.setText(prayerTimesLocation.getNextPrayerTimeLeft());

                binding.progressBarFajr.setProgress(nextPrayerProgress);
                binding.progressBarSunrise.setProgress(0f);
                binding.progressBarDhuhr.setProgress(0f);
                binding.progressBarAsr.setProgress(0f);
                binding.progressBarMaghrib.setProgress(0f);
                binding.progressBarIsha.setProgress(0f);
                break;

            // Sunrise is highlighted; only Fajr before it is full.
            case 2:
                binding.textViewPrayerFajrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerDhuhrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerAsrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerMaghribCountdown.setVisibility(View.GONE);
                binding.textViewPrayerIshaCountdown.setVisibility(View.GONE);
                binding.textViewPrayerSunriseCountdown.setVisibility(View.VISIBLE);
                binding.textViewPrayerSunriseCountdown.setText(prayerTimesLocation.getNextPrayerTimeLeft());

                binding.progressBarFajr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarSunrise.setProgress(nextPrayerProgress);
                binding.progressBarDhuhr.setProgress(0f);
                binding.progressBarAsr.setProgress(0f);
                binding.progressBarMaghrib.setProgress(0f);
                binding.progressBarIsha.setProgress(0f);
                break;

            // Dhuhr is highlighted; Fajr and Sunrise are full.
            case 3:
                binding.textViewPrayerFajrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerSunriseCountdown.setVisibility(View.GONE);
                binding.textViewPrayerAsrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerMaghribCountdown.setVisibility(View.GONE);
                binding.textViewPrayerIshaCountdown.setVisibility(View.GONE);
                binding.textViewPrayerDhuhrCountdown.setVisibility(View.VISIBLE);
                binding.textViewPrayerDhuhrCountdown.setText(prayerTimesLocation.getNextPrayerTimeLeft());

                binding.progressBarFajr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarSunrise.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarDhuhr.setProgress(nextPrayerProgress);
                binding.progressBarAsr.setProgress(0f);
                binding.progressBarMaghrib.setProgress(0f);
                binding.progressBarIsha.setProgress(0f);
                break;

            // Asr is highlighted; the three rows above it are full.
            case 5:
                binding.textViewPrayerFajrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerSunriseCountdown.setVisibility(View.GONE);
                binding.textViewPrayerDhuhrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerMaghribCountdown.setVisibility(View.GONE);
                binding.textViewPrayerIshaCountdown.setVisibility(View.GONE);
                binding.textViewPrayerAsrCountdown.setVisibility(View.VISIBLE);
                binding.textViewPrayerAsrCountdown.setText(prayerTimesLocation.getNextPrayerTimeLeft());

                binding.progressBarFajr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarSunrise.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarDhuhr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarAsr.setProgress(nextPrayerProgress);
                binding.progressBarMaghrib.setProgress(0f);
                binding.progressBarIsha.setProgress(0f);
                break;

            // Maghrib is highlighted; only Isha after it stays empty.
            case 6:
                binding.textViewPrayerFajrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerDhuhrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerAsrTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerIshaTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalPrayerFontSize);
                binding.textViewPrayerMaghribTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextPrayerFontSize);

                binding.textViewPrayerFajrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerSunriseCountdown.setVisibility(View.GONE);
                binding.textViewPrayerDhuhrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerAsrCountdown.setVisibility(View.GONE);
                binding.textViewPrayerIshaCountdown.setVisibility(View.GONE);
                binding.textViewPrayerMaghribCountdown.setVisibility(View.VISIBLE);
                binding.textViewPrayerMaghribCountdown.setText(prayerTimesLocation.getNextPrayerTimeLeft());

                binding.progressBarFajr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarSunrise.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarDhuhr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarAsr.setProgress(PROGRESS_BAR_MAX_VALUE);
                binding.progressBarMaghrib.setProgress(nextPrayerProgress);
                binding.progressBarIsha.setProgress(0f);
                break;
        }
    }

    /**
     * Sets the model without redrawing. It is meant for use before the view exists, since
     * onViewCreated reads the model; updatePrayerTimesLocation is the variant that refreshes the
     * view.
     */
    public void setPrayerTimesLocation(PrayerTimesLocation prayerTimesLocation) {
        this.prayerTimesLocation = prayerTimesLocation;
    }
}
