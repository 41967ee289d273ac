/*
 * Carries two navigation arguments, a campaign label and a contest flag, between a Bundle or a
 * SavedStateHandle and a typed data class. The two to-methods write both keys as they stand. The
 * two from-methods read the keys back and fall back to the constructor's defaults when a key is
 * absent, so a round trip keeps both values.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SoccerJuggleActivityArgs(
  val campaignType: String? = "Football unknown",
  val shouldShowContest: Boolean = false
) : NavArgs {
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
    fun fromBundle(bundle: Bundle): SoccerJuggleActivityArgs {
      // Sets the bundle's class loader to this class's loader before any key is read.
      bundle.classLoader = SoccerJuggleActivityArgs::class.java.classLoader
      val _campaignType : String?
      if (bundle.containsKey("campaignType")) {
        // A key that is present but holds null keeps that null value. Only a missing key takes the
        // default label.
        _campaignType = bundle.getString("campaignType")
      } else {
        _campaignType = "Football unknown"
      }
      val _shouldShowContest : Boolean
      if (bundle.containsKey("shouldShowContest")) {
        _shouldShowContest = bundle.getBoolean("shouldShowContest")
      } else {
        _shouldShowContest = false
      }
      return SoccerJuggleActivityArgs(_campaignType, _shouldShowContest)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SoccerJuggleActivityArgs {
      val _campaignType : String?
      if (savedStateHandle.contains("campaignType")) {
        // A stored null passes through here, because the field type is a nullable String.
        _campaignType = savedStateHandle["campaignType"]
      } else {
        _campaignType = "Football unknown"
      }
      val _shouldShowContest : Boolean?
      if (savedStateHandle.contains("shouldShowContest")) {
        _shouldShowContest = savedStateHandle["shouldShowContest"]
        // A present key holding null is rejected rather than defaulted, since the constructor
        // needs a non-null Boolean. Missing keys still fall through to false.
        if (_shouldShowContest == null) {
          throw IllegalArgumentException("Argument \"shouldShowContest\" of type boolean does not support null values")
        }
      } else {
        _shouldShowContest = false
      }
      return SoccerJuggleActivityArgs(_campaignType, _shouldShowContest)
    }
  }
}
