/*
 * Formats prices, data volumes and dates as strings in the Swedish locale, returning empty text
 * for a null price or date.
 */
package com.fennerel.domain

import com.fennerel.commonCore.LangUtility
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date

class Formatting {

    private val defaultDateFormat = SimpleDateFormat("yyyy-MM-dd", LangUtility.swedishLocale)
    private val topupValueFormat = DecimalFormat("0.#", DecimalFormatSymbols(LangUtility.swedishLocale))

    fun getFormattedTopupPrice (mPrice: Double?): String = if (mPrice == null) "" else topupValueFormat.format(mPrice)

    /**
     * A null volume throws; otherwise bytes are divided by 1024³ and shown with at most one
     * decimal, e.g. 1610612736 gives "1,5".
     */
    fun getFormattedTopupVolume (mVolume: Long?): String = topupValueFormat.format(mVolume!! / (1024.0 * 1024.0 * 1024.0))

    fun toDateFormat(value: Date?): String {
        return if (value == null) "" else defaultDateFormat.format(value)
    }
}
