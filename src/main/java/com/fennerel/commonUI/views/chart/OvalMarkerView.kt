/*
 * Shows the highlighted bar's value in a marker pinned to the chart's top, with a vertical line
 * running from the text down toward the bar. On each refresh the text is set first. The marker
 * offset is then computed from the text width and the highlight's pixel y. Last, the line's height
 * and horizontal bias are updated so it ends near the bar and still points at it when the marker
 * is shifted at a chart edge.
 */
package com.fennerel.commonUI.views.chart

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.fennerel.commonUI.R
import kotlin.math.roundToInt

class OvalMarkerView(
    context: Context,
    private val unit: String,
    private val chart: BarChart
) : MarkerView(context, R.layout.oval_marker_view) {
    private val rootView = findViewById<ConstraintLayout>(R.id.marker)!!
    private val verticalLine = findViewById<View>(R.id.verticalLine)!!
    private val valueTextView = findViewById<TextView>(R.id.value)!!
    /**
     * Height in dp taken off the line so it stops short of the bar top; it is converted to pixels
     * for the screen density.
     */
    private val compensateDonutHeight = 8f

    init {
        // Gives the base marker the chart it uses to keep the marker inside the chart's bounds.
        chartView = chart
    }

    /**
     * Callers may replace this to format the marker text; the default prints the entry's raw y.
     */
    var valueFormatter: (Entry) -> String = { e -> "${e.y}"}

    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        if (entry == null || highlight == null) return
        valueTextView.text = valueFormatter(entry)
        // The base refresh measures and lays out the view, so the offset reads the text view's
        // size with the new text in place. The second call lays out again after the line changes.
        super.refreshContent(entry, highlight)
        offset = calculateMarkerOffsets(valueTextView, highlight)
        // -offset.y minus the text height is the gap from the text's bottom to the bar top. A
        // highlight at y 300 px with 40 px of text gives a 260 px line before the compensation is
        // taken off.
        updateVerticalLine(verticalLine, -offset.y-valueTextView.height, highlight, chart, rootView)
        super.refreshContent(entry, highlight)
    }

    private fun updateVerticalLine(
        view: View,
        markerY: Float,
        highlight:Highlight,
        chart: BarChart,
        markerView: ConstraintLayout
    ) {
        setVerticalLineLength(view, markerY.roundToInt())
        setHorizontalAlignment(view, highlight, chart, markerView)
    }

    private fun setHorizontalAlignment(
        view: View,
        highlight:Highlight,
        chart: BarChart,
        markerView: ConstraintLayout
    ) {
        val chartWidth = chart.width
        val markerWidth = markerView.width
        val barPositionX = highlight.xPx
        // The halving is integer division. With a 1000 px chart and a 200 px marker, x < 100 or x
        // > 900 counts as near an edge. The left test wins if both hold.
        val isNearRightEdge = barPositionX > (chartWidth - (markerWidth / 2))
        val isNearLeftEdge = barPositionX < (markerWidth / 2)

        when {
            isNearLeftEdge -> adjustForStartBounds(view, barPositionX, markerWidth)
            isNearRightEdge -> adjustForEndBounds(view, chartWidth, barPositionX, markerWidth)
            else -> adjustHorizontalBias(view)
        }
    }

    private fun adjustForStartBounds(view: View, barPositionX: Float, markerWidth: Int) {
        // At x 50 px with a 200 px marker the bias is 0.25, which puts the line over the bar
        // rather than at the marker's centre.
        val normalizedPosition = barPositionX / markerWidth
        adjustHorizontalBias(view, normalizedPosition)
    }

    private fun adjustForEndBounds(view: View, chartWidth: Int, barPositionX: Float, markerWidth: Int) {
        val distanceFromRight = chartWidth - barPositionX
        // Adjust the bias to shift the view towards left
        val adjustedBias = (markerWidth - distanceFromRight) / markerWidth.toFloat()
        adjustHorizontalBias(view, adjustedBias)
    }

    private fun adjustHorizontalBias(view: View, bias: Float = 0.5f) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = bias
        view.layoutParams = layoutParams
    }

    private fun setVerticalLineLength(view: View, length: Int) {
        val layoutParams = view.layoutParams
        val calculatedHeight = length - Utils.convertDpToPixel(compensateDonutHeight)
        // When the bar top lies within the compensation of the text, the result is negative and is
        // clamped to a zero-height line.
        layoutParams.height = calculatedHeight.roundToInt().coerceAtLeast(0)
        view.layoutParams = layoutParams
    }

    private fun calculateMarkerOffsets(text:TextView, highlight:Highlight):MPPointF {
        // Centres the marker on the highlight's x and moves it up by the highlight's pixel y, so
        // its top sits at the chart's top.
        return MPPointF(-text.width / 2f, -highlight.yPx)
    }
}
