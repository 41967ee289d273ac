/*
 * Draws bars and their highlights as paths with only the top two corners rounded, replacing the
 * plain rectangles of the base bar renderer. A data set is drawn in the base renderer's order.
 * Optional full-height shadows come first. Then the shared bar buffer is filled with pixel
 * rectangles, and each visible bar gets a solid, per-bar or gradient colour and an optional
 * border. Highlights rebuild the bar rectangle from the entry's values, convert it to pixels with
 * the animation phase, record the draw position and fill the shape with the highlight paint.
 */
package com.fennerel.commonUI.views.chart

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil

class RoundedTopRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radius: Float = 50f
): BarChartRenderer(chart, animator, viewPortHandler) {
    override fun drawDataSet(c: Canvas?, dataSet: IBarDataSet?, index: Int) {
        if (dataSet == null) return
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val buffer = RectF()
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2.0f
            var x: Float
            // Shadows follow the x animation. Ten entries at phaseX 0.35 give ceil(3.5) = 4
            // shadows, and the count never exceeds the entry count.
            val count = ceil((dataSet.entryCount * phaseX).toDouble()).toInt().coerceAtMost(dataSet.entryCount)
            for (i in 0 until count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x
                buffer.left = x - barWidthHalf
                buffer.right = x + barWidthHalf
                trans.rectValueToPixel(buffer)
                // Shadows left of the viewport are skipped, and the first one past its right edge
                // ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(buffer.right)) continue
                if (!mViewPortHandler.isInBoundsRight(buffer.left)) break
                // Each shadow spans the whole content height, behind the bar drawn later.
                buffer.top = mViewPortHandler.contentTop()
                buffer.bottom = mViewPortHandler.contentBottom()
                c!!.drawRect(buffer, mShadowPaint)
            }
        }

        // initialize the buffer
        val barBuffer = mBarBuffers[index]
        // Phases, set index, inversion and width must be set before feed, because feed uses them
        // to turn entries into rectangles of four floats each: left, top, right, bottom.
        barBuffer.setPhases(phaseX, phaseY)
        barBuffer.setDataSet(index)
        barBuffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        barBuffer.setBarWidth(mChart.barData.barWidth)
        barBuffer.feed(dataSet)
        // From here the buffer holds pixel coordinates, which every bounds check and shape below
        // uses.
        trans.pointValuesToPixel(barBuffer.buffer)
        // A single colour is set once for all bars; otherwise bar j / 4 takes its own colour by
        // index.
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }
        var j = 0
        while (j < barBuffer.size()) {
            // Bars whose right edge is left of the viewport are skipped, and the first bar whose
            // left edge is past its right edge ends the loop.
            if (!mViewPortHandler.isInBoundsLeft(barBuffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(barBuffer.buffer[j])) break
            if (!isSingleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            if (dataSet.gradientColor != null) {
                val gradientColor = dataSet.gradientColor
                // Vertical gradient from the bar's bottom (start colour) to its top (end colour).
                mRenderPaint.shader = LinearGradient(barBuffer.buffer[j],
                    barBuffer.buffer[j + 3],
                    barBuffer.buffer[j],
                    barBuffer.buffer[j + 1],
                    gradientColor.startColor,
                    gradientColor.endColor,
                    Shader.TileMode.MIRROR)
            }
            // Per-bar gradients are applied after the shared one, so they replace its shader when
            // both are set.
            if (dataSet.gradientColors != null) {
                val bufferIndex = j / 4
                mRenderPaint.shader = LinearGradient(barBuffer.buffer[j],
                    barBuffer.buffer[j + 3],
                    barBuffer.buffer[j],
                    barBuffer.buffer[j + 1],
                    dataSet.getGradientColor(bufferIndex).startColor,
                    dataSet.getGradientColor(bufferIndex).endColor,
                    Shader.TileMode.MIRROR)
            }
            val dataRect = getDataRect(barBuffer, j)
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded.
            val radii = floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
            val path = Path().apply {
                addRoundRect(dataRect, radii, Path.Direction.CW)
            }
            c?.drawPath(path, mRenderPaint)
            // The border traces the same rounded outline, on top of the fill.
            if (drawBorder) {
                c?.drawPath(path, mBarBorderPaint)
            }
            j += 4
        }
    }

    /**
     * Builds the bar at buffer offset i from its four pixel coordinates.
     */
    private fun getDataRect(barBuffer: BarBuffer, i: Int) = RectF(
        barBuffer.buffer[i], barBuffer.buffer[i + 1],
        barBuffer.buffer[i + 2],
        barBuffer.buffer[i + 3]
    )

    override fun drawHighlighted(canvas: Canvas?, indices: Array<out Highlight>?) {
        if (canvas == null) return
        if (indices == null) return
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // Missing sets, sets with highlighting off and entries outside the visible x range
            // draw nothing.
            if (set == null || !set.isHighlightEnabled) {
                continue
            }
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) {
                continue
            }
            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            // A stack index counts only for stacked entries. Full-bar highlighting spans from the
            // positive sum down to the negative sum; otherwise only the highlighted segment's
            // range is used. A plain bar spans from its y to zero.
            val isStack = high.stackIndex >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }
            val rect = getHighlightRect(e.x, y1, y2, barData.barWidth)
            // The rectangle is still in values here. This converts it to pixels and scales y by
            // the animation phase, so the highlight grows with the bars.
            trans.rectToPixelPhase(rect, mAnimator.phaseY)
            // Stores the draw position on the highlight, which markers use to place themselves.
            setHighlightDrawPos(high, rect)
            val radii = floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
            val path = Path().apply {
                addRoundRect(rect, radii, Path.Direction.CW)
            }
            canvas.drawPath(path, mHighlightPaint)
        }
    }

    private fun getHighlightRect(x: Float, y1: Float, y2: Float, barWidth: Float): RectF {
        // The rectangle is centred on x with the chart's bar width, and the given y values become
        // its top and bottom, still in value units.
        val barWidthHalf = barWidth / 2.0f
        val left = x - barWidthHalf
        val right = x + barWidthHalf
        return RectF(left, y1, right, y2)
    }
}
