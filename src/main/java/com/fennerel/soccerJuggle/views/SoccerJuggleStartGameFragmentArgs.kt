/*
 * Holds the two navigation arguments of the start screen and converts them to and from a Bundle or
 * a SavedStateHandle under the keys "campaignType" and "shouldShowContest". When a key is absent,
 * each reader falls back to the constructor defaults, "Football unknown" and false.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SoccerJuggleStartGameFragmentArgs(
    val campaignType: String? = "Football unknown",
    val shouldShowContest: Boolean = false
) : NavArgs {
    /**
     * Both values are written, including a null campaign type, so fromBundle finds both keys when
     * reading this bundle back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
                result.putString("campaignType", this.campaignType)
                result.putBoolean("shouldShowContest", this.shouldShowContest)
        return result
        }
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
                result.set("campaignType", this.campaignType)
                result.set("shouldShowContest", this.shouldShowContest)
        return result
        }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoccerJuggleStartGameFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SoccerJuggleStartGameFragmentArgs::class.java.classLoader
            val __campaignType : String?
                if (bundle.containsKey("campaignType")) {
                // A key that is present with a null value yields null rather than the default; the
                // default applies only when the key is missing.
                __campaignType = bundle.getString("campaignType")
                }
                 else {
                __campaignType = "Football unknown"
                }
            val __shouldShowContest : Boolean
                if (bundle.containsKey("shouldShowContest")) {
                __shouldShowContest = bundle.getBoolean("shouldShowContest")
                }
                 else {
                __shouldShowContest = false
                }
            return SoccerJuggleStartGameFragmentArgs(__campaignType, __shouldShowContest)}
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SoccerJuggleStartGameFragmentArgs {
            val __campaignType : String?
                if (savedStateHandle.contains("campaignType")) {
                // Here too, a present null campaign type stays null rather than becoming "Football
                // unknown".
                __campaignType = savedStateHandle["campaignType"]
                }
                 else {
                __campaignType = "Football unknown"
                }
            val __shouldShowContest : Boolean?
                if (savedStateHandle.contains("shouldShowContest")) {
                __shouldShowContest = savedStateHandle["shouldShowContest"]
                    // A present but null flag is rejected because the Boolean property cannot hold
                    // null. The Bundle path never meets this case, since getBoolean returns a
                    // primitive.
                    if (__shouldShowContest == null) {
                    throw IllegalArgumentException("Argument \"shouldShowContest\" of type boolean does not support null values")
                    }
                }
                 else {
                __shouldShowContest = false
                }
            return SoccerJuggleStartGameFragmentArgs(__campaignType, __shouldShowContest)}
    }
}
