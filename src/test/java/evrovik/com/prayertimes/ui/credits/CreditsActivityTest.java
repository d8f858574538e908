/*
 * Builds CreditsActivity and checks that its list has one row for each entry in the label array,
 * with the message at the same index beside it.
 */
package evrovik.com.prayertimes.ui.credits;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CreditsActivityTest {

    @Test
    public void listShowsEachCreditsLabelWithItsMessage() {
        CreditsActivity activity = Robolectric.buildActivity(CreditsActivity.class).setup().visible().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_credits);
        String[] labels = activity.getResources().getStringArray(R.array.credits_list_label);
        String[] messages = activity.getResources().getStringArray(R.array.credits_list_message);

        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(list, i, R.id.text_view_label));
            assertEquals(messages[i], text(list, i, R.id.text_view_message));
        }
        // Row 1 is also pinned to literal text, so reordered arrays are caught, not only labels
        // and messages that don't match.
        assertEquals("Retrofit", text(list, 1, R.id.text_view_label));
        assertEquals("Square, Inc. Apache License 2.0", text(list, 1, R.id.text_view_message));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
