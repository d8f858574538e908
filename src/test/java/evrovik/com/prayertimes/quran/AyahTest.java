/*
 * Checks that Ayah reads the nested quran, edition and number JSON into its fields, and that
 * malformed input throws.
 */
package evrovik.com.prayertimes.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;

public class AyahTest {

    @Test
    public void readsTheAyahNestedUnderEditionAndNumberAndRejectsAMalformedOne() throws Exception {
        Ayah ayah = new Ayah("{\"quran\":{\"en.hilali\":{\"262\":{\"id\":262,\"surah\":2,\"ayah\":255,\"verse\":\"Allah\"}}}}");
        assertEquals(2, ayah.getSurah());
        assertEquals(255, ayah.getAyah());
        assertEquals(262, ayah.getVerseNumber());
        assertEquals("Allah", ayah.getVerse());

        // A record without id or verse fails with JSONException, as does a quran value that is not
        // an object.
        assertThrows(JSONException.class, () -> new Ayah("{\"quran\":{\"en.hilali\":{\"262\":{\"surah\":2,\"ayah\":255}}}}"));
        assertThrows(JSONException.class, () -> new Ayah("{\"quran\":\"none\"}"));
        // The key under the edition is parsed as an integer, so 2:255 raises
        // NumberFormatException.
        assertThrows(NumberFormatException.class,
                () -> new Ayah("{\"quran\":{\"en.hilali\":{\"2:255\":{\"surah\":2,\"ayah\":255,\"verse\":\"x\"}}}}"));
    }
}
