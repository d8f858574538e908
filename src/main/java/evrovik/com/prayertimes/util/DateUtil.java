/*
 * Builds localized date strings for a location and checks whether a timestamp falls on today. Both
 * formatters use the location's stored Calendar, or the current time if it has none. Each applies
 * the location's time zone unless the location reports a Turkish country code, in which case the
 * device default zone is kept.
 */
package evrovik.com.prayertimes.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import evrovik.com.prayertimes.prayertimes.PrayerTimesLocation;

public class DateUtil {

    /**
     * Compares year and day-of-year in the device time zone. Both are needed because day-of-year
     * repeats each year: 5 Jan 2020 and 5 Jan 2021 are both day 5.
     */
    public static boolean isTimestampSameDayAsToday(long timestamp) {
        Calendar newCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        newCalendar.setTime(new Date(timestamp));
        currentCalendar.setTime(new Date(System.currentTimeMillis()));

        return (newCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                newCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR));
    }

    public static String getDateWithTimeZoneForLocale(PrayerTimesLocation prayerTimesLocation,
                                                      String applicationLanguage) {
        Calendar calendar;
        if (prayerTimesLocation.getDate() != null) {
            calendar = prayerTimesLocation.getDate();
        } else {
            calendar = Calendar.getInstance();
        }
        String timeZoneId = prayerTimesLocation.getTimeZone();
        // The Locale is built from the language code alone, with no country.
        Locale myLocale = new Locale(applicationLanguage);
        // Short weekday, day, short month, year, then the zone name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy z", myLocale);
        TimeZone timeZone = TimeZoneUtil.getTimeZone(timeZoneId);
        // For Turkish-coded locations the formatter keeps the device default zone.
        if (!prayerTimesLocation.isAddressCountryCodeTr()) {
            dateFormat.setTimeZone(timeZone);
        }
        return dateFormat.format(calendar.getTime());
    }

    public static String getDateForLocale(PrayerTimesLocation prayerTimesLocation, String applicationLanguage) {
        Calendar calendar;

        // Set calendar
        if (prayerTimesLocation.getDate() != null) {
            calendar = prayerTimesLocation.getDate();
        } else {
            calendar = Calendar.getInstance();
        }

        // Set time zone
        String timeZoneId = prayerTimesLocation.getTimeZone();

        // Set locale
        Locale myLocale = new Locale(applicationLanguage);

        // Set date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", myLocale);
        TimeZone timeZone = TimeZoneUtil.getTimeZone(timeZoneId);
        if (!prayerTimesLocation.isAddressCountryCodeTr()) {
            dateFormat.setTimeZone(timeZone);
        }
        return dateFormat.format(calendar.getTime());
    }

}
