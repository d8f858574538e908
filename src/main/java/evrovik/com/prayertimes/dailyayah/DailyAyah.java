/*
 * Bundles one ayah with its surah name, header texts and a timestamp, plus an optional translation
 * ayah and the option it came from, which setTranslation sets afterwards. The five constructor
 * values are final, while the translation pair can be replaced. SharedPreferencesManager stores
 * and restores instances as Gson JSON, so every field, translation included, is part of the saved
 * form.
 */
package evrovik.com.prayertimes.dailyayah;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import evrovik.com.prayertimes.quran.Ayah;

public class DailyAyah {

    private final Ayah ayah;

    private final String surahName;

    private final String header;

    private final String headerAsText;

    private final long timestamp;

    private Ayah ayahTranslation;

    private String translationOption;

    public DailyAyah(Ayah ayah, String surahName, String header, String headerAsText, long timestamp) {
        this.ayah = ayah;
        this.surahName = surahName;
        this.header = header;
        this.headerAsText = headerAsText;
        this.timestamp = timestamp;
    }

    /**
     * Copies every field, translation included; the Ayah objects themselves are shared, not
     * cloned.
     */
    public DailyAyah(DailyAyah dailyAyah) {
        ayah = dailyAyah.ayah;
        surahName = dailyAyah.surahName;
        header = dailyAyah.header;
        headerAsText = dailyAyah.headerAsText;
        timestamp = dailyAyah.timestamp;

        this.ayahTranslation = dailyAyah.ayahTranslation;
        this.translationOption = dailyAyah.translationOption;
    }

    public void setTranslation(Ayah ayahTranslation, String translationOption) {
        this.ayahTranslation = ayahTranslation;
        this.translationOption = translationOption;
    }

    public Ayah getAyah() {
        return ayah;
    }

    public String getHeader() {
        return header;
    }

    public String getHeaderAsText() {
        return headerAsText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTranslationOption() {
        return translationOption;
    }

    public Integer getVerseNo() {
        return ayah.getVerseNumber();
    }

    /**
     * Joins the ayah and its translation with a newline, so setTranslation must have run first;
     * the 1.25 size span covers only the first part, the original verse.
     */
    public SpannableString getAyahWithTranslation() {
        final String ayahWithTranslation = ayah.getVerse() + "\n" + ayahTranslation.getVerse();

        SpannableString ayahWithTranslationSpannable = new SpannableString(ayahWithTranslation);

        ayahWithTranslationSpannable.setSpan(new RelativeSizeSpan(1.25f), 0, ayah.getVerse().length(), 0); // set size

        return ayahWithTranslationSpannable;
    }
}
