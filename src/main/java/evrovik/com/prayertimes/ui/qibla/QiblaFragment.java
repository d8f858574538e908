/*
 * Shows the direction toward fixed Kaaba coordinates on a hybrid Google Map. The map is centred on
 * a location parsed from the fragment's arguments. The heading is computed once from the location
 * to the Kaaba. A line and an icon are drawn along it when the map is ready. Accelerometer and
 * magnetometer readings are smoothed and turned into a compass azimuth. The camera is then rotated
 * to match, so the drawn line points the real way while the device turns. The sensors are
 * registered in onStart/onResume and unregistered in onPause/onStop.
 */
package evrovik.com.prayertimes.ui.qibla;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.databinding.FragmentQiblaBinding;

public class QiblaFragment extends Fragment
        implements OnMapReadyCallback, SensorEventListener {

    private static final double KAABA_LAT = 21.42250833;
    private static final double KAABA_LONG = 39.82616111;
    /**
     * Smoothing weight: each reading keeps 97% of the old value and takes 3% of the new one.
     */
    private static final float ALPHA = 0.97f;
    /**
     * Both start at zero, so no rotation matrix can be built until real readings have moved them
     * away from zero.
     */
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private Sensor magneticSensor;
    private LatLng latLng;
    private GoogleMap map;
    private double qiblaHeading;
    /**
     * Device heading in degrees, kept in [0, 360) and used as the camera bearing.
     */
    private float azimuth = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // The argument must be a JSON object with the latitude and longitude fields LatLng uses.
        // If the key is absent, latLng becomes null and the heading computation later fails.
        latLng = gson.fromJson(getArguments().getString("prayer_times_location_lat_lng"), LatLng.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQiblaBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qibla, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        fragment.getMapAsync(this);
        // getMapAsync is called before the transaction; onMapReady arrives later and is the point
        // from which map is non-null.
        fm.beginTransaction().replace(R.id.container_map, fragment).commit();

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LatLng qiblaLatLng = new LatLng(KAABA_LAT, KAABA_LONG);
        // Heading in degrees clockwise from north, in [-180, 180). It is computed once here and
        // reused by drawQiblaKaaba.
        qiblaHeading = SphericalUtil.computeHeading(latLng, qiblaLatLng);
    }

    @Override
    public void onStart() {
        super.onStart();
        compassStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        compassStart();
    }

    @Override
    public void onPause() {
        compassStop();
        super.onPause();
    }

    @Override
    public void onStop() {
        compassStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        map.getUiSettings().setAllGesturesEnabled(false);

        drawQiblaKaaba();
        map.addMarker(new MarkerOptions().position(latLng));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Guards the shared smoothing arrays and azimuth for the whole update.
        synchronized (this) {
            // low-pass filter the raw sensor readings
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Example: with mGravity[0] at 0 and a constant raw 9.81, the first step gives
                // 0.97*0 + 0.03*9.81 ≈ 0.294. Each later step closes 3% of the remaining gap.
                mGravity[0] = ALPHA * mGravity[0] + (1 - ALPHA) * event.values[0];
                mGravity[1] = ALPHA * mGravity[1] + (1 - ALPHA) * event.values[1];
                mGravity[2] = ALPHA * mGravity[2] + (1 - ALPHA) * event.values[2];
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic[0] = ALPHA * mGeomagnetic[0] + (1 - ALPHA) * event.values[0];
                mGeomagnetic[1] = ALPHA * mGeomagnetic[1] + (1 - ALPHA) * event.values[1];
                mGeomagnetic[2] = ALPHA * mGeomagnetic[2] + (1 - ALPHA) * event.values[2];
            }

            // These locals named R shadow the resource class R inside this method.
            float R[] = new float[9];
            float I[] = new float[9];
            // Returns false when the gravity and field vectors give no valid orientation. In that
            // case the camera is left unchanged.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);

            if (success) {
                float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);
                azimuth = (float) Math.toDegrees(orientation[0]);
                // Maps getOrientation's signed range to [0, 360); for example -90 becomes
                // (−90+360)%360 = 270.
                azimuth = (azimuth + 360) % 360;
                updateCamera();
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }

    private void compassStart() {
        // Both sensors feed the same listener. onSensorChanged tells them apart by event type.
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    private void compassStop() {
        // Removes this listener from every sensor at once. Calling it in both onPause and onStop
        // just repeats the removal.
        sensorManager.unregisterListener(this);
    }

    private void drawQiblaKaaba() {
        // Point 250 metres from the location along the qibla heading; it is the far end of the
        // drawn line.
        LatLng qiblaKaabaLatLng = SphericalUtil.computeOffset(latLng, 250, qiblaHeading);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        // Clearing first removes anything drawn before; onMapReady adds the location marker after
        // this call, so it survives.
        map.clear();

        // A fraction of 1.05 puts the Kaaba icon 5% past the line's end, about 262.5 m out. Its
        // centre anchor then sits just beyond the polyline tip.
        map.addMarker(new MarkerOptions()
                .position(SphericalUtil.interpolate(latLng, qiblaKaabaLatLng, 1.05))
                .title(getActivity().getResources().getString(R.string.qibla))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_kaaba)));

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(latLng, qiblaKaabaLatLng)
                .color(ContextCompat.getColor(getActivity(), R.color.rainbow_tab_layout_selected_tab_indicator))
                .width(5);
        map.addPolyline(polylineOptions);
    }

    private void updateCamera() {
        if (map != null) {
            // The camera stays on the location and only the bearing follows the device azimuth.
            // The fixed tilt and zoom give a close, slanted street-level view.
            CameraPosition currentPlace = new CameraPosition.Builder()
                    .target(latLng)
                    .bearing(azimuth)
                    .tilt(65.5f)
                    .zoom(18f)
                    .build();

            map.moveCamera(CameraUpdateFactory.newCameraPosition(currentPlace));
        }
    }
}
