/*
 * Wraps an optional offset date-time to format its local date and count calendar days until it;
 * null becomes epoch millisecond 0.
 */
package com.fennerel.domain

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar

class TimePeriod(value: OffsetDateTime?) {
  private val millis: Long = value?.toInstant()?.toEpochMilli() ?: 0
  private val nextDataStartDate = value

  fun getSimpleDate(): String {
    val date = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
    val formatter = DateTimeFormatter.ofPattern("yyy-MM-dd")
    return date.format(formatter)
  }

  /**
   * The JVM getter is renamed because getSimpleDate already occupies that signature.
   */
  val simpleDate: String @JvmName("simpleDateText") get() = getSimpleDate()

  val daysUntil: Int get() {
    return getRemainingDaysUntilNextPayCycle()
  }

  /**
   * Counts local dates in the system zone: 23:00 today to 01:00 tomorrow gives 1, and past dates
   * give negative counts.
   */
  fun getRemainingDaysUntilNextPayCycle(currentTime: Long = Calendar.getInstance().timeInMillis): Int {
    val zone = ZoneId.systemDefault()
    return ChronoUnit.DAYS.between(Instant.ofEpochMilli(currentTime).atZone(zone).toLocalDate(), Instant.ofEpochMilli(millis).atZone(zone).toLocalDate()).toInt()
  }

  val nextDataPeriodStartInDays: Int get() {
    // Uses today's UTC date and the value's own offset date, not the system zone.
    return ChronoUnit.DAYS.between(OffsetDateTime.now(ZoneOffset.UTC).toLocalDate(), nextDataStartDate?.toLocalDate()).toInt()
  }
}
