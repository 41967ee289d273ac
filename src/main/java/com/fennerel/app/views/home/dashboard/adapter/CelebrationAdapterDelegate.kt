/*
 * Builds a list delegate for a birthday celebration card whose emoji shakes in a loop with a
 * four-second pause between runs, while the card plays a zoom animation on each bind. A click
 * clears the loop flag, plays one last shake and notifies the listener. Each bind first cancels
 * the loop left by the previous bind of the same row, and recycling the row cancels it as well.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.utils.Settings
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BirthdayCelebrationViewItemBinding
import com.fennerel.domain.BirthdayCelebration

fun celebrationAdapterDelegate(
    listener : SubscriptionAdapter.SubscriptionsAdapterListener,
    settings: Settings
) = adapterDelegateViewBinding<BirthdayCelebration, Any, BirthdayCelebrationViewItemBinding>({
        layoutInflater, root -> BirthdayCelebrationViewItemBinding.inflate(layoutInflater, root, false)
}) {
    // Stops the shake loop started by the latest bind of this row
    var stopShake: (() -> Unit)? = null
    onViewRecycled { stopShake?.invoke() }
    bind {
        // Cancel the previous bind's loop first, otherwise a pending restart from the old item
        // would keep shaking the reused emoji view.
        stopShake?.invoke()
        var shouldAnimate = true
        val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
        val emojiStart = binding.emojiStart
        val handler = Handler(Looper.getMainLooper())
        val restartShake = Runnable { emojiStart.startAnimation(shakeAnimation) }
        // Captures this bind's own flag and handler, so invoking it clears only this loop and
        // removes any restart already queued.
        stopShake = {
            shouldAnimate = false
            handler.removeCallbacks(restartShake)
        }
        // Repeat the shake with a pause until the card has been clicked
        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if(shouldAnimate) {
                    // Each end schedules the next start, giving shake, 4000 ms pause, shake again,
                    // until the flag is cleared.
                    handler.postDelayed(restartShake, 4000)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        emojiStart.startAnimation(shakeAnimation)

        val root = binding.root
        root.setOnClickListener {
            // Cleared before the final shake so that shake's end does not post another restart.
            shouldAnimate = false
            emojiStart.startAnimation(shakeAnimation)
            listener.birthdayCelebrationCardClick()

        }
        // Runs on every bind, so a recycled row zooms again when it shows a new item.
        root.animateZoomInOut(context)
    }
}

private fun MaterialCardView.animateZoomInOut(context: Context) {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out_in))
}
