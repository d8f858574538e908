/*
 * Chooses the app language: the device's language if it appears in the given list, otherwise "en".
 */
package evrovik.com.prayertimes.util;

import java.util.Arrays;
import java.util.Locale;

public class LanguageUtil {

    private static final String DEFAULT_APPLICATION_LANGUAGE = "en";

    public static String getAvailableDefaultLanguage(String[] availableLanguageList) {
        String defaultLanguage = Locale.getDefault().getLanguage();
        // The check is an exact string match, so a device set to "de" with a list of {"en", "tr"}
        // falls back to "en".
        if (!Arrays.asList(availableLanguageList).contains(defaultLanguage)) {
            defaultLanguage = DEFAULT_APPLICATION_LANGUAGE;
        }
        return defaultLanguage;
    }

}
