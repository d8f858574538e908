package evrovik.com.prayertimes.timezone;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Time zone service for retrofit2
 */
public interface TimeZoneService {
    /**
     * Retrofit resolves the relative path "timezone/json" against this base URL, so the trailing
     * slash is required.
     */
    String GOOGLE_MAPS_API_URL = "https://maps.googleapis.com/maps/api/";

    /**
     * Requests time zone information for a location.
     *
     * @param location  the latitude and longitude of the location for which you wish to obtain the timezone data.
     *                  The latitude and longitude values must be separated by a comma without space, e.g. 48.209206,16.372778.
     * @param timestamp specifies the desired time as seconds since midnight, January 1, 1970 UTC.
     * @param apiKey    your application's API key.
     * @return information relating to the time zone of a given location.
     */
    @GET("timezone/json")
    Observable<TimeZone> getTimeZone(@Query("location") String location, @Query("timestamp") long timestamp, @Query("apiKey") String apiKey);
}
