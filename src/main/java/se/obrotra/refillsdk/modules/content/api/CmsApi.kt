/*
 * Declares Retrofit calls that fetch lists of texts and of media, each filtered by language,
 * company, environment, optional tags and device. Each method returns an unexecuted Call wrapping
 * a RestObject of the list, which the caller must execute or enqueue.
 */
package se.obrotra.refillsdk.modules.content.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text

internal interface CmsApi {
    /**
     * Retrofit leaves a null tags value out of the query, so a call without tags is not filtered
     * by them; device defaults to "Android".
     */
    @GET("api/v1/texts")
    fun getTexts(@Query("language") language: String,
                 @Query("company") company: String,
                 @Query("environment") environment: String,
                 @Query("tags") tags: String? = null,
                 @Query("device") device: String = "Android"): Call<RestObject<List<Text>>>

    @GET("api/v1/medias")
    fun getMedias(@Query("language") language: String,
                 @Query("company") company: String,
                 @Query("environment") environment: String,
                 @Query("tags") tags: String? = null,
                 @Query("device") device: String = "Android"): Call<RestObject<List<Media>>>
}
