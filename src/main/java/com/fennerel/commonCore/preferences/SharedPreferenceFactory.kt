/*
 * Builds the SharedPreferences for one file name, preferring an encrypted store and falling back
 * to a plain one when encryption fails. Whether a file is encrypted is remembered in a separate
 * plain prefs_settings store, so after one failure the file stays unencrypted on later builds. The
 * fallback first deletes the unreadable file so the plain store starts empty, and throws if that
 * deletion fails.
 */
package com.fennerel.commonCore.preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File

class SharedPreferenceFactory(private val context: Context, private val fileName: String) {

    companion object {
        private const val TAG = "SharedPreferenceFactory"
        private const val STORAGE_PREFS_SETTINGS = "prefs_settings"
        private const val KEY_IS_ENCRYPTED = "isEncrypted"

        /**
         * Lock held in the companion, so it is shared by all factory instances and only one
         * encrypted store is created at a time across files.
         */
        private val createEncryptedSharedMutex = Any()
    }

    private val prefsSettings: SharedPreferences by lazy {
        context.getSharedPreferences(STORAGE_PREFS_SETTINGS, Context.MODE_PRIVATE)
    }

    /**
     * Per-file flag key, e.g. fileName "user" gives "isEncrypted.user".
     */
    private val isEncryptedKey = KEY_IS_ENCRYPTED + "." + fileName

    /**
     * Defaults to true, so a file with no flag yet is built encrypted.
     */
    fun isEncrypted(): Boolean {
        return prefsSettings.getBoolean(isEncryptedKey, true)
    }

    private fun setEncrypted(value: Boolean) {
        prefsSettings.edit()
            .putBoolean(isEncryptedKey, value)
            .apply()
    }

    fun build(): SharedPreferences {
        Log.d(TAG, "Build (file: $fileName, e: ${isEncrypted()})")

        return if (isEncrypted()) {
            try {
                createEncryptedSharedPreferences(fileName)
            } catch (e: Exception) {
                // The file that failed to open is still on disk; it must be removed before the
                // name is reused as a plain store, otherwise the build throws.
                if (deleteSharedPreferencesFile(fileName).not()) {
                    Log.e(TAG, "Could not delete shared prefs, CRASH!")
                    throw IllegalStateException("Could not create shared prefs, then couldn't delete it, CRASH", e)
                }

                // Nothing in this class sets the flag back to true, so this file is built plain
                // from now on.
                setEncrypted(false)
                createUnencryptedSharedPreferences(fileName)
            }
        } else {
            createUnencryptedSharedPreferences(fileName)
        }
    }

    private fun createEncryptedSharedPreferences(fileName: String): SharedPreferences {
        synchronized(createEncryptedSharedMutex) {
            val mainKey: MasterKey = MasterKey.Builder(context).setKeyScheme(PreferenceUtils.keyScheme).build()
            return EncryptedSharedPreferences.create(
                context, fileName, mainKey, PreferenceUtils.prefKeyEncryptionScheme, PreferenceUtils.prefValueEncryptionScheme
            )
        }
    }

    private fun createUnencryptedSharedPreferences(fileName: String): SharedPreferences {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /**
     * API 24 and later use the platform call; older versions delete the XML directly, e.g.
     * <dataDir>/shared_prefs/user.xml.
     */
    private fun deleteSharedPreferencesFile(fileName: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "Delete shared prefs built-in API")
            context.deleteSharedPreferences(fileName)
        } else {
            Log.d(TAG, "Delete shared prefs manually")
            val sharedPreferencesDir = context.applicationInfo.dataDir + "/shared_prefs/$fileName.xml"
            File(sharedPreferencesDir).delete()
        }
    }
}
