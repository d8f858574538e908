/*
 * Robolectric tests for the setup wizard. One test walks its four pages with the Next and Prev
 * buttons and checks the titles, button states and the RESULT_OK finish. The other opens the
 * activity with single-page extras and checks that only that page shows, with the tab strip and
 * the bottom bar hidden.
 */
package evrovik.com.prayertimes.ui.setup;

import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Test
    public void wizardWalksItsFourPagesWithPrevAndNextAndDoneFinishesWithOk() {
        saveLocations(istanbul(1));
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Button prev = activity.findViewById(R.id.button_prev);
        Button next = activity.findViewById(R.id.button_next);

        // Each loop step checks the title and current page, Prev hidden only on page 0, and the
        // label "Done" only on the last page; Next is clicked on the first three pages only, with
        // idle() letting each page change finish.
        String[] titles = {"Language", "Locations", "Notifications", "Translation"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, prev.getVisibility());
            assertEquals(i < 3 ? "Next" : "Done", next.getText().toString());
            if (i < 3) {
                next.performClick();
                TestSupport.idle();
            }
        }
        // Back from page 3 to page 2, then Next returns to page 3 without finishing.
        prev.performClick();
        assertEquals(2, pager.getCurrentItem());
        next.performClick();
        assertFalse(activity.isFinishing());
        // Next labelled "Done" finishes the wizard with RESULT_OK.
        next.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void pageExtrasShowOnePageAloneAndLocationExtrasWinOverTabIndex() {
        // tab_index alone picks its page; first_location and fab_new_location both choose
        // Locations, and fab_new_location wins over tab_index 2.
        assertSinglePage(new Intent().putExtra("tab_index", 3), "Translation");
        assertSinglePage(new Intent().putExtra("first_location", true), "Locations");
        assertSinglePage(new Intent().putExtra("fab_new_location", true).putExtra("tab_index", 2), "Locations");
    }

    /**
     * Saves a location, starts a fresh activity with the extras, and expects a one-page adapter
     * with the given title.
     */
    private static void assertSinglePage(Intent extras, String title) {
        saveLocations(istanbul(1));
        Intent intent = new Intent(TestSupport.context(), SetupActivity.class).putExtras(extras);
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(title, pager.getAdapter().getPageTitle(0).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_bottom_bar).getVisibility());
    }
}
