package com.fennerel.commonUI.views.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.util.Locale

class OverviewValueFormatter(
    private val dates: List<OffsetDateTime>,
    private val locale: Locale
) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        if (value < 0 || value >= dates.size) {
            return ""
        }

        val date = dates[value.toInt()]

        // Even indices show the short month name and odd indices a bullet, so labels alternate.
        return if (value.toInt() % 2 == 0) {
            date.month.getDisplayName(TextStyle.SHORT, locale)
        } else {
            "\u2022"
        }
    }
}
