package evrovik.com.prayertimes.prayertimes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Computes the prayer times of one place and day from the sun's position. The seven times come in
 * this order: fajr, sunrise, dhuhr, asr, sunset, maghrib and isha.
 */
public class PrayTimes {

    /**
     * Minutes added to the seven times, in list order. These are the usual temkin offsets of
     * Turkey's Presidency of Religious Affairs (Diyanet).
     */
    public static final int[] TURKEYS_PRESIDENCY_OF_RELIGIOUS_AFFAIRS_DIYANET_OFFSETS = {0, -7, 5, 4, 7, 7, 1};

    private static final int FAJR = 0;
    private static final int SUNRISE = 1;
    private static final int DHUHR = 2;
    private static final int ASR = 3;
    private static final int SUNSET = 4;
    private static final int MAGHRIB = 5;
    private static final int ISHA = 6;

    private static final int HIGH_LATS_NONE = 0;
    private static final int HIGH_LATS_NIGHT_MIDDLE = 1;
    private static final int HIGH_LATS_ONE_SEVENTH = 2;

    /**
     * Shown when the sun never reaches a time's angle and no high-latitude adjustment is set.
     */
    private static final String INVALID_TIME = "-----";

    /**
     * At sunrise and sunset the sun's upper edge touches the horizon: 16' for its radius plus 34'
     * for refraction.
     */
    private static final double SUNRISE_ANGLE = 0.833;

    /**
     * Each pass recomputes the sun at the previous pass's times. Four passes settle to well under
     * a second.
     */
    private static final int PASSES = 4;

    /**
     * First guesses, in hours, for the seven times of the first pass.
     */
    private static final double[] FIRST_GUESSES = {5, 6, 12, 13, 18, 18, 18};

    /**
     * Indexed by source id. Each row holds the fajr angle and the isha angle (both below the
     * horizon), isha as minutes after maghrib (0: isha uses its angle), and the maghrib angle (0:
     * maghrib is at sunset).
     */
    private static final double[][] METHODS = {
            {18, 17, 0, 0},     // 0 Diyanet, Turkey
            {19.5, 17.5, 0, 0}, // 1 Egyptian General Authority of Survey
            {17.7, 14, 0, 4.5}, // 2 Institute of Geophysics, University of Tehran
            {15, 15, 0, 0},     // 3 Islamic Society of North America
            {18, 17, 0, 0},     // 4 Muslim World League
            {16, 14, 0, 4},     // 5 Shia Ithna-Ashari, Qum
            {18.5, 0, 90, 0},   // 6 Umm al-Qura, Makkah
            {18, 18, 0, 0},     // 7 University of Islamic Sciences, Karachi
    };

    private double fajrAngle;
    private double ishaAngle;
    private double ishaMinutes;
    private double maghribAngle;
    private int asrFactor = 1;
    private int adjustHighLats;
    private int[] offsets = new int[7];

    private double latitude;
    private double julianDate;

    public void setConfigurationCalcMethod(int calcMethod) {
        double[] method = METHODS[calcMethod];
        fajrAngle = method[0];
        ishaAngle = method[1];
        ishaMinutes = method[2];
        maghribAngle = method[3];
    }

    /**
     * 0 (Shafi'i, Maliki, Hanbali): asr when an object's shadow exceeds its noon shadow by its
     * length; 1 (Hanafi): by twice its length.
     */
    public void setConfigurationAsrJuristic(int asrJuristic) {
        asrFactor = asrJuristic + 1;
    }

    /**
     * 0 none, 1 middle of the night, 2 one-seventh of the night, 3 angle-based.
     */
    public void setConfigurationAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    /**
     * Minutes added to each of the seven times, in list order.
     */
    public void tune(int[] offsets) {
        this.offsets = offsets;
    }

    /**
     * Returns seven "HH:mm" strings in the time zone given as hours from UTC. Only the calendar's
     * year, month and day are read.
     */
    public List<String> getPrayerTimes(Calendar day, double latitude, double longitude, double timeZoneHours) {
        this.latitude = latitude;
        // Local midnight, moved by the longitude so that the hours below are local mean time.
        julianDate = julianDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);

        double[] times = FIRST_GUESSES;
        for (int pass = 0; pass < PASSES; pass++) {
            times = computeTimes(times);
        }
        adjustHighLatitudes(times);
        // Isha by minutes follows maghrib, which may have just been adjusted.
        if (ishaMinutes > 0) {
            times[ISHA] = times[MAGHRIB] + ishaMinutes / 60;
        }

        List<String> prayerTimes = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            prayerTimes.add(toTimeString(times[i] + timeZoneHours - longitude / 15 + offsets[i] / 60.0));
        }
        return prayerTimes;
    }

    /**
     * One pass: every time is recomputed with the sun's position at its guess.
     */
    private double[] computeTimes(double[] guesses) {
        double[] times = new double[7];
        times[FAJR] = sunAngleTime(fajrAngle, guesses[FAJR], true);
        times[SUNRISE] = sunAngleTime(SUNRISE_ANGLE, guesses[SUNRISE], true);
        times[DHUHR] = midDay(guesses[DHUHR]);
        times[ASR] = asrTime(guesses[ASR]);
        times[SUNSET] = sunAngleTime(SUNRISE_ANGLE, guesses[SUNSET], false);
        times[MAGHRIB] = maghribAngle > 0 ? sunAngleTime(maghribAngle, guesses[MAGHRIB], false) : times[SUNSET];
        times[ISHA] = ishaMinutes > 0 ? Double.NaN : sunAngleTime(ishaAngle, guesses[ISHA], false);
        return times;
    }

    /**
     * Solar noon, in local mean time hours.
     */
    private double midDay(double time) {
        double equationOfTime = sunPosition(julianDate + time / 24)[1];
        return fixHour(12 - equationOfTime);
    }

    /**
     * The time the sun is angle degrees below the horizon, before noon (counterclockwise) or after
     * it. NaN when the sun never gets there that day.
     */
    private double sunAngleTime(double angle, double time, boolean ccw) {
        double declination = sunPosition(julianDate + time / 24)[0];
        double noon = midDay(time);
        double cosHourAngle = (-dsin(angle) - dsin(declination) * dsin(latitude))
                / (dcos(declination) * dcos(latitude));
        // Math.acos gives NaN past [-1, 1], which is exactly when the angle is never reached.
        double hourAngle = Math.toDegrees(Math.acos(cosHourAngle)) / 15;
        return noon + (ccw ? -hourAngle : hourAngle);
    }

    /**
     * Asr comes when the shadow is the noon shadow plus asrFactor times the object's length.
     */
    private double asrTime(double time) {
        double declination = sunPosition(julianDate + time / 24)[0];
        double altitude = Math.toDegrees(Math.atan(1 / (asrFactor + dtan(Math.abs(latitude - declination)))));
        return sunAngleTime(-altitude, time, false);
    }

    /**
     * Where the sun never reaches an angle, or reaches it too far into the night, the time is
     * taken as a portion of the night (sunset to sunrise) from sunrise or sunset.
     */
    private void adjustHighLatitudes(double[] times) {
        if (adjustHighLats == HIGH_LATS_NONE) {
            return;
        }
        double night = fixHour(times[SUNRISE] - times[SUNSET]);
        times[FAJR] = adjustHighLatTime(times[FAJR], times[SUNRISE], fajrAngle, night, true);
        if (ishaMinutes == 0) {
            times[ISHA] = adjustHighLatTime(times[ISHA], times[SUNSET], ishaAngle, night, false);
        }
        if (maghribAngle > 0) {
            times[MAGHRIB] = adjustHighLatTime(times[MAGHRIB], times[SUNSET], maghribAngle, night, false);
        }
    }

    private double adjustHighLatTime(double time, double base, double angle, double night, boolean ccw) {
        double portion;
        switch (adjustHighLats) {
            case HIGH_LATS_NIGHT_MIDDLE:
                portion = night / 2;
                break;
            case HIGH_LATS_ONE_SEVENTH:
                portion = night / 7;
                break;
            default:
                // Angle-based: a sixtieth of the night per degree.
                portion = night * angle / 60;
                break;
        }
        double distance = ccw ? fixHour(base - time) : fixHour(time - base);
        if (Double.isNaN(time) || distance > portion) {
            time = base + (ccw ? -portion : portion);
        }
        return time;
    }

    /**
     * Declination (degrees) and equation of time (hours) of the sun at a Julian date, from the US
     * Naval Observatory's approximate solar coordinates.
     */
    private static double[] sunPosition(double julianDate) {
        double d = julianDate - 2451545.0;
        double meanAnomaly = fixAngle(357.529 + 0.98560028 * d);
        double meanLongitude = fixAngle(280.459 + 0.98564736 * d);
        double eclipticLongitude = fixAngle(meanLongitude + 1.915 * dsin(meanAnomaly)
                + 0.020 * dsin(2 * meanAnomaly));
        double obliquity = 23.439 - 0.00000036 * d;

        double rightAscension = Math.toDegrees(Math.atan2(dcos(obliquity) * dsin(eclipticLongitude),
                dcos(eclipticLongitude))) / 15;
        double declination = Math.toDegrees(Math.asin(dsin(obliquity) * dsin(eclipticLongitude)));
        // Comes out near +-24 when only one of the two has wrapped past 24 h; midDay's fixHour
        // folds that back.
        double equationOfTime = meanLongitude / 15 - fixHour(rightAscension);
        return new double[]{declination, equationOfTime};
    }

    /**
     * Julian date of 0h UT on a Gregorian calendar date (month 1 to 12).
     */
    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double century = Math.floor(year / 100.0);
        double gregorianCorrection = 2 - century + Math.floor(century / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day
                + gregorianCorrection - 1524.5;
    }

    /**
     * Rounds to the nearest minute; times past midnight wrap around.
     */
    private static String toTimeString(double time) {
        if (Double.isNaN(time)) {
            return INVALID_TIME;
        }
        time = fixHour(time + 0.5 / 60);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60);
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    private static double dsin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double dcos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    private static double dtan(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    private static double fixAngle(double angle) {
        return angle - 360 * Math.floor(angle / 360);
    }

    private static double fixHour(double hour) {
        return hour - 24 * Math.floor(hour / 24);
    }
}
