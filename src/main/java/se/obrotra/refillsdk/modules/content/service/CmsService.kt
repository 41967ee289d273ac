/*
 * Declares suspending fetch calls that load medias and texts for an optional language and tag list
 * and report a Result. It also declares plain getters that read content already held, and
 * clearData to drop it.
 */
package se.obrotra.refillsdk.modules.content.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text

interface CmsService {
    suspend fun fetchAll(
        languageCode: String? = null,
        tags: List<String>? = null
    ): Result<String>

    suspend fun fetchMedias(languageCode: String? = null, tags: List<String>? = null): Result<List<Media>>

    suspend fun fetchTexts(languageCode: String? = null, tags: List<String>? = null): Result<List<Text>>

    fun getMedia(id: String): Media?

    fun getMedias(): List<Media>

    fun getText(id: String): Text?

    fun getTexts(): List<Text>

    fun clearData()
}
