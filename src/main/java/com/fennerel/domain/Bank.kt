package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A bank the user can pick for refunds and e-invoices: its id and display name.
 */
@Parcelize
@Serializable
data class Bank(
    val id: String,
    val name: String
) : Parcelable
