/*
 * Parses and formats offset date-times with a numeric-offset pattern, gives date-only strings, and
 * counts calendar days up to a date.
 */
package com.fennerel.domain.extensions

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private val dateTimeFormat : DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
private val dateFormat : DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")


/**
 * The pattern letter Z expects an offset such as +0000, so each "Z" in the text is rewritten
 * before parsing.
 */
fun String.toOffsetDateTime() : OffsetDateTime {
    return OffsetDateTime.parse(this.replace("Z", "+0000"), dateTimeFormat)
}

fun OffsetDateTime.toFullString() : String {
    return format(dateTimeFormat)
}

fun OffsetDateTime.toDateString() : String {
    return format(dateFormat)
}

/**
 * Compares local dates only, so the result is negative when toDate is earlier.
 */
fun OffsetDateTime.daysBetween(toDate: LocalDate) : Long {
    return ChronoUnit.DAYS.between(this.toLocalDate(), toDate);
}
