/*
 * Draws the right y-axis grid as dashed lines at the positive label positions only, leaving the
 * zero level to the separate zero line. renderGridLines clips to the grid area, takes the pixel
 * positions from the helper and strokes one path per label. It then draws the zero line after the
 * clip is restored.
 */
package com.fennerel.commonUI.views.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class FennerelYAxisRenderer(
    viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer
) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    /**
     * Reused point buffer, reallocated only when the count of positive entries changes.
     */
    protected var mGetTransformedGridPositionsBuffer = FloatArray(2)

    // Pixel positions of the positive axis entries only, so no grid line is drawn at zero.
    private fun getTransformedPositionsWithoutZero(): FloatArray {
        val positions = mYAxis.mEntries.toList().subList(0, mYAxis.mEntryCount).filter { it > 0f }
        if (mGetTransformedGridPositionsBuffer.size != positions.size * 2) {
            mGetTransformedGridPositionsBuffer = FloatArray(positions.size * 2)
        }
        val positionsArr = mGetTransformedGridPositionsBuffer
        var i = 0
        while (i < positionsArr.size) {
            // Only the odd (y) slots are filled from the label values; pointValuesToPixel then
            // converts each pair to pixels in place.
            positionsArr[i + 1] = positions[i / 2]
            i += 2
        }
        mTrans.pointValuesToPixel(positionsArr)
        return positionsArr
    }

    override fun renderGridLines(c: Canvas) {
        if (!mYAxis.isEnabled) return
        if (mYAxis.isDrawGridLinesEnabled) {
            val clipRestoreCount = c.save()
            c.clipRect(getGridClippingRect())
            val positions = getTransformedPositionsWithoutZero()
            mGridPaint.color = mYAxis.gridColor
            mGridPaint.strokeWidth = mYAxis.gridLineWidth
            mGridPaint.pathEffect = mYAxis.gridDashPathEffect
            mRenderGridLinesPath.reset()
            var i = 0
            while (i < positions.size) {
                // The base renderer's linePath builds the line from the pair at index i; the path
                // is reset after each draw so the lines do not accumulate.
                c.drawPath(linePath(mRenderGridLinesPath, i, positions), mGridPaint)
                mRenderGridLinesPath.reset()
                i += 2
            }
            c.restoreToCount(clipRestoreCount)
        }
        if (mYAxis.isDrawZeroLineEnabled) drawZeroLine(c)
    }
}
