/*
 * Carries an optional subscription name, serializable with kotlinx.serialization and parcelable
 * between Android components.
 */
package com.fennerel.domain.fennerel_life

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NextLevelSubscription(
	val name: String?
) : Parcelable
