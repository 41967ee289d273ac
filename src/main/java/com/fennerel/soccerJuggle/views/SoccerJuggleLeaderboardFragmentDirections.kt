/*
 * Builds the navigation requests that leave the leaderboard screen for three destinations: the
 * competition form, the game and the competition-answered screen. Each private data class holds
 * one action's arguments, pairs them with a fixed action id and packs them into a Bundle under
 * fixed string keys. The only way to create these objects is through the companion factory
 * functions, which hand them back typed as NavDirections. Every action carries campaignType, which
 * defaults to "Football unknown" when the caller omits it.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem
import java.io.Serializable

/**
 * The private constructor allows no instances, so callers use only the companion functions.
 */
class SoccerJuggleLeaderboardFragmentDirections private constructor() {
  private data class ActionSoccerJuggleLeaderboardFragmentToCompetitionFormFragment(
    public val score: LeaderboardItem? = null,
    public val campaignType: String? = "Football unknown"
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_soccerJuggleLeaderboardFragment_to_competitionFormFragment

    /**
     * A custom getter, so every read builds a new Bundle from the current property values.
     */
    public override val arguments: Bundle
      get() {
        val bundle : Bundle = Bundle()

        // Chooses how to store score from LeaderboardItem's type at run time: Parcelable is
        // checked before Serializable. If it is neither, this action leaves "score" out of the
        // Bundle.
        if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
          // A null score is stored as a null entry under "score".
          bundle.putParcelable("score", this.score as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
          bundle.putSerializable("score", this.score as Serializable?)
        }
        bundle.putString("campaignType", this.campaignType)
        return bundle
      }
  }

  /**
   * initials has no default, so every call to the game action must supply it.
   */
  private data class ActionSoccerJuggleLeaderboardFragmentToGame(
    public val initials: String,
    public val campaignType: String? = "Football unknown",
    public val shouldShowContest: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_soccerJuggleLeaderboardFragment_to_game

    public override val arguments: Bundle
      get() {
        val bundle : Bundle = Bundle()
        bundle.putString("initials", this.initials)
        bundle.putString("campaignType", this.campaignType)
        // shouldShowContest is false unless the caller asks for it.
        bundle.putBoolean("shouldShowContest", this.shouldShowContest)
        return bundle
      }
  }

  /**
   * Unlike the form action, score has no default here, so callers must pass a value, even if it is
   * null.
   */
  private data class ActionSoccerJuggleLeaderboardFragmentToCompetitionAnsweredFragment(
    public val hasEnteredCompetition: Boolean,
    public val score: LeaderboardItem?,
    public val campaignType: String? = "Football unknown"
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_soccerJuggleLeaderboardFragment_to_competitionAnsweredFragment

    public override val arguments: Bundle
      get() {
        val bundle : Bundle = Bundle()
        bundle.putBoolean("hasEnteredCompetition", this.hasEnteredCompetition)
        if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
          bundle.putParcelable("score", this.score as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
          bundle.putSerializable("score", this.score as Serializable?)
        } else {
          // Thrown on each read of arguments when LeaderboardItem is neither Parcelable nor
          // Serializable. The form action skips the key in that case instead.
          throw UnsupportedOperationException(LeaderboardItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("campaignType", this.campaignType)
        return bundle
      }
  }

  public companion object {
    public fun actionSoccerJuggleLeaderboardFragmentToCompetitionFormFragment(score: LeaderboardItem?
        = null, campaignType: String? = "Football unknown"): NavDirections =
        ActionSoccerJuggleLeaderboardFragmentToCompetitionFormFragment(score, campaignType)

    public fun actionSoccerJuggleLeaderboardFragmentToGame(initials: String, campaignType: String?
        = "Football unknown", shouldShowContest: Boolean = false): NavDirections =
        ActionSoccerJuggleLeaderboardFragmentToGame(initials, campaignType, shouldShowContest)

    /**
     * Argument order is hasEnteredCompetition, score, campaignType; only campaignType may be
     * omitted.
     */
    public
        fun actionSoccerJuggleLeaderboardFragmentToCompetitionAnsweredFragment(hasEnteredCompetition: Boolean,
        score: LeaderboardItem?, campaignType: String? = "Football unknown"): NavDirections =
        ActionSoccerJuggleLeaderboardFragmentToCompetitionAnsweredFragment(hasEnteredCompetition,
        score, campaignType)
  }
}
