/*
 * Looks up a surah's name in a fixed array of 114 Latin transliterations, indexed by surah number
 * minus one. surahName also takes a name type and answers only type 1.
 */
package evrovik.com.prayertimes.quran;

/**
 * Surah names by surah number (1 to 114).
 */
public class QuranJs {

    /**
     * The only name type kept: the Latin transliteration.
     */
    private static final int TYPE_TRANSLITERATED = 1;

    /**
     * Index 0 holds surah 1, so the names must stay complete and in surah order; for example,
     * surah 114 reads index 113, "An-Naas".
     */
    private static final String[] TRANSLITERATED_NAMES = {
            "Al-Faatiha", "Al-Baqara", "Aal-i-Imraan", "An-Nisaa", "Al-Maaida", "Al-An'aam",
            "Al-A'raaf", "Al-Anfaal", "At-Tawba", "Yunus", "Hud", "Yusuf", "Ar-Ra'd", "Ibrahim",
            "Al-Hijr", "An-Nahl", "Al-Israa", "Al-Kahf", "Maryam", "Taa-Haa", "Al-Anbiyaa",
            "Al-Hajj", "Al-Muminoon", "An-Noor", "Al-Furqaan", "Ash-Shu'araa", "An-Naml",
            "Al-Qasas", "Al-Ankaboot", "Ar-Room", "Luqman", "As-Sajda", "Al-Ahzaab", "Saba",
            "Faatir", "Yaseen", "As-Saaffaat", "Saad", "Az-Zumar", "Al-Ghaafir", "Fussilat",
            "Ash-Shura", "Az-Zukhruf", "Ad-Dukhaan", "Al-Jaathiya", "Al-Ahqaf", "Muhammad",
            "Al-Fath", "Al-Hujuraat", "Qaaf", "Adh-Dhaariyat", "At-Tur", "An-Najm", "Al-Qamar",
            "Ar-Rahmaan", "Al-Waaqia", "Al-Hadid", "Al-Mujaadila", "Al-Hashr", "Al-Mumtahana",
            "As-Saff", "Al-Jumu'a", "Al-Munaafiqoon", "At-Taghaabun", "At-Talaaq", "At-Tahrim",
            "Al-Mulk", "Al-Qalam", "Al-Haaqqa", "Al-Ma'aarij", "Nooh", "Al-Jinn", "Al-Muzzammil",
            "Al-Muddaththir", "Al-Qiyaama", "Al-Insaan", "Al-Mursalaat", "An-Naba",
            "An-Naazi'aat", "Abasa", "At-Takwir", "Al-Infitaar", "Al-Mutaffifin", "Al-Inshiqaaq",
            "Al-Burooj", "At-Taariq", "Al-A'laa", "Al-Ghaashiya", "Al-Fajr", "Al-Balad",
            "Ash-Shams", "Al-Lail", "Ad-Dhuhaa", "Ash-Sharh", "At-Tin", "Al-Alaq", "Al-Qadr",
            "Al-Bayyina", "Az-Zalzala", "Al-Aadiyaat", "Al-Qaari'a", "At-Takaathur", "Al-Asr",
            "Al-Humaza", "Al-Fil", "Quraish", "Al-Maa'un", "Al-Kawthar", "Al-Kaafiroon", "An-Nasr",
            "Al-Masad", "Al-Ikhlaas", "Al-Falaq", "An-Naas"
    };

    /**
     * Type 1 gives the transliterated name, e.g. surah 2 is "Al-Baqara". Other types are not kept
     * and give null.
     */
    public String surahName(int surah, int type) {
        // The type is checked before the number, so a wrong type gives null even for a surah
        // number out of range.
        if (type != TYPE_TRANSLITERATED) {
            return null;
        }
        // A number outside 1 to 114 falls outside the array and throws
        // ArrayIndexOutOfBoundsException; surah 0, for example, reads index -1.
        return TRANSLITERATED_NAMES[surah - 1];
    }
}
