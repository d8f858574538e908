/*
 * Parses one ayah from a JSON string in which the details sit three objects deep, each level under
 * its first key. The third level's key is read as the verse number, and its object supplies the
 * ayah, surah and verse text that the getters return.
 */
package evrovik.com.prayertimes.quran;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Ayah {

    private int ayah, surah, verseNumber;
    private String verse;

    public Ayah(String ayahJsonString) throws JSONException {

        // The ayah details are nested three objects deep, each under its first key
        JSONObject ayahJson = new JSONObject(ayahJsonString);

        Iterator<String> iterator = ayahJson.keys();

        // Only the first key at each level is read and any others are ignored; an empty object
        // makes next() throw.
        String key = iterator.next();
        String value = ayahJson.getString(key);

        JSONObject numberedJson = new JSONObject(value);

        iterator = numberedJson.keys();
        String verseNumberKey = iterator.next();
        value = numberedJson.getString(verseNumberKey);

        JSONObject verseJson = new JSONObject(value);

        iterator = verseJson.keys();
        String verseNumberString = iterator.next();
        value = verseJson.getString(verseNumberString);
        // That key must be an integer string: a key of "7" gives verseNumber 7, and a non-numeric
        // key throws NumberFormatException.
        verseNumber = Integer.parseInt(verseNumberString);

        JSONObject ayahDetailsJson = new JSONObject(value);
        // All three fields are required; a missing one makes the constructor throw JSONException.
        ayah = ayahDetailsJson.getInt("ayah");
        surah = ayahDetailsJson.getInt("surah");
        verse = ayahDetailsJson.getString("verse");

    }

    public int getAyah() {
        return ayah;
    }

    public int getSurah() {
        return surah;
    }

    public int getVerseNumber() {
        return verseNumber;
    }

    public String getVerse() {
        return verse;
    }
}
