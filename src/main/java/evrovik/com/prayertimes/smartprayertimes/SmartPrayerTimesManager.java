/*
 * Declares an empty class with no fields or methods.
 */
package evrovik.com.prayertimes.smartprayertimes;

public class SmartPrayerTimesManager {

}
