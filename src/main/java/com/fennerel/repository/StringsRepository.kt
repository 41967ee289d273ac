/*
 * Declares string lookups by key or resource id, returned plain or as HTML Spanned, plus a
 * suspending setup.
 */
package com.fennerel.repository

import android.text.Spanned

interface StringsRepository {
    fun getHTMLString(key: String): Spanned
    fun getHTMLString(resId: Int): Spanned
    fun getString(key: String): String
    fun getString(resId: Int): String
    fun getString(resId: Int, vararg arguments: Any): String
    suspend fun setup()
}
