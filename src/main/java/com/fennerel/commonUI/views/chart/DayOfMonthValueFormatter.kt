/*
 * Labels a chart's x axis by day of month: each axis value is an index into the dates list, and
 * only the month's last day and a few fixed days get a number.
 */
package com.fennerel.commonUI.views.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.OffsetDateTime

class DayOfMonthValueFormatter(private val dates: List<OffsetDateTime>): ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Values outside the list's index range get an empty label instead of failing on the
        // lookup. Inside the range, toInt truncates, so 2.7 reads dates[2].
        if (value < 0 || value >= dates.size) {
            return ""
        }

        val date = dates[value.toInt()]
        val dayOfMonth = date.dayOfMonth

        // The last day and the weekly marks get their number, the days between them a dot
        return if (date.month.length(date.toLocalDate().isLeapYear) == dayOfMonth) {
            dayOfMonth.toString()
        } else if (arrayListOf(1, 7, 14, 21, 28).contains(dayOfMonth)) {
            "$dayOfMonth"
        } else if (arrayListOf(4, 10, 17, 24, 31).contains(dayOfMonth)) {
            "\u2022"
        } else {
            " "
        }
    }
}
