/*
 * Checks the screen that shares a daily ayah as an image. The header and the combined Arabic and
 * translation text appear on a card coloured by the theme id in the intent. Moving the pager to
 * another page recolours the card. The Share action writes a JPEG of the card into the cache's
 * images folder and offers it through a chooser with a content URI. The DailyAyah is passed as
 * JSON, so the activity reads back the object the test built.
 */
package evrovik.com.prayertimes.ui.share;

import static evrovik.com.prayertimes.TestSupport.context;
import static evrovik.com.prayertimes.TestSupport.idle;
import static evrovik.com.prayertimes.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.quran.Ayah;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAsImageActivityTest {

    @Test
    public void showsTheAyahOnTheThemeCardAndSharesItAsAJpeg() throws Exception {
        // JSON in the shape the Ayah constructor parses. %s takes the verse text, ARABIC or
        // TRANSLATION, so each part can be found in the shown text.
        String json = "{\"quran\":{\"e\":{\"262\":{\"id\":262,\"surah\":2,\"ayah\":255,\"verse\":\"%s\"}}}}";
        // The header shows the last of the three name strings, "Al-Baqara (2:255)".
        DailyAyah dailyAyah = new DailyAyah(new Ayah(String.format(json, "ARABIC")), "Al-Baqara",
                "Al-Baqara, ayah 255", "Al-Baqara (2:255)", 0);
        dailyAyah.setTranslation(new Ayah(String.format(json, "TRANSLATION")), "en.hilali");
        // daily_ayah_theme_id 3 opens on the theme whose card colour is antarctica_daily_ayah.
        Intent intent = new Intent(context(), TextAsImageActivity.class)
                .putExtra("daily_ayah", new Gson().toJson(dailyAyah))
                .putExtra("daily_ayah_theme_id", 3);
        TextAsImageActivity activity = Robolectric.buildActivity(TextAsImageActivity.class, intent).setup().get();
        idle();
        assertEquals("Al-Baqara (2:255)", ((TextView) activity.findViewById(R.id.text_view_daily_ayah_header)).getText().toString());
        // The Arabic verse comes first, and the translation follows after one newline.
        assertEquals("ARABIC\nTRANSLATION", ((TextView) activity.findViewById(R.id.text_view_daily_ayah)).getText().toString());
        View card = activity.findViewById(R.id.relative_layout_text_as_image);
        assertEquals(color(R.color.antarctica_daily_ayah), ((ColorDrawable) card.getBackground()).getColor());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(5);
        // Page 5 is the tropical theme. Idling the main looper for a second lets the page change
        // settle before the colour is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(color(R.color.tropical_daily_ayah), ((ColorDrawable) card.getBackground()).getColor());

        ArrayList<View> share = new ArrayList<>();
        // The share button is found through its content description, Share.
        activity.getWindow().getDecorView().findViewsWithText(share, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        // Polls until an activity has been started before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the app's file provider authority and names the single file in
        // cache/images.
        assertEquals("evrovik.com.prayertimes.fileprovider", uri.getAuthority());
        File[] images = new File(activity.getCacheDir(), "images").listFiles();
        assertEquals(1, images.length);
        assertEquals(images[0].getName(), uri.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(images[0].toPath());
        // FF D8 is the JPEG start-of-image marker, so the file is JPEG-encoded.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The decoded image has the card's exact size, so the card alone is drawn, not the whole
        // window.
        assertEquals(card.getWidth(), image.getWidth());
        assertEquals(card.getHeight(), image.getHeight());
    }

    /**
     * Resolves a colour resource to its ARGB int so it can be compared with
     * ColorDrawable.getColor.
     */
    private static int color(int id) {
        return ContextCompat.getColor(context(), id);
    }
}
