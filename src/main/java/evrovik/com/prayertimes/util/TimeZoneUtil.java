package evrovik.com.prayertimes.util;

import java.util.Date;
import java.util.TimeZone;

import evrovik.com.prayertimes.data.Constants;

public class TimeZoneUtil {

    /**
     * A location has no id until its time zone is known, so null falls back to the device's zone.
     * An unknown id gives GMT, as TimeZone.getTimeZone does.
     */
    public static TimeZone getTimeZone(String timeZoneId) {
        if (timeZoneId == null) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Hours from UTC at that moment, daylight saving included. For example Europe/Berlin gives 2
     * in July and 1 in January, and Asia/Kolkata 5.5.
     */
    public static double getTimeZoneValue(String timeZoneId, Date date) {
        return (double) getTimeZone(timeZoneId).getOffset(date.getTime()) / Constants.MS_IN_HOUR;
    }
}
