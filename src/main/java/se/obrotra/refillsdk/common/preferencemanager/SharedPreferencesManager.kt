package se.obrotra.refillsdk.common.preferencemanager

import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/**
 * Reads and writes the SDK's stored values in one SharedPreferences file. A read that fails is
 * reported to onError and gives the default.
 */
class SharedPreferencesManager(
    private val sharedPreferences: SharedPreferences,
    onError: ((Exception) -> Unit)? = null
) {

    val errorListener: ((Exception) -> Unit)? = onError

    /**
     * Encodes and decodes the stored objects and lists.
     */
    val json: Json = Json

    fun getString(key: String, default: String? = null): String? =
        read(default) { sharedPreferences.getString(key, default) }

    /**
     * A null value removes the key.
     */
    fun setString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getLong(key: String, default: Long): Long =
        read(default) { sharedPreferences.getLong(key, default) }

    fun setLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun clearData() {
        sharedPreferences.edit().clear().apply()
    }

    private fun <T> read(default: T, block: () -> T): T =
        try {
            block()
        } catch (e: ClassCastException) {
            errorListener?.invoke(e)
            default
        }
}
