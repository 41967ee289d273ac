/*
 * Draws a subscription's data usage history as a bar chart with a date for each bar and values in
 * either megabytes or gigabytes. Callers set rangeScope and useGigabyte, turn usage points into
 * entries with map, and pass those entries to update. update stores each bar's date and the unit
 * label. The x-axis, y-axis and marker overrides then read those stored values. The y-axis maximum
 * is rounded up to a step within its order of magnitude.
 */
package com.fennerel.app.views.subscription_details.data_history

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.fennerel.app.v2.R
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.views.chart.DayOfMonthValueFormatter
import com.fennerel.commonUI.views.chart.DayOfWeekValueFormatter
import com.fennerel.commonUI.views.chart.OvalMarkerView
import com.fennerel.commonUI.views.chart.OverviewValueFormatter
import com.fennerel.commonUI.views.chart.FennerelBarChart
import com.fennerel.commonUI.views.chart.YAxisFormatter
import com.fennerel.domain.UsageDataPoint
import com.fennerel.domain.extensions.toGB
import com.fennerel.domain.extensions.toMB
import com.fennerel.repository.StringsRepository
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.floor
import kotlin.math.log
import kotlin.math.pow
import kotlin.math.round

class DataUsageHistoryChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FennerelBarChart(context, attrs), KoinComponent {

    private val stringsRepository by inject<StringsRepository>()

    /**
     * Selects the x-axis label formatter and the marker date pattern. WEEK has no branch of its
     * own and uses the else cases.
     */
    var rangeScope: Scope = Scope.WEEK
    /**
     * map and update both read this flag, so it must keep the same value between the two calls;
     * otherwise the values and the unit label would disagree.
     */
    var useGigabyte: Boolean = false

    private var unit: String = ""
    private var dates: MutableList<OffsetDateTime> = arrayListOf()

    @Suppress("MagicNumber")
    private val markerDatePattern: String
        get() = when (rangeScope) {
            Scope.OVERVIEW -> "MMMM"
            else -> "MMM d"
        }

    override fun update(entries: List<BarEntry>) {
        // Each entry's data must be an OffsetDateTime or this cast throws, which holds for entries
        // built by map. style, configure and updateStyling read dates and unit, so both are
        // assigned before super.update.
        dates = entries.map { it.data as OffsetDateTime }.toMutableList()
        unit = stringsRepository.getString(
            if (useGigabyte) {
                R.string.data_history_unit_gb
            } else {
                R.string.data_history_unit_mb
            }
        )
        super.update(entries)
    }

    override fun updateStyling(chart: BarChart) {
        super.updateStyling(chart)

        chart.marker = OvalMarkerView(context, unit, chart).apply {
            valueFormatter = { data ->
                val date = (data.data as? OffsetDateTime)?.let {
                    val datePattern = markerDatePattern
                    it.format(
                        DateTimeFormatter.ofPattern(
                            datePattern,
                            LocaleManager.getLocale(this@DataUsageHistoryChart.context.resources)
                        )
                    )
                }
                "${data.y.toString(1, DecimalTail.CLEAN)} ${this@DataUsageHistoryChart.unit} • $date"
            }
        }
    }

    override fun style(xAxis: XAxis) {
        super.style(xAxis)

        // Requests one label per bar without forcing that exact count.
        xAxis.setLabelCount(dates.size, false)

        val customFormatter = when (rangeScope) {
            Scope.OVERVIEW -> OverviewValueFormatter(dates, LocaleManager.getLocale(context.resources))
            Scope.MONTH -> DayOfMonthValueFormatter(dates)
            else -> DayOfWeekValueFormatter(dates, LocaleManager.getLocale(context.resources))
        }

        xAxis.valueFormatter = customFormatter
    }

    override fun configure(axis: YAxis, newMaximum: Float) {
        // The raw maximum is rounded up by maxValue before the base class uses it.
        super.configure(axis, maxValue(newMaximum))

        axis.valueFormatter = YAxisFormatter(unit)
    }

    /**
     * Sorting first and using the index as x spaces the bars evenly in date order, whatever gaps
     * lie between the dates.
     */
    fun map(items: List<UsageDataPoint>) = items
        .sortedBy { it.date }
        .mapIndexed { index, dataPoint ->
            BarEntry(
                index.toFloat(),
                if (useGigabyte) dataPoint.unitsUsed.toGB() else dataPoint.unitsUsed.toMB(),
                dataPoint.date
            )
        }

    /**
     *  Rounds the chart's maximum axis value up to a step within the value's order of magnitude.
     *
     *  Ranges are:
     *   0 to 10
     *   10 to 100
     *   100 to 1000
     *   1000 to 10000
     *   etc...
     *
     *   Values below 10 use even steps from 2 to 12, larger values use steps from 1 to 12
     *   of their magnitude; 12 is the upper limit.
     */
    @Suppress("MagicNumber")
    private fun maxValue(value: Float): Float {

        // Zero or negative maxima give 0, and anything up to 1 gives 2, so the logarithm below
        // only sees values above 1.
        if (value <= 0) {
            return 0f
        }

        if (value <= 1) {
            return 2f
        }

        val firstRangeMultiplierRange = arrayOf(2f, 4f, 6f, 8f, 10f, 12f)
        val otherRangeMultiplierRange = arrayOf(1f, 2f, 3f, 4f, 5f, 6f, 8f, 9f, 10f, 12f)

        // Example: 4700 has magnitude 3 and factor 1000, so normalizedValue is 4.7. That rounds to
        // 5, the next larger step is 6, and the maximum becomes 6000. Example: 3.4 has magnitude
        // 0, rounds to 3 and takes the even step 4.
        val rangeMagnitude = floor(log(value, 10f))
        val factor = 10.0.pow(rangeMagnitude.toDouble()).toFloat()
        val normalizedValue = value / factor

        val possibleValues =
            if (rangeMagnitude >= 1) otherRangeMultiplierRange else firstRangeMultiplierRange
        val multiplier = maxValueNearest(round(normalizedValue), possibleValues)

        return multiplier * factor
    }

    /**
     * Returns the first item strictly greater than value, so the range must be ascending. A value
     * of 12 or more falls through to 12; for example 9.6 rounds to 10 and gives 12.
     */
    private fun maxValueNearest(value: Float, range: Array<Float>): Float {
        for (item in range) {
            if (item > value) {
                return item
            }
        }

        return 12f
    }

    enum class Scope {
        WEEK, MONTH, OVERVIEW
    }

}
