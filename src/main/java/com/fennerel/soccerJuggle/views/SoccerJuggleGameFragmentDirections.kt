/*
 * Builds the navigation action from the game screen to the leaderboard screen. The companion
 * factory passes its arguments to a private data class by position. So newHighScoreBoard becomes
 * currentLeaderboard, newHighScore becomes currentScore, and currentHighScore becomes highScore.
 * The arguments getter then writes them into a Bundle under those field names. Scores default to
 * -1 and the leaderboard defaults to null.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem

class SoccerJuggleGameFragmentDirections private constructor() {
    private data class ActionGameToSoccerJuggleLeaderboardFragment(
        val initials: String?,
        val currentLeaderboard: Array<LeaderboardItem>? = null,
        val currentScore: Int = -1,
        val highScore: Int = -1,
        val campaignType: String? = "Football unknown",
        val shouldShowContest: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_game_to_soccerJuggleLeaderboardFragment

        /**
         * Builds a new Bundle each time it is read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putParcelableArray takes an Array<Parcelable>, so the leaderboard array is cast
                // to that type, and a null array is stored as null.
                result.putParcelableArray("currentLeaderboard", this.currentLeaderboard as Array<Parcelable>?)
                result.putString("initials", this.initials)
                result.putInt("currentScore", this.currentScore)
                result.putInt("highScore", this.highScore)
                result.putString("campaignType", this.campaignType)
                result.putBoolean("shouldShowContest", this.shouldShowContest)
                return result
            }
    }

    companion object {
        /**
         * Parameter names differ from the Bundle keys, so callers must follow the positional order
         * above.
         */
        fun actionGameToSoccerJuggleLeaderboardFragment(
            initials: String?,
            newHighScoreBoard: Array<LeaderboardItem>? = null,
            newHighScore: Int = -1,
            currentHighScore: Int = -1,
            campaignType: String? = "Football unknown",
            shouldShowContest: Boolean = false
        ): NavDirections = ActionGameToSoccerJuggleLeaderboardFragment(
                initials,
                newHighScoreBoard,
                newHighScore,
                currentHighScore,
                campaignType,
                shouldShowContest)
    }
}
