/*
 * Declares Retrofit endpoints relative to the base URL below, each returning an RxJava Observable
 * of the raw JSON object in the response.
 */
package evrovik.com.prayertimes.quran;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface QuranService {

    String GLOBAL_QURAN_API_URL = "http://api.globalquran.com/";

    @GET("ayah/{ayahNo}/quran-simple")
    Observable<JsonObject> getAyah(@Path("ayahNo") int ayahNo);

    /**
     * The path is filled from the arguments: surah 2, ayah 255 and option X request ayah/2:255/X.
     */
    @GET("ayah/{surah}:{ayah}/{option}")
    Observable<JsonObject> getAyahTranslation(@Path("surah") int surahId, @Path("ayah") int ayahId, @Path("option") String option);

}
