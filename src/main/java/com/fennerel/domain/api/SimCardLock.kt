/*
 * Holds only an immutable locked flag, with no Parcelable or serialization support.
 */
package com.fennerel.domain.api

data class SimCardLock(
    val locked: Boolean
)
