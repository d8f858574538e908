package evrovik.com.prayertimes.timezone;

/**
 * Gson model of the time zone service's answer, e.g. {"status":"OK","timeZoneId":"Europe/Istanbul"}.
 * Only the id is read; an answer without one leaves it null.
 */
public class TimeZone {

    private String timeZoneId;

    public String getTimeZoneId() {
        return timeZoneId;
    }
}
