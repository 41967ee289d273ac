/*
 * Builds the delegate that binds LeaderboardItem rows, showing rank, initials, score and a medal,
 * with a highlighted background for active items. Active rows also get an endless scale pulse
 * whose animator goes into the owning LeaderboardAdapter's animations list, so a later bind of the
 * same view can find it by target, cancel it and reset the scale.
 */
package com.fennerel.soccerJuggle.views.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.SoccerJuggleLeaderboardListItemBinding

internal fun allsvenskanLeaderBoardListItemAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<LeaderboardItem, Any, SoccerJuggleLeaderboardListItemBinding>(
        { layoutInflater, root ->
            SoccerJuggleLeaderboardListItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is LeaderboardItem },
    ) {
        bind {
            // The raw adapter position drives both the label and the medal, so positions 1, 2 and
            // 3 get gold, silver and bronze.
            val position = bindingAdapterPosition
            binding.position.text = "#$position"
            binding.alias.text = item.initials
            binding.score.text = item.score.toString()
            binding.updateMedal(position)
            binding.root.setBackgroundResource(
                if (item.active) R.drawable.soccer_juggle_leaderboard_list_item_background_highlighted
                else R.drawable.soccer_juggle_leaderboard_list_item_background
            )
            // The cast throws if this delegate is used in any adapter other than
            // LeaderboardAdapter.
            val adapter = bindingAdapter as LeaderboardAdapter
            if (item.active) {
                // Removing first keeps a rebound active row to one animator, and the else branch
                // stops a pulse left on a recycled view.
                binding.root.removeAnimation(adapter)
                adapter.animations.add(binding.root.addPulseAnimation())
            } else {
                binding.root.removeAnimation(adapter)
            }
        }
    }
}

private fun SoccerJuggleLeaderboardListItemBinding.updateMedal(position: Int) = when (position) {
    1 -> {
        medal.visibility = View.VISIBLE
        medal.setBackgroundResource(R.drawable.gold_medal)
    }
    2 -> {
        medal.visibility = View.VISIBLE
        medal.setBackgroundResource(R.drawable.silver_medal)
    }
    3 -> {
        medal.visibility = View.VISIBLE
        medal.setBackgroundResource(R.drawable.bronze_medal)
    }
    else -> {
        // Invisible rather than gone, so the medal keeps its space in the row layout.
        medal.visibility = View.INVISIBLE
    }
}

// Cancels any pulse animation targeting this view and resets its scale.
private fun View.removeAnimation(
    adapter: LeaderboardAdapter,
) =
    adapter.animations.removeAll { animation ->
        val matches = (animation as? ObjectAnimator)?.target == this
        if (matches) {
            animation.cancel()
            // Cancelling leaves the view at its mid-pulse scale, so the scale is set back to 1.
            scaleX = 1f
            scaleY = 1f
        }
        matches
    }

private fun View.addPulseAnimation():ObjectAnimator{
    val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.06f)
    val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.06f)

    val animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY).apply {
        duration = 600
        // With reverse repeats the scale goes from 1 to 1.06 and back at 600 ms each way, so one
        // full pulse takes 1200 ms.
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        interpolator = FastOutSlowInInterpolator()
    }
    animator.start()
    return animator
}
