/*
 * Serves CMS content by fetching medias and texts from CmsApi and caching them in CmsRepository,
 * together with the language, tags and fetch time of each list. Each fetch method compares the
 * requested language and tags with the cached ones and checks the caching method's age limit. It
 * calls the backend only when something changed, the cached list is empty or the data is too old.
 * On success the repository is updated; on failure the Failure is returned unchanged and the cache
 * is left as it was. Getters and clearData delegate straight to the repository without fetching.
 */
package se.obrotra.refillsdk.modules.content.service

import android.util.Log
import se.obrotra.refillsdk.config.ContentCachingMethod
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.content.ContentConfig
import se.obrotra.refillsdk.modules.content.api.CmsApi
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text
import se.obrotra.refillsdk.modules.content.repository.CmsRepository

internal class CmsServiceImpl(
    private val repository: CmsRepository,
    private val api: CmsApi,
    private val config: ContentConfig,
) : CmsService {

    override suspend fun fetchAll(
        languageCode: String?,
        tags: List<String>?
    ): Result<String> {

        // Medias are fetched before texts, and a media failure returns early, so texts are not
        // fetched at all in that case.
        val mediasResult = fetchMedias(languageCode, tags)

        if(mediasResult is Result.Failure) {
            return mediasResult as Result<String>
        }

        val textsResult = fetchTexts(languageCode, tags)

        if(textsResult is Result.Failure) {
            return textsResult as Result<String>
        }

        // The Success carries only a fixed message, so callers read the lists through getMedias
        // and getTexts.
        return Result.Success("Medias and texts fetched")
    }

    override suspend fun fetchMedias(languageCode: String?, tags: List<String>?): Result<List<Media>> {

        // A null languageCode falls back to the configured language, and this resolved value is
        // what gets cached and compared.
        val language = languageCode ?: config.language.value

        val languageDidChange = repository.mediasCurrentLanguage != language

        // Tags compare by list equality, so the same tags in another order, or null versus an
        // empty list, count as a change and force a fetch.
        val tagsDidChange = (repository.mediasCurrentTags != tags)

        if (!(languageDidChange || tagsDidChange) && !repository.medias.isNullOrEmpty() && !shouldFetchAllDataBasedOnState(repository.mediasState)) {
            if (config.enableLog) Log.v(TAG, "Neither Language or data state for medias changed, Call was omitted. See [ContentCachingMethod] if you wish to change this behaviour.")
            return Result.Success(repository.medias)
        }

        // Tags are sent as one comma-joined string, so [a, b] becomes "a,b", and null tags send
        // null.
        val call = api.getMedias(language, config.company, config.environment.value, tags?.joinToString(TAGS_SEPARATOR))

        return when (val result = call.getResult()) {
            is Result.Success -> {
                val fetchedMedias = (result.body as RestObject<*>).data as List<Media>
                repository.medias = fetchedMedias
                repository.mediasCurrentLanguage = language
                repository.mediasCurrentTags = tags
                repository.mediasState = System.currentTimeMillis()

                Result.Success(fetchedMedias)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Unable to fetch medias from backend: ${result.errorMessage}")
                result
            }
        }
    }

    /**
     * Mirrors fetchMedias but uses the repository's text fields, which keep their own language,
     * tags and timestamp.
     */
    override suspend fun fetchTexts(languageCode: String?, tags: List<String>?): Result<List<Text>> {

        val language = languageCode ?: config.language.value

        val languageDidChange = repository.textsCurrentLanguage != language

        val tagsDidChange = (repository.textsCurrentTags != tags)

        if (!(languageDidChange || tagsDidChange) && !repository.texts.isNullOrEmpty() && !shouldFetchAllDataBasedOnState(repository.textsState)) {
            if (config.enableLog) Log.v(TAG, "Neither Language or data state for texts changed, Call was omitted. See [ContentCachingMethod] if you wish to change this behaviour.")
            return Result.Success(repository.texts)
        }

        val call = api.getTexts(language, config.company, config.environment.value, tags?.joinToString(TAGS_SEPARATOR))

        return when (val result = call.getResult()) {
            is Result.Success -> {
                val fetchedTexts = (result.body as RestObject<*>).data as List<Text>
                repository.texts = fetchedTexts
                repository.textsCurrentLanguage = language
                repository.textsCurrentTags = tags
                repository.textsState = System.currentTimeMillis()

                Result.Success(fetchedTexts)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Unable to fetch texts from backend: ${result.errorMessage}")
                result
            }
        }
    }

    override fun getMedia(id: String): Media? {
        return repository.getMediaById(id)
    }

    override fun getMedias(): List<Media> {
        return repository.medias
    }

    override fun getText(id: String): Text? {
        return repository.getTextById(id)
    }

    override fun getTexts(): List<Text> {
        return repository.texts
    }

    override fun clearData() {
        return repository.clearData()
    }

    /**
     * NONE always forces a fetch, while DAILY and WEEKLY compare the elapsed milliseconds with a
     * limit. For example, data stored 25 hours ago is 90,000,000 ms old, which is above
     * DAY_TIMESTAMP's 86,400,000, so DAILY refetches.
     */
    private fun shouldFetchAllDataBasedOnState(dataTimestamp: Long): Boolean {

        return when (config.cachingMethod) {
            ContentCachingMethod.NONE -> true
            ContentCachingMethod.DAILY -> System.currentTimeMillis() - dataTimestamp > DAY_TIMESTAMP
            ContentCachingMethod.WEEKLY -> System.currentTimeMillis() - dataTimestamp > WEEK_TIMESTAMP
        }
    }

    companion object {
        const val TAG = "ContentService"
        /**
         * One day in milliseconds, 86,400,000; the Long suffix on the last factor makes the
         * product a Long.
         */
        const val DAY_TIMESTAMP = 60 * 24 * 60 * 1000L
        /**
         * One week in milliseconds, 604,800,000.
         */
        const val WEEK_TIMESTAMP = 60 * 7 * 24 * 60 * 1000L
        const val TAGS_SEPARATOR = ","
    }
}
