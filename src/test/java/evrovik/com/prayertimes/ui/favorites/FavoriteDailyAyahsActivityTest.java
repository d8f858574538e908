/*
 * Exercises FavoriteDailyAyahsActivity over favourites saved straight into preferences. An empty
 * map shows the no-favourites text, and saved entries become rows in map order with their header
 * and ayah text. The share spinner sends text or opens TextAsImageActivity. The favourite button
 * removes an entry only after the dialog is confirmed, and a snackbar undo brings it back in both
 * the map and the list.
 */
package evrovik.com.prayertimes.ui.favorites;

import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.quran.Ayah;
import evrovik.com.prayertimes.ui.share.TextAsImageActivity;
import java.util.LinkedHashMap;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDailyAyahsActivityTest {

    @Test
    public void listsFavouritesRemovesThemAfterConfirmationWithUndoAndSharesThem() throws Exception {
        // Nothing is saved yet, so the empty-state text shows.
        assertEquals(View.VISIBLE, start().findViewById(R.id.text_view_no_favorite_ayahs).getVisibility());

        // A LinkedHashMap keeps 262 ahead of 1, which the row-order assertions rely on.
        LinkedHashMap<Integer, DailyAyah> favourites = new LinkedHashMap<>();
        favourites.put(262, favourite(262, 2, 255, "Al-Baqara"));
        favourites.put(1, favourite(1, 1, 1, "Al-Faatiha"));
        prefs().saveDailyAyahFavMap(favourites);
        FavoriteDailyAyahsActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, activity.findViewById(R.id.text_view_no_favorite_ayahs).getVisibility());
        assertEquals("Al-Baqara, ayah 255", text(row(list, 0), R.id.text_view_daily_ayah_header));
        // The row text is the verse, then the translation, one per line.
        assertEquals("VERSE 262\nTRANSLATION 262", text(row(list, 0), R.id.text_view_daily_ayah));
        assertEquals("Al-Faatiha, ayah 1", text(row(list, 1), R.id.text_view_daily_ayah_header));

        // Item 0, already selected, is picked first.
        ((Spinner) row(list, 1).findViewById(R.id.spinner_daily_ayah_share)).setSelection(0);
        idle();
        assertEquals(TextAsImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((Spinner) row(list, 1).findViewById(R.id.spinner_daily_ayah_share)).setSelection(1);
        idle();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("VERSE 1\nTRANSLATION 1\nAl-Faatiha (1:1)", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The click alone only opens the dialog; both entries stay until the positive button is
        // pressed.
        row(list, 0).findViewById(R.id.button_daily_ayah_fav).performClick();
        idle();
        assertEquals(2, prefs().loadDailyAyahFavMap().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Set.of(1), prefs().loadDailyAyahFavMap().keySet());
        // The list shrinks as well, not just the stored map.
        assertEquals(1, list.getChildCount());

        // The undo snackbar may show after a delay, so the test polls for its action view.
        waitFor(() -> activity.findViewById(R.id.snackbar_action) != null);
        activity.findViewById(R.id.snackbar_action).performClick();
        idle();
        assertEquals(Set.of(262, 1), prefs().loadDailyAyahFavMap().keySet());
        assertEquals(2, list.getChildCount());
        // The row that shows the restored ayah shares that ayah.
        int restored = text(row(list, 0), R.id.text_view_daily_ayah_header).startsWith("Al-Baqara") ? 0 : 1;
        ((Spinner) row(list, restored).findViewById(R.id.spinner_daily_ayah_share)).setSelection(1);
        idle();
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("VERSE 262\nTRANSLATION 262\nAl-Baqara (2:255)", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static FavoriteDailyAyahsActivity start() {
        FavoriteDailyAyahsActivity activity = Robolectric.buildActivity(FavoriteDailyAyahsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static DailyAyah favourite(int number, int surah, int ayah, String surahName) throws Exception {
        // %1$d reuses the first argument, so the number is the key, the id and the verse suffix;
        // e.g. 262 with VERSE gives the verse "VERSE 262".
        String json = "{\"quran\":{\"e\":{\"%d\":{\"id\":%1$d,\"surah\":%d,\"ayah\":%d,\"verse\":\"%s %1$d\"}}}}";
        // The header "name, ayah n" and the share suffix "name (surah:ayah)" are built here, with
        // timestamp 0.
        DailyAyah favourite = new DailyAyah(new Ayah(String.format(json, number, surah, ayah, "VERSE")), surahName,
                surahName + ", ayah " + ayah, surahName + " (" + surah + ":" + ayah + ")", 0);
        favourite.setTranslation(new Ayah(String.format(json, number, surah, ayah, "TRANSLATION")), "en.hilali");
        return favourite;
    }

    private static View row(RecyclerView list, int position) {
        // Looks rows up by adapter position, since child order can differ from it after a removal
        // and an undo.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
