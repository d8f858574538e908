/*
 * Holds one saved place's settings and computes its six daily prayer times with PrayTimes, from
 * latLng, the time zone and the chosen method options. calculateTodayPrayerTimes fills the display
 * strings and today's Calendars. calculateForNextPrayer then reads those Calendars to find the
 * current and next prayer, the time left and the notification timing, so it must run after them.
 * Card colors are read from the themeColors array. convertLocationToLatLng,
 * changeThemeObjectToThemeVariables and updateColorsToArray, called in that order, turn the
 * location and themeId fields into latLng and that array, clearing each earlier form as they go.
 */
package evrovik.com.prayertimes.prayertimes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.data.Constants;
import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.misc.CenteredImageSpan;
import evrovik.com.prayertimes.util.TimeZoneUtil;

public class PrayerTimesLocation {
    /**
     * Identifier given to the constructor; nothing in this class reads it except its getter.
     */
    private int locationId;

    private boolean automatic;
    private boolean is12H;

    /**
     * Read here only by isAddressCountryCodeTr, which decides whether the fixed UTC+3 zone
     * replaces timeZoneId.
     */
    private Address address;
    private String locationName;
    private String locationShortName;
    /**
     * Passed to PrayTimes as the calculation method; the value 0 also applies the Diyanet offsets
     * through tune.
     */
    private int prayerTimesSource;
    /**
     * Zone ID that TimeZoneUtil turns into both the numeric offset for PrayTimes and the TimeZone
     * used to build the Calendars.
     */
    private String timeZoneId;

    private LatLng latLng;
    /**
     * Read only by convertLocationToLatLng, which copies it into latLng and then sets it to null.
     */
    private Location location;
    /**
     * The moment of the last calculateTodayPrayerTimes call, in the location's zone; its year,
     * month and day date all six prayer Calendars.
     */
    private Calendar date;
    /**
     * Exists only between convertLocationToLatLng, which creates it, and
     * changeThemeObjectToThemeVariables, which reads it and sets it back to null.
     */
    private Theme theme;

    /**
     * Display strings from PrayTimes, in "HH:mm" form, or in "hh:mm" form without an AM/PM marker
     * when is12H is set.
     */
    private String fajrTimeString;
    private String sunriseTimeString;
    private String dhuhrTimeString;
    private String asrTimeString;
    private String maghribTimeString;
    private String ishaTimeString;

    /**
     * themeId and the seven color ints below hold values only between
     * changeThemeObjectToThemeVariables and updateColorsToArray, which copies them into
     * themeColors and resets them to 0.
     */
    private int themeId;
    /**
     * Indexed by the ThemeManager constants; every color getter and getThemeId reads from here,
     * not from the separate int fields.
     */
    private int[] themeColors;

    private int dateBackgroundColor;
    private int fajrTimeBackgroundColor;
    private int shurooqTimeBackgroundColor;
    private int dhuhrTimeBackgroundColor;
    private int asrTimeBackgroundColor;
    private int maghribTimeBackgroundColor;
    private int ishaTimeBackgroundColor;

    private int prayerTimesAsrMethod;
    private int prayerTimesHighLats;

    /**
     * Today's prayer moments, built in the location's zone; calculateForNextPrayer compares them
     * with the current instant.
     */
    private Calendar fajrTime;
    private Calendar sunriseTime;
    private Calendar dhuhrTime;
    private Calendar asrTime;
    private Calendar maghribTime;
    private Calendar ishaTime;

    /**
     * Uses the positions of the PrayTimes result list, so 4 never occurs; 0 is set both before
     * today's Fajr and after Isha.
     */
    private int nextPrayerId;
    private String nextPrayerTimeLeft;
    private String nextPrayerTimeLeftNoSeconds;
    private long nextPrayerMinutesLeft;
    /**
     * Milliseconds until the next prayer, or until its pre-notification point when
     * isNotificationForPre is true.
     */
    private long nextPrayerMillisLeftOrPre;
    /**
     * Set by callers; only when true does calculateForNextPrayer switch the countdown to the pre
     * point.
     */
    private boolean shouldShowNotificationsForPre;
    private boolean isNotificationForPre;

    private String nowPrayerTimeString;
    private String nextPrayerTimeString;
    /**
     * Share of the current interval already past, from 0 at the current prayer toward 1 at the
     * next.
     */
    private float completedTillNextPrayer;

    private boolean notificationsOn;
    private boolean preNotificationsOn;
    /**
     * Minutes before each prayer for the pre-notification; 0 means that prayer has no pre point.
     */
    private int notificationPreMinsFajr;
    private int notificationPreMinsSunrise;
    private int notificationPreMinsDhuhr;
    private int notificationPreMinsAsr;
    private int notificationPreMinsMaghrib;
    private int notificationPreMinsIsha;

    private boolean notificationsAtFajr;
    private boolean notificationsAtSunrise;
    private boolean notificationsAtDhuhr;
    private boolean notificationsAtAsr;
    private boolean notificationsAtMaghrib;
    private boolean notificationsAtIsha;

    /**
     * The colors start from the default theme, so the color getters return values before any
     * setColors call.
     */
    public PrayerTimesLocation(Context context, int locationId) {
        this.locationId = locationId;

        // start with the colors of the default theme
        setColors(ThemeManager.getPrayerTimesLocationColors(context, ThemeManager.DEFAULT));
    }

    /**
     * Does nothing when latLng is null, so earlier results stay in place; otherwise all six
     * strings, the six Calendars and date are replaced.
     */
    public void calculateTodayPrayerTimes() {
        if (latLng != null) {
            Date now = new Date();
            // The offset is taken at the current instant, so a daylight-saving shift in timeZoneId
            // applies to today's result.
            double timeZoneValue = TimeZoneUtil.getTimeZoneValue(timeZoneId, now);
            if (isAddressCountryCodeTr()) {
                // addresses in Turkey always use UTC+3
                timeZoneValue = 3;
            }
            // A new PrayTimes is set up on each call, so any change to the method, Asr or
            // high-latitude fields takes effect on the next call.
            PrayTimes prayTimes = new PrayTimes();
            prayTimes.setConfigurationCalcMethod(prayerTimesSource);
            prayTimes.setConfigurationAsrJuristic(prayerTimesAsrMethod);
            prayTimes.setConfigurationAdjustHighLats(prayerTimesHighLats);

            if (prayerTimesSource == 0) {
                prayTimes.tune(PrayTimes.TURKEYS_PRESIDENCY_OF_RELIGIOUS_AFFAIRS_DIYANET_OFFSETS);
            }

            // The six Calendars are built in the location's zone, so that they are the real moments
            // that calculateForNextPrayer compares with now.
            TimeZone zone = isAddressCountryCodeTr() ? TimeZone.getTimeZone("GMT+03:00")
                    : TimeZoneUtil.getTimeZone(timeZoneId);
            date = Calendar.getInstance(zone);
            date.setTime(now);

            // PrayTimes receives the location's date along with the offset, so the day used is the
            // local day at that place rather than the device's day.
            List<String> prayerTimes = prayTimes.getPrayerTimes(date, latLng.latitude,
                    latLng.longitude, timeZoneValue);

            // Index 4 of the list is not read; the ids set in calculateForNextPrayer use these
            // same positions, 5 for Maghrib and 6 for Isha.
            fajrTimeString = prayerTimes.get(0);
            sunriseTimeString = prayerTimes.get(1);
            dhuhrTimeString = prayerTimes.get(2);
            asrTimeString = prayerTimes.get(3);
            maghribTimeString = prayerTimes.get(5);
            ishaTimeString = prayerTimes.get(6);

            // The parser uses the location's zone, so "05:12" means 05:12 local time there and not
            // on the device.
            SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm");
            sdf24.setTimeZone(zone);
            try {
                fajrTime = (Calendar) date.clone();
                // Parsing gives 05:12 on 1 January 1970 in that zone; the set call below keeps the
                // hour and minute but moves the date to today's, so the result is today at 05:12
                // local.
                fajrTime.setTime(sdf24.parse(getFajrTimeString()));
                fajrTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

                sunriseTime = (Calendar) date.clone();
                sunriseTime.setTime(sdf24.parse(getSunriseTimeString()));
                sunriseTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

                dhuhrTime = (Calendar) date.clone();
                dhuhrTime.setTime(sdf24.parse(getDhuhrTimeString()));
                dhuhrTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

                asrTime = (Calendar) date.clone();
                asrTime.setTime(sdf24.parse(getAsrTimeString()));
                asrTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

                maghribTime = (Calendar) date.clone();
                maghribTime.setTime(sdf24.parse(getMaghribTimeString()));
                maghribTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

                ishaTime = (Calendar) date.clone();
                ishaTime.setTime(sdf24.parse(getIshaTimeString()));
                ishaTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException exception) {
                exception.printStackTrace();
            }

            // This runs after the Calendars are built because they need the 24-hour strings;
            // "01:45" parsed as 24-hour would mean early morning rather than 13:45. For example,
            // "13:45" becomes "01:45".
            if (is12H) {
                try {
                    Date dateObj;
                    SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm");
                    sdf12.setTimeZone(zone);
                    dateObj = sdf24.parse(fajrTimeString);
                    fajrTimeString = sdf12.format(dateObj);
                    dateObj = sdf24.parse(sunriseTimeString);
                    sunriseTimeString = sdf12.format(dateObj);
                    dateObj = sdf24.parse(dhuhrTimeString);
                    dhuhrTimeString = sdf12.format(dateObj);
                    dateObj = sdf24.parse(asrTimeString);
                    asrTimeString = sdf12.format(dateObj);
                    dateObj = sdf24.parse(maghribTimeString);
                    maghribTimeString = sdf12.format(dateObj);
                    dateObj = sdf24.parse(ishaTimeString);
                    ishaTimeString = sdf12.format(dateObj);
                } catch (ParseException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects calculateTodayPrayerTimes to have run first for the same latLng, since every branch
     * reads its Calendars; the fields are only refreshed when latLng is set.
     */
    public void calculateForNextPrayer() {
        if (latLng != null) {
            long nextPrayerMinutesPre = 0;
            isNotificationForPre = false;

            // Kept in the device zone; before() and getTimeInMillis compare instants, so the zone
            // difference does not affect which branch is chosen.
            Calendar nowTime = Calendar.getInstance();
            Calendar nowPrayerTime;
            Calendar nextPrayerTime;

            // The checks run in prayer order, so the first prayer still ahead is chosen; for
            // example, at 14:00 with Dhuhr at 12:30 and Asr at 15:40, the Asr branch is taken.
            if (nowTime.before(fajrTime)) {
                nextPrayerId = 0;
                // Before Fajr, the current interval began at last night's Isha, taken as today's
                // Isha moved back one day.
                nowPrayerTime = (Calendar) ishaTime.clone();
                nowPrayerTime.add(Calendar.DAY_OF_MONTH, -1);
                nextPrayerTime = fajrTime;
                nextPrayerMinutesPre = notificationPreMinsFajr;
            } else if (nowTime.before(sunriseTime)) {
                nextPrayerId = 1;
                nowPrayerTime = fajrTime;
                nextPrayerTime = sunriseTime;
                nextPrayerMinutesPre = notificationPreMinsSunrise;
            } else if (nowTime.before(dhuhrTime)) {
                nextPrayerId = 2;
                nowPrayerTime = sunriseTime;
                nextPrayerTime = dhuhrTime;
                nextPrayerMinutesPre = notificationPreMinsDhuhr;
            } else if (nowTime.before(asrTime)) {
                nextPrayerId = 3;
                nowPrayerTime = dhuhrTime;
                nextPrayerTime = asrTime;
                nextPrayerMinutesPre = notificationPreMinsAsr;
            } else if (nowTime.before(maghribTime)) {
                nextPrayerId = 5;
                nowPrayerTime = asrTime;
                nextPrayerTime = maghribTime;
                nextPrayerMinutesPre = notificationPreMinsMaghrib;
            } else if (nowTime.before(ishaTime)) {
                nextPrayerId = 6;
                nowPrayerTime = maghribTime;
                nextPrayerTime = ishaTime;
                nextPrayerMinutesPre = notificationPreMinsIsha;
            } else {
                nextPrayerId = 0;
                nowPrayerTime = ishaTime;
                // The clone keeps fajrTime itself unchanged; after Isha, the next prayer is taken
                // as today's Fajr time moved to tomorrow.
                nextPrayerTime = (Calendar) fajrTime.clone();
                nextPrayerTime.add(Calendar.DAY_OF_MONTH, 1);
                nextPrayerMinutesPre = notificationPreMinsFajr;
            }

            // The time left is split into hours, minutes and seconds; for example, 3,725,000 ms
            // gives 3725 s, 62 min and 1 h, which become 01:02:05 after the remainders.
            long timeLeftInMillis = nextPrayerTime.getTimeInMillis() - nowTime.getTimeInMillis();
            long seconds = timeLeftInMillis / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;

            seconds = seconds % 60;
            minutes = minutes - hours * 60;

            long nextPrayerTimePreInMillis = TimeUnit.MINUTES.toMillis(nextPrayerMinutesPre);
            // The Constants offset is added to the pre minutes to form the threshold that the time
            // left must exceed.
            long checkedTimeAddition = Constants.MS_OFFSET_FOR_NOTIFICATIONS;
            long nextPrayerTimePre = nextPrayerTimePreInMillis + checkedTimeAddition;

            this.nextPrayerMinutesLeft = minutes;
            // By default, this value is the full time until the prayer; the block below may
            // shorten it to the time until the pre point.
            this.nextPrayerMillisLeftOrPre = timeLeftInMillis;
            this.nowPrayerTimeString = toPrayerTimeString(nowPrayerTime);
            this.nextPrayerTimeString = toPrayerTimeString(nextPrayerTime);
            this.nextPrayerTimeLeft = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            this.nextPrayerTimeLeftNoSeconds = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);

            // When this holds, the value becomes the time until the pre point rather than until
            // the prayer. Example: 20 min left (1,200,000 ms) with 10 pre-minutes gives 1,200,000
            // - 605,000 = 595,000 ms. A prayer with 0 pre-minutes has no pre point.
            if (shouldShowNotificationsForPre && nextPrayerMinutesPre != 0 && nextPrayerMillisLeftOrPre > nextPrayerTimePre) {
                isNotificationForPre = true;
                nextPrayerMillisLeftOrPre = timeLeftInMillis - nextPrayerTimePre;
            }

            // When less than a minute is left, "00:00" would suggest the prayer has come, so the
            // text becomes "<00:01".
            if (hours < 1 && minutes < 1) {
                this.nextPrayerTimeLeftNoSeconds = "<00:01";
            }

            // For example, with Dhuhr at 12:00, Asr at 15:30 and the time now 13:45, this gives
            // 105 / 210 = 0.5.
            this.completedTillNextPrayer = (float) (nowTime.getTimeInMillis() - nowPrayerTime.getTimeInMillis()) / (float) (nextPrayerTime.getTimeInMillis() - nowPrayerTime.getTimeInMillis());
        }
    }

    /**
     * The Calendar's own zone gives the fields, so times built in the location's zone show in
     * local time there, in the same 12- or 24-hour form as the strings.
     */
    private String toPrayerTimeString(Calendar prayerTime) {
        String prayerTimeString;
        if (is12H()) {
            // Calendar.HOUR runs from 0 to 11; noon and midnight show as 12, as "hh:mm" gives.
            prayerTimeString = String.format(Locale.getDefault(), "%02d:%02d", prayerTime.get(Calendar.HOUR) == 0 ? 12 : prayerTime.get(Calendar.HOUR), prayerTime.get(Calendar.MINUTE));
        } else {
            prayerTimeString = String.format(Locale.getDefault(), "%02d:%02d", prayerTime.get(Calendar.HOUR_OF_DAY), prayerTime.get(Calendar.MINUTE));
        }
        return prayerTimeString;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public boolean is12H() {
        return is12H;
    }

    public void setIs12H(boolean is12H) {
        this.is12H = is12H;
    }

    public String getFajrTimeString() {
        return fajrTimeString;
    }

    public String getSunriseTimeString() {
        return sunriseTimeString;
    }

    public String getDhuhrTimeString() {
        return dhuhrTimeString;
    }

    public String getAsrTimeString() {
        return asrTimeString;
    }

    public String getMaghribTimeString() {
        return maghribTimeString;
    }

    public String getIshaTimeString() {
        return ishaTimeString;
    }

    public int getNextPrayerId() {
        return nextPrayerId;
    }

    public float getCompletedTillNextPrayer() {
        return completedTillNextPrayer;
    }

    public String getNextPrayerTimeLeft() {
        return nextPrayerTimeLeft;
    }

    public void setShouldShowNotificationsForPre(boolean shouldShowNotificationsForPre) {
        this.shouldShowNotificationsForPre = shouldShowNotificationsForPre;
    }

    public long getNextPrayerMillisLeftOrPre() {
        return nextPrayerMillisLeftOrPre;
    }

    public String getNowPrayerTimeString() {
        return nowPrayerTimeString;
    }

    public String getNextPrayerTimeString() {
        return nextPrayerTimeString;
    }

    public String getNextPrayerTimeLeftNoSeconds() {
        return nextPrayerTimeLeftNoSeconds;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationShortName() {
        return locationShortName;
    }

    public void setLocationShortName(String locationShortName) {
        this.locationShortName = locationShortName;
    }

    /**
     * Returns the short name, upper-cased in the default locale when asked, followed by the
     * location icon drawn at its intrinsic size.
     */
    public SpannableString getAutomaticLocationShortName(Context context, boolean upperCase) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_location_on_white_24px);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        String locationShortNameString = locationShortName;
        if (upperCase) {
            locationShortNameString = locationShortNameString.toUpperCase();
        }
        SpannableString sb = new SpannableString(locationShortNameString + " ");
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The icon span covers the single trailing space appended above.
        sb.setSpan(imageSpan, locationShortNameString.length(), locationShortNameString.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public boolean isNotificationForPre() {
        return isNotificationForPre;
    }

    public long getNextPrayerMinutesLeft() {
        return nextPrayerMinutesLeft;
    }

    /**
     * Sets the address, both names and the method in one call; automatic itself is set separately
     * through setAutomatic.
     */
    public void setAutomaticInformation(Address address, String locationName, String locationShortName, int prayerTimesSource) {
        this.address = address;
        this.locationName = locationName;
        this.locationShortName = locationShortName;
        this.prayerTimesSource = prayerTimesSource;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Returns the stored zone ID string, not a TimeZone object.
     */
    public String getTimeZone() {
        return timeZoneId;
    }

    public void setTimeZone(String timezoneId) {
        this.timeZoneId = timezoneId;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getPrayerTimesSource() {
        return prayerTimesSource;
    }

    public void setPrayerTimesSource(int prayerTimesSource) {
        this.prayerTimesSource = prayerTimesSource;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean areNotificationsOn() {
        return notificationsOn;
    }

    public boolean arePreNotificationsOn() {
        return preNotificationsOn;
    }

    public void setNotificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    public void setPreNotificationsOn(boolean preNotificationsOn) {
        this.preNotificationsOn = preNotificationsOn;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * The array is stored as given; it needs an entry for every ThemeManager index that the
     * getters read.
     */
    public void setColors(int[] colors) {
        themeColors = colors;
    }

    /**
     * Reads the theme ID from the array, so it returns the value packed by setColors or
     * updateColorsToArray, not the themeId field.
     */
    public int getThemeId() {
        return themeColors[ThemeManager.THEME_ID];
    }

    public int getDateBackgroundColor() {
        return themeColors[ThemeManager.DATE];
    }

    public int getFajrTimeBackgroundColor() {
        return themeColors[ThemeManager.FAJR];
    }

    public int getSunriseTimeBackgroundColor() {
        return themeColors[ThemeManager.SUNRISE];
    }

    public int getDhuhrTimeBackgroundColor() {
        return themeColors[ThemeManager.DHUHR];
    }

    public int getAsrTimeBackgroundColor() {
        return themeColors[ThemeManager.ASR];
    }

    public int getMaghribTimeBackgroundColor() {
        return themeColors[ThemeManager.MAGHRIB];
    }

    public int getIshaTimeBackgroundColor() {
        return themeColors[ThemeManager.ISHA];
    }

    public void setNotificationPreMinsIsha(int notificationPreMinsIsha) {
        this.notificationPreMinsIsha = notificationPreMinsIsha;
    }

    public void setNotificationPreMinsMaghrib(int notificationPreMinsMaghrib) {
        this.notificationPreMinsMaghrib = notificationPreMinsMaghrib;
    }

    public void setNotificationPreMinsAsr(int notificationPreMinsAsr) {
        this.notificationPreMinsAsr = notificationPreMinsAsr;
    }

    public void setNotificationPreMinsDhuhr(int notificationPreMinsDhuhr) {
        this.notificationPreMinsDhuhr = notificationPreMinsDhuhr;
    }

    public void setNotificationPreMinsSunrise(int notificationPreMinsSunrise) {
        this.notificationPreMinsSunrise = notificationPreMinsSunrise;
    }

    public void setNotificationPreMinsFajr(int notificationPreMinsFajr) {
        this.notificationPreMinsFajr = notificationPreMinsFajr;
    }

    public boolean isNotificationsAtFajr() {
        return notificationsAtFajr;
    }

    public void setNotificationsAtFajr(boolean notificationsAtFajr) {
        this.notificationsAtFajr = notificationsAtFajr;
    }

    public boolean isNotificationsAtSunrise() {
        return notificationsAtSunrise;
    }

    public void setNotificationsAtSunrise(boolean notificationsAtSunrise) {
        this.notificationsAtSunrise = notificationsAtSunrise;
    }

    public boolean isNotificationsAtDhuhr() {
        return notificationsAtDhuhr;
    }

    public void setNotificationsAtDhuhr(boolean notificationsAtDhuhr) {
        this.notificationsAtDhuhr = notificationsAtDhuhr;
    }

    public boolean isNotificationsAtAsr() {
        return notificationsAtAsr;
    }

    public void setNotificationsAtAsr(boolean notificationsAtAsr) {
        this.notificationsAtAsr = notificationsAtAsr;
    }

    public boolean isNotificationsAtMaghrib() {
        return notificationsAtMaghrib;
    }

    public void setNotificationsAtMaghrib(boolean notificationsAtMaghrib) {
        this.notificationsAtMaghrib = notificationsAtMaghrib;
    }

    public boolean isNotificationsAtIsha() {
        return notificationsAtIsha;
    }

    public void setNotificationsAtIsha(boolean notificationsAtIsha) {
        this.notificationsAtIsha = notificationsAtIsha;
    }

    /**
     * Returns false when there is no address or no country code, so calculateTodayPrayerTimes then
     * falls back to timeZoneId.
     */
    public boolean isAddressCountryCodeTr() {
        return address != null && address.getCountryCode() != null && address.getCountryCode().equals("TR");
    }

    @Override
    public String toString() {
        String string = locationShortName + ", " + locationName;
        if (automatic) {
            string = string + " - GPS";
        }
        return string;
    }

    /**
     * Needs location to be set and uses the current themeId; it must run before
     * changeThemeObjectToThemeVariables, which reads the Theme built here.
     */
    public void convertLocationToLatLng(Context context) {
        this.latLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        this.location = null;
        this.theme = new Theme(context, themeId);
    }

    /**
     * Copies the Theme's colors into the separate fields and drops the Theme; the SUNRISE color
     * goes into the shurooq field. updateColorsToArray is the next step.
     */
    public void changeThemeObjectToThemeVariables() {
        this.themeId = theme.themeId;
        this.dateBackgroundColor = theme.getCardViewDateColor();
        this.fajrTimeBackgroundColor = theme.getCardViewFajrTimeColor();
        this.shurooqTimeBackgroundColor = theme.getCardViewShurooqTimeColor();
        this.dhuhrTimeBackgroundColor = theme.getCardViewDhuhrTimeColor();
        this.asrTimeBackgroundColor = theme.getCardViewAsrTimeColor();
        this.maghribTimeBackgroundColor = theme.getCardViewMaghribTimeColor();
        this.ishaTimeBackgroundColor = theme.getCardViewIshaTimeColor();
        this.theme = null;
    }

    /**
     * Packs the separate fields into a new array and then resets them to 0, so calling it again
     * without another changeThemeObjectToThemeVariables would replace the colors with zeros.
     */
    public void updateColorsToArray() {
        themeColors = new int[ThemeManager.NUMBER_OF_PRAYER_TIMES_LOCATION_COLORS];
        themeColors[ThemeManager.THEME_ID] = themeId;
        themeColors[ThemeManager.DATE] = dateBackgroundColor;
        themeColors[ThemeManager.FAJR] = fajrTimeBackgroundColor;
        themeColors[ThemeManager.SUNRISE] = shurooqTimeBackgroundColor;
        themeColors[ThemeManager.DHUHR] = dhuhrTimeBackgroundColor;
        themeColors[ThemeManager.ASR] = asrTimeBackgroundColor;
        themeColors[ThemeManager.MAGHRIB] = maghribTimeBackgroundColor;
        themeColors[ThemeManager.ISHA] = ishaTimeBackgroundColor;

        themeId = 0;
        dateBackgroundColor = 0;
        fajrTimeBackgroundColor = 0;
        shurooqTimeBackgroundColor = 0;
        dhuhrTimeBackgroundColor = 0;
        asrTimeBackgroundColor = 0;
        maghribTimeBackgroundColor = 0;
        ishaTimeBackgroundColor = 0;
    }

    /**
     * Snapshot of the ThemeManager colors for one theme ID, held only during the conversion chain.
     */
    private class Theme {
        private final int themeId;

        private final int cardViewDateColor;

        private final int cardViewFajrTimeColor;
        private final int cardViewShurooqTimeColor;
        private final int cardViewDhuhrTimeColor;
        private final int cardViewAsrTimeColor;
        private final int cardViewMaghribTimeColor;
        private final int cardViewIshaTimeColor;

        /**
         * Reads the full color array once and keeps the date color and the six prayer colors.
         */
        private Theme(Context context, int themeId) {
            int[] prayerTimesFragmentColors = ThemeManager.getPrayerTimesLocationColors(context, themeId);

            this.themeId = themeId;
            this.cardViewDateColor = prayerTimesFragmentColors[ThemeManager.DATE];
            this.cardViewFajrTimeColor = prayerTimesFragmentColors[ThemeManager.FAJR];
            this.cardViewShurooqTimeColor = prayerTimesFragmentColors[ThemeManager.SUNRISE];
            this.cardViewDhuhrTimeColor = prayerTimesFragmentColors[ThemeManager.DHUHR];
            this.cardViewAsrTimeColor = prayerTimesFragmentColors[ThemeManager.ASR];
            this.cardViewMaghribTimeColor = prayerTimesFragmentColors[ThemeManager.MAGHRIB];
            this.cardViewIshaTimeColor = prayerTimesFragmentColors[ThemeManager.ISHA];
        }

        public int getCardViewDateColor() {
            return cardViewDateColor;
        }

        public int getCardViewFajrTimeColor() {
            return cardViewFajrTimeColor;
        }

        public int getCardViewShurooqTimeColor() {
            return cardViewShurooqTimeColor;
        }

        public int getCardViewDhuhrTimeColor() {
            return cardViewDhuhrTimeColor;
        }

        public int getCardViewAsrTimeColor() {
            return cardViewAsrTimeColor;
        }

        public int getCardViewMaghribTimeColor() {
            return cardViewMaghribTimeColor;
        }

        public int getCardViewIshaTimeColor() {
            return cardViewIshaTimeColor;
        }
    }
}
