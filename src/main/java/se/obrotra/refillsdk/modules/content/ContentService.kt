/*
 * Provides content fetching and lookup as a thin layer over a CmsService, passing each fetch the
 * language from the config. By default the constructor builds that service from a Retrofit CmsApi
 * aimed at config.baseUrl and a CmsRepository stored in private shared preferences. The fetch
 * methods suspend and return a Result, while the get methods read synchronously from the service.
 */
package se.obrotra.refillsdk.modules.content

import android.content.Context
import android.util.Log

import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.content.api.CmsApi
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text
import se.obrotra.refillsdk.modules.content.repository.CmsRepository
import se.obrotra.refillsdk.modules.content.service.CmsService
import se.obrotra.refillsdk.modules.content.service.CmsServiceImpl

/**
 * api and repository are not kept as properties; they only feed the default service.
 */
class ContentService internal constructor(
    private val applicationContext: Context,
    private val config: ContentConfig,
    api: CmsApi = HttpModule
        .buildRetrofitInstance(config.baseUrl)
        .create(CmsApi::class.java),
    repository: CmsRepository = CmsRepository(
        SharedPreferencesManager(
            applicationContext.getSharedPreferences(
                "se.obrotra.refillsdk.content.repository.SAVED_PREFERENCES",
                Context.MODE_PRIVATE
            ),
            onError = {
                if (config.enableLog) {
                    // Errors are logged only when enableLog is set; a throwable without a message
                    // is logged with an empty string.
                    Log.e("ContentService", it.message ?: "", it)
                }
            }
        )
    ),
    private val service: CmsService = CmsServiceImpl(repository, api, config)
) {

    // A null tags list is passed to the service unchanged.
    suspend fun fetchAll(tags: List<String>? = null): Result<String> =
        service.fetchAll(config.language.value,tags)

    suspend fun fetchTexts(tags: List<String>? = null): Result<List<Text>> =
        service.fetchTexts(config.language.value,tags)

    suspend fun fetchMedias(tags: List<String>? = null): Result<List<Media>> =
        service.fetchMedias(config.language.value,tags)

    // Falls back to default when no text with this id is found.
    fun getString(id: String, default: String = ""): String =
        getText(id)?.message ?: default

    fun getMediaUrl(id: String, default: String = ""): String =
        getMedia(id)?.url ?: default

    fun getAllTexts(): List<Text> = service.getTexts()

    fun getAllMedias(): List<Media> = service.getMedias()

    fun getText(id: String): Text? = service.getText(id)

    fun getMedia(id: String): Media? = service.getMedia(id)

}
