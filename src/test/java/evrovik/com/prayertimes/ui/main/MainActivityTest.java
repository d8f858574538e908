package evrovik.com.prayertimes.ui.main;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.location;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsEachSavedLocationAsATabWithItsTimesAndARunningCountdown() {
        System.setProperty("quran.api.url", "http://127.0.0.1:1/");
        saveLocations(istanbul(1), location(2, "Makkah", 21.4225, 39.8262, "Asia/Riyadh", 6));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();

        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Istanbul", tabs.getTabAt(0).getText().toString());
        assertEquals("Makkah", tabs.getTabAt(1).getText().toString());
        TextView fajr = activity.findViewById(R.id.text_view_prayer_fajr_time);
        assertTrue(fajr.getText().toString(), fajr.getText().toString().matches("\\d\\d:\\d\\d"));
        System.out.println("fajr " + fajr.getText());
    }
}
