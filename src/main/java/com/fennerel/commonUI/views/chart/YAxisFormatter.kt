/*
 * Formats y-axis labels as whole numbers above zero (12.7 becomes 12) and shows the unit text for
 * zero or negative values.
 */
package com.fennerel.commonUI.views.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class YAxisFormatter(private val unit: String) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return if(value > 0) "${value.toLong()}" else unit
    }
}
