/*
 * Carries the three navigation arguments of the competition-answered screen and converts them to
 * and from a Bundle and a SavedStateHandle under the keys "hasEnteredCompetition", "score" and
 * "campaignType". Each to-method writes all three keys, and the matching from-method reads them
 * back, so a round trip keeps null values intact. Reading requires the first two keys to be
 * present and falls back to "Football unknown" only when campaignType is missing. Whether score is
 * stored as Parcelable or Serializable depends on which interface LeaderboardItem implements,
 * checked in that order, and any other type throws.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem

import java.io.Serializable

/**
 * The campaignType default applies only when the caller omits it; an explicit null stays null.
 */
data class CompetitionAnsweredFragmentArgs(
    val hasEnteredCompetition: Boolean,
    val score: LeaderboardItem?,
    val campaignType: String? = "Football unknown",
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasEnteredCompetition", this.hasEnteredCompetition)
        // The check is made on the declared class, not on the value, so a null score is still
        // written under its key, which fromBundle needs because score has no default.
        if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result.putParcelable("score", this.score as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result.putSerializable("score", this.score as Serializable?)
        } else {
            throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("campaignType", this.campaignType)
        return result
    }

    /**
     * Mirrors toBundle but stores plain values in the handle, using the same keys so
     * fromSavedStateHandle can read them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["hasEnteredCompetition"] = this.hasEnteredCompetition
        if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result["score"] = this.score as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
            result["score"] = this.score as Serializable?
        } else {
            throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result["campaignType"] = this.campaignType
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionAnsweredFragmentArgs {
            // Lets the bundle unmarshal a Parcelable or Serializable score with a class loader
            // that can see LeaderboardItem.
            bundle.setClassLoader(CompetitionAnsweredFragmentArgs::class.java.classLoader)
            val __hasEnteredCompetition : Boolean
            // Checked with containsKey because getBoolean alone returns false for a missing key
            // and would hide the error.
            if (bundle.containsKey("hasEnteredCompetition")) {
                __hasEnteredCompetition = bundle.getBoolean("hasEnteredCompetition")
            } else {
                throw IllegalArgumentException("Required argument \"hasEnteredCompetition\" is missing and does not have an android:defaultValue")
            }
            val __score : LeaderboardItem?
            if (bundle.containsKey("score")) {
                if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
                    // Bundle.get returns the stored object untyped; the nullable cast accepts
                    // null, so a score written as null comes back as null.
                    __score = bundle.get("score") as LeaderboardItem?
                } else {
                    throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"score\" is missing and does not have an android:defaultValue")
            }
            val __campaignType : String?
            if (bundle.containsKey("campaignType")) {
                // A key present with a null value yields null here, not the default; the default
                // applies only when the key is absent, so a bundle built without campaignType
                // gives "Football unknown".
                __campaignType = bundle.getString("campaignType")
            } else {
                __campaignType = "Football unknown"
            }
            return CompetitionAnsweredFragmentArgs(__hasEnteredCompetition, __score, __campaignType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CompetitionAnsweredFragmentArgs {
            val __hasEnteredCompetition : Boolean?
            if (savedStateHandle.contains("hasEnteredCompetition")) {
                __hasEnteredCompetition = savedStateHandle["hasEnteredCompetition"]
                // Unlike a Bundle, the handle can hold a null under this key, so null is rejected
                // explicitly because the constructor needs a non-null Boolean.
                if (__hasEnteredCompetition == null) {
                    throw IllegalArgumentException("Argument \"hasEnteredCompetition\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hasEnteredCompetition\" is missing and does not have an android:defaultValue")
            }
            val __score : LeaderboardItem?
            if (savedStateHandle.contains("score")) {
                if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
                    __score = savedStateHandle.get("score")
                } else {
                    throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"score\" is missing and does not have an android:defaultValue")
            }
            val __campaignType : String?
            if (savedStateHandle.contains("campaignType")) {
                // As in fromBundle, a stored null is kept rather than replaced by the default.
                __campaignType = savedStateHandle["campaignType"]
            } else {
                __campaignType = "Football unknown"
            }
            return CompetitionAnsweredFragmentArgs(__hasEnteredCompetition, __score, __campaignType)
        }
    }
}
