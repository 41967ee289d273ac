/*
 * Wraps one SharedPreferences store with typed getters, a save that picks the write by runtime
 * type, and two ways of storing objects as JSON strings. Gson backs saveModel and getModel, and
 * kotlinx.serialization backs the Serializable pair. Every object write ends in save, which turns
 * a null into a key removal, so writing null clears the entry. Plain getters return fixed fallback
 * values from SharedPreferencesKeys when a key is absent, while the OrNull variants report absence
 * as null. The companion holds the encryption schemes that SharedPreferenceFactory reads, plus
 * helpers for comma-joined integer lists.
 */
package com.fennerel.commonCore.preferences

import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

abstract class PreferenceUtils(
    private val sharedPreferences: SharedPreferences,
    @get:JvmName("gsonValue") val gson: Gson,
    @get:JvmName("jsonValue") val json: Json
) {
    companion object {
        /**
         * Public because the inline getModelSerializable logs with it, and public inline functions
         * may only reference public API.
         */
        val TAG: String? = PreferenceUtils::class.simpleName
        /**
         * Read by SharedPreferenceFactory when it creates encrypted stores: SIV for key names, GCM
         * for values, and an AES256_GCM master key.
         */
        val prefKeyEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
        val prefValueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        val keyScheme = MasterKey.KeyScheme.AES256_GCM
        private const val listToStringDelimiter = ","

        /**
         * Trims and parses each comma-separated part; an unparseable part becomes -1 and null
         * input gives an empty list, e.g. "1, x,3" gives [1, -1, 3].
         */
        fun fromIntStringToList(list: String?): List<Int> {
            return list?.split(listToStringDelimiter)?.map { it.trim().toIntOrNull() ?: -1 } ?: emptyList()
        }

        /**
         * Joins each element's toString with the same delimiter, so [1, 2, 3] becomes "1,2,3" and
         * parses back with fromIntStringToList.
         */
        fun <T> fromListToString(list: List<T>): String = list.joinToString(separator = listToStringDelimiter)
    }

    /**
     * Picks the typed put by the runtime class of value; a null value removes the key instead of
     * storing anything.
     */
    fun save(key: String, value: Any?) {
        if (value == null) {
            sharedPreferences.edit().remove(key).apply()
        } else {
            // Int writes go through commit, which blocks until written; the other types use apply,
            // which writes in the background.
            when (value) {
                is String -> sharedPreferences.edit().putString(key, value).apply()
                is Int -> sharedPreferences.edit().putInt(key, value).commit()
                is Boolean -> sharedPreferences.edit().putBoolean(key, value).apply()
                is Float -> sharedPreferences.edit().putFloat(key, value).apply()
                is Long -> sharedPreferences.edit().putLong(key, value).apply()
                else -> TODO("Not yet implemented")
            }
        }
    }
    /**
     * The TypeToken of the reified T keeps generic arguments, so a List<Foo> is serialized with
     * its element type; the resulting string is stored through save.
     */
    inline fun <reified T> saveModel(key: String, value: T) {
        val json = getGson().toJson(value, object : TypeToken<T>() {}.type)
        save(key, json)
    }
    /**
     * Parses the stored string with the same TypeToken; any exception during parsing yields null
     * and leaves the stored value in place.
     */
    inline fun <reified T> getModel(key: String): T? {
        return try {
            val json = getGson().fromJson<T>(getString(key), object : TypeToken<T>() {}.type)
            return json as T
        } catch (e: Exception) {
            null
        }
    }
    /*
    Serialization using json from kotlinx.serialization instead of gson.
    Serialization must be done with the same object as it was stored with, otherwise old data will be removed and null returned
     */
    inline fun <reified T> getModelSerializable(key: String): T? {
        //Only get if the preference exists
        return if (contains(key)) {
            // Any Throwable, including the ClassCastException getString throws when the key holds
            // a non-String value, becomes a failure that clears the key.
            try {
                Result.success(getJson().decodeFromString(serializer<T>(), getString(key)!!))
            } catch (e: Throwable) {
                Result.failure(e)
            }.onFailure {
                //Deserialization failed, delete stored data
                Log.e(TAG, "Error when deserializing $key from storage, delete it!", it)
                // After removal the next read finds no key and returns null instead of failing
                // again.
                remove(key)
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * A null value encodes to null, which save turns into removal; an encoding error propagates to
     * the caller.
     */
    inline fun <reified T> setModelSerializable(key: String, value: T?) {
        val json = value?.let { getJson().encodeToString(serializer<T>(), value) }
        save(key, json)
    }

    /**
     * Same as setModelSerializable, but a failure in encoding or save is swallowed, leaving the
     * previously stored value unchanged.
     */
    inline fun <reified T> setModelSerializableSafe(key: String, value: T?) {
        runCatching {
            val json = value?.let { getJson().encodeToString(serializer<T>(), value) }
            save(key, json)
        }
    }

    fun contains(key: String): Boolean = sharedPreferences.contains(key)

    /**
     * Removal goes through apply; the in-memory store reflects it at once, so a following contains
     * on this instance already returns false.
     */
    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    /**
     * An absent key reads as false, the same as a stored false; getBooleanOrNull tells them apart.
     */
    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun getBooleanOrNull(key: String): Boolean? {
        return if (sharedPreferences.contains(key))
            sharedPreferences.getBoolean(key, false)
        else
            null
    }

    /**
     * An absent key returns -1, so a stored -1 cannot be told from a missing value; getFloat and
     * getLong behave the same way.
     */
    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, SharedPreferencesKeys.DEFAULT_NO_INT)
    }

    fun getFloat(key: String): Float {
        return sharedPreferences.getFloat(key, SharedPreferencesKeys.DEFAULT_NO_FLOAT)
    }

    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, SharedPreferencesKeys.DEFAULT_NO_LONG)
    }

    /**
     * Checks contains first, so a missing key gives null while a stored -1 comes back as -1.
     */
    fun getLongOrNull(key: String): Long? {
        return if (sharedPreferences.contains(key)) {
            sharedPreferences.getLong(key, SharedPreferencesKeys.DEFAULT_NO_LONG)
        } else {
            null
        }
    }

    /**
     * Removes every key in this store, not only keys written through this class.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Performs the same removal as remove.
     */
    fun delete(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * The constructor property's JVM getter is renamed to gsonValue so that this method's JVM name
     * getGson does not clash with it.
     */
    fun getGson(): Gson {
        return gson
    }

    /**
     * Same pattern as getGson: the property getter is renamed to jsonValue to free this name.
     */
    fun getJson(): Json {
        return json
    }
}
