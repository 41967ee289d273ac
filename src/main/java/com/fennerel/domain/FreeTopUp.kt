/*
 * Serializable and Parcelable top-up record with header texts, image, size and subscriptions;
 * isConsumed is its only mutable, nullable field.
 */
package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FreeTopUp (
    val extraHeader: String,
    val header: String,
    val text: String,
    val image: String,
    val size: Long,
    val id: String,
    val subscriptions: List<SubscriptionItem>,
    var isConsumed: Boolean?
) : Parcelable
