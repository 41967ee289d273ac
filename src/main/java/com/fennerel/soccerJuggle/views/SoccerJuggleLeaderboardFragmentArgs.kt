/*
 * Carries the arguments for the leaderboard screen and converts them to and from a Bundle or a
 * SavedStateHandle, using the same six string keys in both. The to-methods write every field, null
 * or not, so the matching from-method finds each key present and rebuilds the same values. The
 * from-methods read one key at a time: a missing initials key throws IllegalArgumentException, and
 * any other missing key falls back to its constructor default.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem

/**
 * The defaults here must match the fallbacks in fromBundle and fromSavedStateHandle. If one
 * changes without the others, a key missing from the container gives a different value than the
 * constructor would.
 */
data class SoccerJuggleLeaderboardFragmentArgs(
  val initials: String?,
  val currentLeaderboard: Array<LeaderboardItem>? = null,
  val currentScore: Int = -1,
  val highScore: Int = -1,
  val campaignType: String? = "Football unknown",
  val shouldShowContest: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key is written even when the array is null, so fromBundle finds the key and reads back
    // null through its safe call instead of taking its else branch.
    result.putParcelableArray("currentLeaderboard", this.currentLeaderboard)
    // initials is the only required key, and it is written even when null. A null value still
    // passes the containsKey check in both from-methods.
    result.putString("initials", this.initials)
    result.putInt("currentScore", this.currentScore)
    result.putInt("highScore", this.highScore)
    result.putString("campaignType", this.campaignType)
    result.putBoolean("shouldShowContest", this.shouldShowContest)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("currentLeaderboard", this.currentLeaderboard)
    result.set("initials", this.initials)
    result.set("currentScore", this.currentScore)
    result.set("highScore", this.highScore)
    result.set("campaignType", this.campaignType)
    result.set("shouldShowContest", this.shouldShowContest)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SoccerJuggleLeaderboardFragmentArgs {
      // The Bundle needs a class loader that can find LeaderboardItem before it can unmarshal the
      // parcelable array.
      bundle.classLoader = SoccerJuggleLeaderboardFragmentArgs::class.java.classLoader
      val __currentLeaderboard : Array<LeaderboardItem>?
      if (bundle.containsKey("currentLeaderboard")) {
        // The array comes back typed as Parcelable, so each element is cast and the resulting list
        // is turned back into an array. Any element that is not a LeaderboardItem throws
        // ClassCastException.
        __currentLeaderboard = bundle.getParcelableArray("currentLeaderboard")?.map { it as LeaderboardItem }?.toTypedArray()
      } else {
        __currentLeaderboard = null
      }
      val __initials : String?
      if (bundle.containsKey("initials")) {
        __initials = bundle.getString("initials")
      } else {
        // Only a missing key fails here; a key that is present with a null value gives null
        // initials.
        throw IllegalArgumentException("Required argument \"initials\" is missing and does not have an android:defaultValue")
      }
      val __currentScore : Int
      if (bundle.containsKey("currentScore")) {
        __currentScore = bundle.getInt("currentScore")
      } else {
        __currentScore = -1
      }
      val __highScore : Int
      if (bundle.containsKey("highScore")) {
        __highScore = bundle.getInt("highScore")
      } else {
        __highScore = -1
      }
      val __campaignType : String?
      if (bundle.containsKey("campaignType")) {
        __campaignType = bundle.getString("campaignType")
      } else {
        // The default applies only when the key is missing. If toBundle ran with campaignType
        // null, this reads back null, not "Football unknown".
        __campaignType = "Football unknown"
      }
      val __shouldShowContest : Boolean
      if (bundle.containsKey("shouldShowContest")) {
        __shouldShowContest = bundle.getBoolean("shouldShowContest")
      } else {
        __shouldShowContest = false
      }
      return SoccerJuggleLeaderboardFragmentArgs(__initials, __currentLeaderboard, __currentScore, __highScore, __campaignType, __shouldShowContest)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SoccerJuggleLeaderboardFragmentArgs {
      val __currentLeaderboard : Array<LeaderboardItem>?
      if (savedStateHandle.contains("currentLeaderboard")) {
        __currentLeaderboard = savedStateHandle.get<Array<Parcelable>>("currentLeaderboard")?.map { it as LeaderboardItem }?.toTypedArray()
      } else {
        __currentLeaderboard = null
      }
      val __initials : String?
      if (savedStateHandle.contains("initials")) {
        __initials = savedStateHandle["initials"]
      } else {
        throw IllegalArgumentException("Required argument \"initials\" is missing and does not have an android:defaultValue")
      }
      val __currentScore : Int?
      if (savedStateHandle.contains("currentScore")) {
        __currentScore = savedStateHandle["currentScore"]
        // A SavedStateHandle can hold null under an Int key, which Bundle.getInt never returns. A
        // score that is present but null is therefore rejected, not replaced by the default.
        if (__currentScore == null) {
          throw IllegalArgumentException("Argument \"currentScore\" of type integer does not support null values")
        }
      } else {
        __currentScore = -1
      }
      val __highScore : Int?
      if (savedStateHandle.contains("highScore")) {
        __highScore = savedStateHandle["highScore"]
        if (__highScore == null) {
          throw IllegalArgumentException("Argument \"highScore\" of type integer does not support null values")
        }
      } else {
        __highScore = -1
      }
      val __campaignType : String?
      if (savedStateHandle.contains("campaignType")) {
        __campaignType = savedStateHandle["campaignType"]
      } else {
        __campaignType = "Football unknown"
      }
      val __shouldShowContest : Boolean?
      if (savedStateHandle.contains("shouldShowContest")) {
        __shouldShowContest = savedStateHandle["shouldShowContest"]
        if (__shouldShowContest == null) {
          throw IllegalArgumentException("Argument \"shouldShowContest\" of type boolean does not support null values")
        }
      } else {
        __shouldShowContest = false
      }
      // The arguments follow the constructor order, with initials first, not the order in which
      // the keys were read.
      return SoccerJuggleLeaderboardFragmentArgs(__initials, __currentLeaderboard, __currentScore, __highScore, __campaignType, __shouldShowContest)
    }
  }
}
