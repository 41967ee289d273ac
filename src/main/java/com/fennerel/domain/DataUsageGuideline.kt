/*
 * Estimates how many hours of video or audio streaming a byte count lasts at fixed
 * kilobyte-per-second rates, rounding results above 20 hours to tens.
 */
package com.fennerel.domain

import kotlin.math.round

class DataUsageGuideline(kiloBytePerSecondForVideo: Int, kiloBytePerSecondForAudio: Int) {

    /**
     * A rate of zero makes the division in both hour methods throw ArithmeticException.
     */
    private var bytePerSecondVideo: Int = kiloBytePerSecondForVideo * 1024
    private var bytePerSecondsAudio: Int = kiloBytePerSecondForAudio * 1024

    /**
     * Each division truncates: at 100 KB/s, 9,000,000,000 bytes gives 87,890 seconds, then 24
     * hours, rounded to 20.
     */
    fun hoursStreamingVideo(bytes: Long): Long = bytes.div(bytePerSecondVideo).div(3600L).let {
        if (it > 20L) it.roundToTen() else it
    }

    fun hoursStreamingAudio(bytes: Long): Long = bytes.div(bytePerSecondsAudio).div(3600L).let {
        if (it > 20L) it.roundToTen() else it
    }


    private fun Long.roundToTen(): Long {
        // Half-way values round to the even ten
        val max = 10 * round(this / 10.0)
        return max.toLong()
    }
}
