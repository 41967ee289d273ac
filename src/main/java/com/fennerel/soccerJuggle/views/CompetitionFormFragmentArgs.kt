/*
 * Converts the competition form screen's two navigation arguments, a leaderboard entry and a
 * campaign type string, between a Bundle or SavedStateHandle and one typed value. toBundle and
 * toSavedStateHandle write both under the keys "score" and "campaignType", and fromBundle and
 * fromSavedStateHandle read the same keys back, so the key strings must match on both sides. A
 * missing key gives the same defaults as the constructor: a null score and "Football unknown".
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem
import java.io.Serializable

/**
 * Both values are nullable, so a caller can pass an explicit null campaignType that differs from
 * the "Football unknown" default.
 */
data class CompetitionFormFragmentArgs(
    val score: LeaderboardItem? = null,
    val campaignType: String? = "Football unknown"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not on the value, so a null score is still stored under
        // "score". If LeaderboardItem were neither Parcelable nor Serializable, no "score" entry
        // would be written at all.
        if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result.putParcelable("score", this.score as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result.putSerializable("score", this.score as Serializable?)
        }
        // Stored even when null, so fromBundle finds the key and returns null rather than falling
        // back to "Football unknown".
        result.putString("campaignType", this.campaignType)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result.set("score", this.score as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result.set("score", this.score as Serializable?)
        }
        result.set("campaignType", this.campaignType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionFormFragmentArgs {
            // Sets the bundle's class loader to this app's loader before any value is read, so
            // that a stored LeaderboardItem can be restored.
            bundle.classLoader = CompetitionFormFragmentArgs::class.java.classLoader
            val __score : LeaderboardItem?
            if (bundle.containsKey("score")) {
                if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
                    // Example: if "score" is absent the result is null, and if it is present but
                    // holds null the result is also null.
                    __score = bundle.get("score") as LeaderboardItem?
                } else {
                    // Reached only when the key is present and LeaderboardItem is neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __score = null
            }
            val __campaignType: String?
            if (bundle.containsKey("campaignType")) {
                __campaignType = bundle.getString("campaignType")
            } else {
                __campaignType = "Football unknown"
            }
            return CompetitionFormFragmentArgs(__score, __campaignType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CompetitionFormFragmentArgs {
            val __score : LeaderboardItem?
            if (savedStateHandle.contains("score")) {
                if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
                    // The stored value is read back as LeaderboardItem? through the declared type
                    // of __score.
                    __score = savedStateHandle["score"]
                } else {
                    throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __score = null
            }
            val __campaignType: String?
            if (savedStateHandle.contains("campaignType")) {
                // A key stored with a null value yields null here, not the default.
                __campaignType = savedStateHandle["campaignType"]
            } else {
                __campaignType = "Football unknown"
            }
            return CompetitionFormFragmentArgs(__score, __campaignType)
        }
    }
}
