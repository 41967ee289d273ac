/*
 * Pairs a benefit with a subscription so both can be passed together as one Parcelable.
 */
package com.fennerel.domain.fennerel_life

import android.os.Parcelable

import com.fennerel.domain.api.Subscription

import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodieSubscription(
    val goodie: Benefit,
    val subscription: Subscription
) : Parcelable
