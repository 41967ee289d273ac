/*
 * Caches CMS texts and medias, with their tag lists, language and state numbers, both in memory
 * and as JSON in the preferences store. Each list setter encodes the value, writes it under its
 * own key and then keeps it in the backing field; each list getter returns the field when it holds
 * items and otherwise decodes the stored string. Language and state have no field and go straight
 * to the store. Serialization errors are passed to the store's error listener instead of being
 * thrown, and clearData resets every property through its setter before clearing the store.
 */
package se.obrotra.refillsdk.modules.content.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text

class CmsRepository(private val preferenceManager: SharedPreferencesManager) {

    companion object {
        const val FILE_KEY = "se.obrotra.refillsdk.content.repository.SAVED_PREFERENCES"
        private const val PREF_TEXTS = "pref_texts"
        private const val PREF_LANGUAGE_TEXTS = "pref_language_texts"
        private const val PREF_TAGS_TEXTS = "pref_tags_texts"
        private const val PREF_STATE_TEXTS = "pref_state_texts"
        private const val PREF_MEDIAS = "pref_medias"
        private const val PREF_LANGUAGE_MEDIAS = "pref_language_medias"
        private const val PREF_TAGS_MEDIAS = "pref_tags_medias"
        private const val PREF_STATE_MEDIAS = "pref_state_medias"
    }

    // Cached values fall back to the stored preferences when empty
    var textsCurrentTags: List<String>? = null
        set(value) {
            // Stays null when value is null or encoding fails, so setString below then receives
            // null for this key.
            var tags: String? = null
            value?.let {
                try {
                    tags = preferenceManager.json.encodeToString(it)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            preferenceManager.setString(PREF_TAGS_TEXTS, tags)
            // The field takes the new value whether or not encoding succeeded.
            field = value
        }
        get() {
            // Null and an empty list both fall through to storage; e.g. after setting listOf(),
            // the stored "[]" is decoded and an empty list comes back.
            if (!field.isNullOrEmpty()) {
                return field
            }
            val tags = preferenceManager.getString(PREF_TAGS_TEXTS)
            var result: List<String>? = null
            tags?.let {
                try {
                    // The decoded list is returned but not kept in the field, so the store is read
                    // and decoded again on each call until a non-empty list is set.
                    result = preferenceManager.json.decodeFromString(it)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            // Null when nothing is stored or decoding failed.
            return result
        }
    /**
     * Same write-through and fallback scheme as textsCurrentTags, under the media tags key.
     */
    var mediasCurrentTags: List<String>? = null
        set(value) {
            var tags: String? = null
            value?.let {
                try {
                    tags = preferenceManager.json.encodeToString(it)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            preferenceManager.setString(PREF_TAGS_MEDIAS, tags)
            field = value
        }
        get() {
            if (!field.isNullOrEmpty()) {
                return field
            }
            val tags = preferenceManager.getString(PREF_TAGS_MEDIAS)
            var result: List<String>? = null
            tags?.let {
                try {
                    result = preferenceManager.json.decodeFromString(it)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            return result
        }

    var texts: List<Text> = listOf()
        set(value) {
            var texts: String? = null
            try {
                texts = preferenceManager.json.encodeToString(value)
            } catch (e: Exception) {
                preferenceManager.errorListener?.invoke(e)
            }
            preferenceManager.setString(PREF_TEXTS, texts)
            field = value
        }
        get() {
            // An empty field counts as not loaded, so a non-empty list written earlier to storage
            // is still returned.
            if (field.isNotEmpty()) {
                return field
            }
            val texts = preferenceManager.getString(PREF_TEXTS)
            var result: List<Text>? = null
            texts?.let {
                try {
                    // As with the tags, the result is not cached in the field, so each read with
                    // an empty field decodes the stored JSON again.
                    result = preferenceManager.json.decodeFromString(it)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            // Falls back to an empty list when nothing is stored or the JSON cannot be decoded, so
            // callers never get null.
            return result ?: listOf()
        }
    var textsCurrentLanguage: String?
        get() {
            return preferenceManager.getString(PREF_LANGUAGE_TEXTS)
        }
        set(value) {
            preferenceManager.setString(PREF_LANGUAGE_TEXTS, value)
        }
    var textsState: Long
        get() {
            // Reads 0 when no state has been stored, the same value clearData writes.
            return preferenceManager.getLong(PREF_STATE_TEXTS, 0)
        }
        set(value) {
            preferenceManager.setLong(PREF_STATE_TEXTS, value)
        }

    /**
     * Same cache scheme as texts, stored under the media key.
     */
    var medias: List<Media> = listOf()
        set(value) {
            var medias: String? = null
            try {
                medias = preferenceManager.json.encodeToString(value)
            } catch (e: Exception) {
                preferenceManager.errorListener?.invoke(e)
            }
            preferenceManager.setString(PREF_MEDIAS, medias)
            field = value
        }
        get() {
            if (field.isNotEmpty()) {
                return field
            }
            val medias = preferenceManager.getString(PREF_MEDIAS)
            var result: List<Media>? = null
            medias?.let {
                try {
                    result = preferenceManager.json.decodeFromString(it)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            return result ?: listOf()
        }
    var mediasCurrentLanguage: String?
        get() {
            return preferenceManager.getString(PREF_LANGUAGE_MEDIAS)
        }
        set(value) {
            preferenceManager.setString(PREF_LANGUAGE_MEDIAS, value)
        }
    var mediasState: Long
        get() {
            return preferenceManager.getLong(PREF_STATE_MEDIAS, 0)
        }
        set(value) {
            preferenceManager.setLong(PREF_STATE_MEDIAS, value)
        }

    fun getTextById(id: String): Text? {
        // Reads through the texts getter, so it may decode from storage; returns the first match
        // when ids repeat and null when none match.
        return texts.firstOrNull { text -> text.id == id }
    }

    fun getMediaById(id: String): Media? {
        return medias.firstOrNull { image -> image.id == id }
    }

    fun clearData() {
        // Assigning through the setters rewrites each stored key as well as the in-memory fields,
        // before the store-wide clear below.
        texts = listOf()
        textsCurrentLanguage = null
        textsCurrentTags = null
        textsState = 0
        
        medias = listOf()
        mediasCurrentLanguage = null
        mediasCurrentTags = null
        mediasState = 0
        preferenceManager.clearData()
    }

}
