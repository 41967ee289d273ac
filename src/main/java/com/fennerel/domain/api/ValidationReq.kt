/*
 * Carries a type string and a value, both serializable and parcelable.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ValidationReq(val type: String, val value: String) : Parcelable
