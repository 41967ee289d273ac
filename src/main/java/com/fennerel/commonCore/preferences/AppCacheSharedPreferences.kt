/*
 * Concrete PreferenceUtils that adds nothing, giving a separate type for one injected
 * SharedPreferences store.
 */
package com.fennerel.commonCore.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.serialization.json.Json

class AppCacheSharedPreferences(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    json: Json
) :
    PreferenceUtils(sharedPreferences, gson, json)
