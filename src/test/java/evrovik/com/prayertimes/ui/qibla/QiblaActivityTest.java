/*
 * Robolectric test of the qibla screen for an Istanbul location passed as JSON in the intent.
 * Accelerometer and magnetometer sensors are registered with the shadow SensorManager before the
 * activity starts. The test takes the GoogleMap from the map fragment nested in the qibla fragment
 * and reads its private polyline and marker lists by reflection, then checks the line and markers
 * against SphericalUtil headings. Finally it sends a run of sensor readings and checks that the
 * map camera turns to match.
 */
package evrovik.com.prayertimes.ui.qibla;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import evrovik.com.prayertimes.R;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class QiblaActivityTest {

    @Test
    public void drawsTheLineTowardsTheKaabaAndTurnsTheMapWithTheCompass() throws Exception {
        // Both sensors are added before the activity is built, so they are available to the
        // activity when it registers for sensor events.
        ShadowSensorManager sensors = shadowOf(context().getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        LatLng istanbul = new LatLng(41.0082, 28.9784);
        Intent intent = new Intent(context(), QiblaActivity.class)
                .putExtra("prayer_times_location_lat_lng", new Gson().toJson(istanbul))
                .putExtra("prayer_times_location_short_name", "Istanbul");
        QiblaActivity activity = Robolectric.buildActivity(QiblaActivity.class, intent).setup().get();
        idle();
        assertEquals("Istanbul", activity.getTitle().toString());

        Fragment qibla = activity.getSupportFragmentManager().findFragmentById(R.id.container_qibla_fragment);
        // A one-element array lets the lambda store the map; map[0] is read on the next line, so
        // the callback must already have run inside getMapAsync.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) qibla.getChildFragmentManager().findFragmentById(R.id.container_map))
                .getMapAsync(ready -> map[0] = ready);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map[0].getMapType());
        // The private "polylines" list is read by reflection through field().
        List<PolylineOptions> lines = field(map[0], "polylines");
        List<LatLng> line = lines.get(0).getPoints();
        assertEquals(1, lines.size());
        assertEquals(istanbul.latitude, line.get(0).latitude, 1e-9);
        // The heading from Istanbul to the line's far end must match the heading to the given
        // target within 0.01 degrees and lie between 151 and 152, roughly south-southeast.
        double heading = SphericalUtil.computeHeading(istanbul, line.get(1));
        assertEquals(SphericalUtil.computeHeading(istanbul, new LatLng(21.42250833, 39.82616111)), heading, 0.01);
        assertTrue(String.valueOf(heading), heading > 151 && heading < 152);
        // Two markers: the first is titled with the qibla string and lies on the same heading, the
        // second sits on the user's location.
        List<MarkerOptions> markers = field(map[0], "markers");
        assertEquals(2, markers.size());
        assertEquals(context().getString(R.string.qibla), markers.get(0).getTitle());
        assertEquals(heading, SphericalUtil.computeHeading(istanbul, markers.get(0).getPosition()), 0.01);
        assertEquals(istanbul.latitude, markers.get(1).getPosition().latitude, 1e-9);

        // Lying flat with the top edge pointing east: magnetic north is to the device's left.
        assertEquals(0, map[0].getCameraPosition().bearing, 0);
        // Gravity along +z means the device lies face up; the field's horizontal part is -30 on x,
        // so magnetic north is at the device's left and the top edge faces east, an azimuth of 90
        // degrees. Twenty pairs of readings are sent before the bearing is checked.
        for (int i = 0; i < 20; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {-30, 0, -40}).build());
        }
        assertEquals(90, map[0].getCameraPosition().bearing, 0.5);
    }

    /**
     * Reads a declared field of GoogleMap by name; a missing field throws
     * ReflectiveOperationException and the unchecked cast trusts the caller's element type.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> field(GoogleMap map, String name) throws ReflectiveOperationException {
        Field field = GoogleMap.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(map);
    }
}
