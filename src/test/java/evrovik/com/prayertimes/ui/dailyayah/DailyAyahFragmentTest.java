/*
 * Tests the daily ayah fragment inside MainActivity against a MockWebServer standing in for the
 * Quran API. quran-simple requests for any number get ARABIC, the en.hilali request for 2:255 gets
 * TRANSLATION as verse 262, other paths get 404, and a non-200 status set by a test overrides
 * everything. Checks cover the fragment text, the DailyAyah stored in preferences, the favourite
 * map, share intents and error snackbars. The server's request count shows whether a stored ayah
 * was reused or fetched again.
 */
package evrovik.com.prayertimes.ui.dailyayah;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.istanbul;
import static evrovik.com.prayertimes.TestSupport.prefs;
import static evrovik.com.prayertimes.TestSupport.saveLocations;
import static evrovik.com.prayertimes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.ui.main.MainActivity;
import evrovik.com.prayertimes.ui.share.TextAsImageActivity;
import evrovik.com.prayertimes.util.DateUtil;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyAyahFragmentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the test thread and read by the dispatcher on MockWebServer's own thread, hence
     * volatile.
     */
    private volatile int status = 200;
    private MainActivity activity;
    private View fragmentView;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any ayah number in a quran-simple path is answered, with that number as key and
                // id, so the Arabic side works whichever ayah is chosen.
                Matcher arabic = Pattern.compile("/ayah/(\\d+)/quran-simple").matcher(request.getPath());
                if (status != 200) {
                    return new MockResponse().setResponseCode(status);
                } else if (arabic.matches()) {
                    return answer("quran-simple", Integer.parseInt(arabic.group(1)), "ARABIC");
                } else if (request.getPath().equals("/ayah/2:255/en.hilali")) {
                    return answer("en.hilali", 262, "TRANSLATION");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("quran.api.url", server.url("/").toString());
        saveLocations(istanbul(1));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheAyahWithTranslationAndKeepsItForTheDay() {
        start();
        waitFor(() -> !text(R.id.text_view_daily_ayah).isEmpty());
        // The Arabic text and the translation are joined by a newline.
        assertEquals("ARABIC\nTRANSLATION", text(R.id.text_view_daily_ayah));
        // The mock sends no surah name, so the header's Al-Baqara comes from surah number 2.
        assertEquals("Al-Baqara, ayah 255", text(R.id.text_view_daily_ayah_header));
        DailyAyah stored = prefs().getDailyAyah().get();
        assertEquals("ARABIC\nTRANSLATION", stored.getAyahWithTranslation().toString());

        // A second start on the same day must reuse the stored ayah, so the count stays at 2: one
        // Arabic request and one translation request.
        start();
        idle();
        assertEquals("ARABIC\nTRANSLATION", text(R.id.text_view_daily_ayah));
        assertEquals(2, server.getRequestCount());

        // Dated two days back (2 × 86,400,000 ms), the stored ayah is stale, so the next start
        // fetches again and the count goes from 2 to 4.
        DailyAyah older = new DailyAyah(stored.getAyah(), "Al-Baqara", "", "", stored.getTimestamp() - 2 * 86_400_000L);
        older.setTranslation(stored.getAyah(), "en.hilali");
        prefs().saveDailyAyah(older);
        start();
        waitFor(() -> text(R.id.text_view_daily_ayah).endsWith("TRANSLATION"));
        assertEquals(4, server.getRequestCount());
        assertTrue(DateUtil.isTimestampSameDayAsToday(prefs().getDailyAyah().get().getTimestamp()));
    }

    @Test
    public void favouriteTogglesTheStoredFavouritesWithUndo() {
        startWithAyah();
        // Favourites are keyed by the ayah's verse number.
        int verseNo = prefs().getDailyAyah().get().getVerseNo();
        fragmentView.findViewById(R.id.button_daily_ayah_favorite).performClick();
        assertTrue(prefs().loadDailyAyahFavMap().containsKey(verseNo));

        fragmentView.findViewById(R.id.button_daily_ayah_favorite).performClick();
        assertFalse(prefs().loadDailyAyahFavMap().containsKey(verseNo));
        // The second click removes the entry at once and offers undo in a snackbar, whose action
        // puts it back.
        waitFor(() -> snackbar().equals(context().getString(R.string.favorite_ayah_removed)));
        activity.findViewById(R.id.snackbar_action).performClick();
        assertTrue(prefs().loadDailyAyahFavMap().containsKey(verseNo));
    }

    @Test
    public void sharesAsTextOrImageAndExpandsOverThePrayerTimes() {
        startWithAyah();
        Spinner share = fragmentView.findViewById(R.id.spinner_daily_ayah_share);
        // The spinner already shows item 0, and selecting the current position fires no selection
        // event, so item 1 (text share through a chooser) is picked before item 0.
        share.setSelection(1);
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the ayah with its translation, then the surah name with surah:ayah.
        assertEquals("ARABIC\nTRANSLATION\nAl-Baqara (2:255)", sent.getStringExtra(Intent.EXTRA_TEXT));

        share.setSelection(0);
        idle();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextAsImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("daily_ayah").contains("TRANSLATION"));
        assertEquals(0, image.getIntExtra("daily_ayah_theme_id", -1));

        View cover = activity.findViewById(R.id.linear_layout_prayer_times_fragments_cover);
        // Expanding hides the prayer times cover; the 500 ms idle lets the expand's delayed work
        // run before collapse is clicked.
        fragmentView.findViewById(R.id.button_daily_ayah_expand).performClick();
        assertEquals(View.GONE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        fragmentView.findViewById(R.id.button_daily_ayah_collapse).performClick();
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    @Test
    public void offlineAndServerErrorsShowTheirMessages() {
        ConnectivityManager connectivity = context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the offline message appears and no request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        waitFor(() -> snackbar().equals(context().getString(R.string.error_no_internet)));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        status = 500;
        // The snackbar's retry now reaches the server, which answers 500.
        activity.findViewById(R.id.snackbar_action).performClick();
        waitFor(() -> snackbar().equals(context().getString(R.string.error_daily_ayah)));
        // One request in all: none while offline, and the 500 on the first fetch ends the attempt
        // before any second request.
        assertEquals(1, server.getRequestCount());
    }

    private void start() {
        // A fresh MainActivity on each call, so a second start in the same test shows what is
        // stored, not a view already on screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragmentView = activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment_daily_ayah).getView();
    }

    private void startWithAyah() {
        start();
        waitFor(() -> !text(R.id.text_view_daily_ayah).isEmpty());
    }

    private String text(int id) {
        return ((TextView) fragmentView.findViewById(id)).getText().toString();
    }

    private String snackbar() {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // The snackbar text view is null until one is shown, so waitFor can keep polling.
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Builds the API's nested shape with the number as both key and id; surah and ayah are fixed
     * at 2 and 255.
     */
    private static MockResponse answer(String edition, int number, String verse) {
        return new MockResponse().setBody(String.format(
                "{\"quran\":{\"%s\":{\"%d\":{\"id\":%d,\"surah\":2,\"ayah\":255,\"verse\":\"%s\"}}}}",
                edition, number, number, verse));
    }
}
