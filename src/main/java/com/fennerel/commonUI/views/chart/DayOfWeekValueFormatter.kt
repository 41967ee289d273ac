/*
 * Labels each x axis value with the short, locale-dependent weekday name of the date at that index
 * in the list.
 */
package com.fennerel.commonUI.views.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.util.Locale

class DayOfWeekValueFormatter(
    private val dates: List<OffsetDateTime>,
    private val locale: Locale,
) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Out-of-range values, including negatives, get an empty label rather than an index error.
        if (value < 0 || value >= dates.size) {
            return ""
        }
        return dates[value.toInt()].dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
    }
}
