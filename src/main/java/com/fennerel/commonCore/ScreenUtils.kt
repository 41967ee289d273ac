/*
 * Converts dp to pixels with the context's display density, and blends two ARGB colours channel by
 * channel.
 */
package com.fennerel.commonCore

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object ScreenUtils {

    fun pxFromDp(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.625 gives 26.25 px, which becomes 26.
     */
    fun pxFromDpI(context: Context, dp: Int): Int = pxFromDp(context, dp.toFloat()).roundToInt()

    /**
     * The colour [fraction] of the way from [startColor] (0) to [endColor] (1), channel by channel
     * including alpha.
     */
    fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // Clamped so a fraction outside 0..1 gives an end colour instead of overshooting it.
        val f = fraction.coerceIn(0f, 1f)
        fun channel(shift: Int): Int {
            val s = (startColor shr shift) and 0xff
            val e = (endColor shr shift) and 0xff
            // For example, s = 0x00, e = 0xFF and f = 0.5 give 127.5, which rounds to 128.
            return (s + (e - s) * f).roundToInt() and 0xff
        }
        return (channel(24) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    }
}
