/*
 * Holds the game screen's three navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same string keys in every method. Both readers require "initials" to
 * be present and non-null and throw IllegalArgumentException otherwise. A missing "campaignType"
 * falls back to "Football unknown" and a missing "shouldShowContest" falls back to false. The keys
 * must stay identical across all four methods so that a toBundle then fromBundle round trip gives
 * back an equal object.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SoccerJuggleGameFragmentArgs(
    val initials: String,
    val campaignType: String? = "Football unknown",
    val shouldShowContest: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        // The key strings written here must match the ones read in fromBundle, or the values are
        // silently replaced by defaults on the way back.
        val result = Bundle()
        result.putString("initials", this.initials)
        result.putString("campaignType", this.campaignType)
        result.putBoolean("shouldShowContest", this.shouldShowContest)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("initials", this.initials)
        result.set("campaignType", this.campaignType)
        result.set("shouldShowContest", this.shouldShowContest)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoccerJuggleGameFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(SoccerJuggleGameFragmentArgs::class.java.classLoader)
            val __initials : String?
            if (bundle.containsKey("initials")) {
                __initials = bundle.getString("initials")
                if (__initials == null) {
                    throw IllegalArgumentException("Argument \"initials\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initials\" is missing and does not have an android:defaultValue")
            }
            val __campaignType : String?
            if (bundle.containsKey("campaignType")) {
                // A key that is present with a null value yields null, not the "Football unknown"
                // default, because the field is nullable and nothing here checks for null.
                __campaignType = bundle.getString("campaignType")
            } else {
                __campaignType = "Football unknown"
            }
            val __shouldShowContest : Boolean
            if (bundle.containsKey("shouldShowContest")) {
                // getBoolean returns false when the stored value is null, so the Bundle path never
                // throws for this argument.
                __shouldShowContest = bundle.getBoolean("shouldShowContest")
            } else {
                __shouldShowContest = false
            }
            return SoccerJuggleGameFragmentArgs(__initials, __campaignType, __shouldShowContest)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SoccerJuggleGameFragmentArgs {
            val __initials : String?
            if (savedStateHandle.contains("initials")) {
                // The typed get relies on an unchecked cast to the declared String? type, so only
                // the null check below guards this value.
                __initials = savedStateHandle["initials"]
                if (__initials == null) {
                    throw IllegalArgumentException("Argument \"initials\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initials\" is missing and does not have an android:defaultValue")
            }
            val __campaignType : String?
            if (savedStateHandle.contains("campaignType")) {
                __campaignType = savedStateHandle["campaignType"]
            } else {
                __campaignType = "Football unknown"
            }
            val __shouldShowContest : Boolean?
            if (savedStateHandle.contains("shouldShowContest")) {
                // Unlike fromBundle, a stored null here throws, because the non-null Boolean field
                // cannot take it.
                __shouldShowContest = savedStateHandle["shouldShowContest"]
                if (__shouldShowContest == null) {
                    throw IllegalArgumentException("Argument \"shouldShowContest\" of type boolean does not support null values")
                }
            } else {
                __shouldShowContest = false
            }
            return SoccerJuggleGameFragmentArgs(__initials, __campaignType, __shouldShowContest)
        }
    }
}
