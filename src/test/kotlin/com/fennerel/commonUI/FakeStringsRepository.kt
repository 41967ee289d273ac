/*
 * Stands in for the strings repository in tests. Every lookup ends in getString(key), so resource
 * ids are first turned back into their entry names, and the HTML variants parse that same text in
 * compact mode.
 */
package com.fennerel.commonUI

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.fennerel.repository.StringsRepository

/**
 * CMS texts for tests, by string resource name; a name the CMS lacks reads its bundled text.
 */
class FakeStringsRepository(
    private val context: Context,
    private val texts: Map<String, String> = emptyMap(),
) : StringsRepository {
    /**
     * A key missing from both the map and the resources gets identifier 0, and Context.getString
     * rejects 0 with an exception.
     */
    override fun getString(key: String): String =
        texts[key] ?: context.getString(context.resources.getIdentifier(key, "string", context.packageName))
    /**
     * For example, R.string.close becomes the key "close", so lookups by id and by name reach the
     * same map entry.
     */
    override fun getString(resId: Int): String = getString(context.resources.getResourceEntryName(resId))
    /**
     * The arguments are applied with String.format to the resolved text, so a CMS text needs the
     * resource's placeholders: "Vecka %s" with 12 gives "Vecka 12".
     */
    override fun getString(resId: Int, vararg arguments: Any): String = getString(resId).format(*arguments)
    override fun getHTMLString(key: String): Spanned = HtmlCompat.fromHtml(getString(key), HtmlCompat.FROM_HTML_MODE_COMPACT)
    override fun getHTMLString(resId: Int): Spanned = getHTMLString(context.resources.getResourceEntryName(resId))
    /**
     * There is nothing to load, because every text is fixed when the repository is constructed.
     */
    override suspend fun setup() = Unit
}
