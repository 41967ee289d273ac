/*
 * Thin wrappers over a supplied Gson; the reified TypeToken keeps generic types such as List<T>
 * intact.
 */
package com.fennerel.domain.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> toJson(model: T, gson: Gson): String {
    return gson.toJson(model)
}

inline fun <reified T> fromJson(json: String?, gson: Gson): T {
    return gson.fromJson<T>(json, object:TypeToken<T>() {}.type)
}
