/*
 * Holds a serializable user record, derives prefixed identifiers lazily, and checks whether an
 * owner's birthday falls on a given date.
 */
package com.fennerel.domain.api

import java.time.MonthDay
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

@kotlinx.serialization.Serializable
data class User
constructor(
    val id: String? = null,
    val publicId: String? = null,
    val role: UserRole? = null,
    val tscid: String? = null,
    val countryPrefix: String? = null,
    val birthday: String? = null
) {

    @delegate:kotlin.jvm.Transient
    val hashedUUID: String? by kotlin.lazy {
        // Both id and countryPrefix must be non-empty, so "DE" and "42" give "DE42".
        if (id.isNullOrEmpty() || countryPrefix.isNullOrEmpty()) null else "$countryPrefix$id"
    }

    @delegate:kotlin.jvm.Transient
    val prefixedPublicId: String? by kotlin.lazy {
        // A null countryPrefix yields the bare publicId.
        if (publicId.isNullOrEmpty()) null else "${countryPrefix ?: ""}$publicId"
    }

    fun hasBirthDay(nowDate: OffsetDateTime = OffsetDateTime.now()): Boolean {
        if (birthday == null) return false

        // Throws if birthday isn't four-digit MMdd, e.g. "0315".
        val birthdayMonthDay = MonthDay.parse(
            birthday,
            DateTimeFormatter.ofPattern(
                "MMdd",
            ),
        )
        // Only owners qualify; the year is ignored.
        return role == UserRole.OWNER && birthdayMonthDay.dayOfMonth == nowDate.dayOfMonth && birthdayMonthDay.month == nowDate.month
    }
}
