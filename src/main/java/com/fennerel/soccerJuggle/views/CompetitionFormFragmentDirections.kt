/*
 * Builds the navigation requests that leave the competition form screen. Its constructor is
 * private, so callers get directions only from the companion functions. The move to the answered
 * screen packs the entered flag, the score and the campaign type into a Bundle, while the move to
 * the rules dialog carries no arguments.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem
import java.io.Serializable

class CompetitionFormFragmentDirections private constructor() {
    /**
     * As a data class, two requests with equal arguments compare equal.
     */
    private data class ActionCompetitionFormFragmentToCompetitionAnsweredFragment(
        val hasEnteredCompetition: Boolean,
        val score: LeaderboardItem?,
        val campaignType: String? = "Football unknown"
    ) : NavDirections {
        /**
         * The action ID the navigation controller looks up in the navigation graph.
         */
        override val actionId: Int = R.id.action_competitionFormFragment_to_competitionAnsweredFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("hasEnteredCompetition", this.hasEnteredCompetition)
            // Unlike CompetitionFormFragmentArgs.toBundle, this getter throws when LeaderboardItem
            // is neither Parcelable nor Serializable instead of leaving "score" out.
            if (Parcelable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
                result.putParcelable("score", this.score as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LeaderboardItem::class.java)) {
                result.putSerializable("score", this.score as Serializable?)
            } else {
                throw UnsupportedOperationException(LeaderboardItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null campaignType is written as an explicit null, so the receiving screen reads
            // null rather than its own default.
            result.putString("campaignType", this.campaignType)
            return result
        }
    }

    companion object {
        /**
         * score has no default and must be passed, even as null; campaignType may be left out to
         * send "Football unknown".
         */
        fun actionCompetitionFormFragmentToCompetitionAnsweredFragment(
            hasEnteredCompetition: Boolean,
            score: LeaderboardItem?,
            campaignType: String? = "Football unknown"
        ): NavDirections =
                ActionCompetitionFormFragmentToCompetitionAnsweredFragment(hasEnteredCompetition,
                score, campaignType)

        /**
         * Carries only the action ID, so the rules dialog receives an empty argument set.
         */
        fun actionCompetitionFormFragmentToRulesDialogFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_competitionFormFragment_to_rulesDialogFragment)
    }
}
