/*
 * Builds the navigation actions that lead from the start-game screen. The constructor is private,
 * so callers use the companion factories, and each factory returns a NavDirections. Each one pairs
 * a fixed action id with an argument Bundle. That Bundle's keys are the names the destination
 * screens read their values from.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem

class SoccerJuggleStartGameFragmentDirections private constructor() {
  /**
   * Holds the game-screen arguments, and as a data class, two instances with equal values compare
   * equal.
   */
  private data class ActionSoccerJuggleStartGameFragmentToSoccerJuggleGameFragment(
    public val initials: String,
    public val campaignType: String? = "Football unknown",
    public val shouldShowContest: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_soccerJuggleStartGameFragment_to_soccerJuggleGameFragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so editing a returned Bundle never
        // changes this object.
        val result = Bundle()
        result.putString("initials", this.initials)
        // A null campaignType is stored under its key as a null value rather than being left out.
        result.putString("campaignType", this.campaignType)
        result.putBoolean("shouldShowContest", this.shouldShowContest)
        return result
      }
  }

  private data class ActionStartToSoccerJuggleLeaderboardFragment(
    public val initials: String?,
    public val currentLeaderboard: Array<LeaderboardItem>? = null,
    public val currentScore: Int = -1,
    public val highScore: Int = -1,
    public val campaignType: String? = "Football unknown",
    public val shouldShowContest: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_start_to_soccerJuggleLeaderboardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray needs LeaderboardItem to be Parcelable, and a null leaderboard is
        // stored as a null value.
        result.putParcelableArray("currentLeaderboard",
            this.currentLeaderboard)
        result.putString("initials", this.initials)
        result.putInt("currentScore", this.currentScore)
        result.putInt("highScore", this.highScore)
        result.putString("campaignType", this.campaignType)
        result.putBoolean("shouldShowContest", this.shouldShowContest)
        return result
      }
  }

  public companion object {
    public
        /**
         * The declared return type is NavDirections, which keeps the private data classes out of
         * callers' hands.
         */
        fun actionSoccerJuggleStartGameFragmentToSoccerJuggleGameFragment(initials: String,
        campaignType: String? = "Football unknown", shouldShowContest: Boolean = false):
        NavDirections = ActionSoccerJuggleStartGameFragmentToSoccerJuggleGameFragment(initials,
        campaignType, shouldShowContest)

    public
        /**
         * Only initials has no default, so a call with initials alone sends a null leaderboard and
         * -1 for both scores.
         */
        fun actionStartToSoccerJuggleLeaderboardFragment(initials: String?,
        currentLeaderboard: Array<LeaderboardItem>? = null, currentScore: Int = -1, highScore:
        Int = -1, campaignType: String? = "Football unknown", shouldShowContest: Boolean = false):
        NavDirections = ActionStartToSoccerJuggleLeaderboardFragment(initials, currentLeaderboard,
        currentScore, highScore, campaignType, shouldShowContest)
  }
}
