/*
 * Shows a maintenance screen whose Lottie animation cycles through segments bounded by named
 * markers. Each play method sets the segment bounds, speed and repeat settings, replaces every
 * listener, then starts playing. The end listener chains the next step: working, then falling
 * asleep, then sleeping in an endless loop. Taps are accepted only once sleeping starts. A tap
 * plays the head-down segment backwards to wake up, which leads back into working.
 */
package com.fennerel.app.views.read_only

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityReadOnlyBinding

class ReadOnlyActivity : BaseActivity() {

    /**
     * This is assigned in initializer, so any play method called before that would throw.
     */
    private lateinit var binding: ActivityReadOnlyBinding

    override val screen: String = "Maintenance message"

    override fun getLayout(): Int =
        R.layout.activity_read_only

    override fun initializer() {

        binding = ActivityReadOnlyBinding.bind(boundView)

        setupToolbar()

        playWorking()
        // Taps stay disabled until the sleeping loop starts, so a wakeup cannot cut into working
        // or falling asleep.
        binding.readOnlyAnimation.isEnabled = false
        binding.readOnlyAnimation.setOnClickListener {
            playWakeup()
        }
    }

    private fun setupToolbar() {

        binding.toolbar.setup(
            titleString = "Oops!",
            showBackButton = true,
            backButtonListener = { onClose() }
        )
    }


    fun onClose(view: View? = null) {
        finish()
    }

    fun playWorking() {
        binding.readOnlyAnimation.apply {

            setMinFrame("Start default")
            setMaxFrame("Stop default")
            // Speed is reset to 1 here because playWakeup leaves it at -1 when it chains back into
            // this method.
            speed = 1F
            // A repeatCount of 1 means one extra repeat, so this segment plays twice before the
            // end listener fires.
            repeatCount = 1

            // Clearing the listeners keeps only this step's chaining listener. Otherwise an older
            // listener's end callback would also start its own next segment.
            removeAllAnimatorListeners()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    playFallASleep()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }
    }

    fun playFallASleep() {

        binding.readOnlyAnimation.apply {

            // The segment starts at the marker where working stopped, so the two segments join
            // without a jump.
            setMinFrame("Stop default")
            setMaxFrame("Stop head down")
            speed = 1F
            // A repeatCount of 0 plays the segment once, so the end listener fires after a single
            // pass.
            repeatCount = 0

            removeAllAnimatorListeners()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    playSleeping()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }
    }

    fun playSleeping() {

        binding.readOnlyAnimation.apply {

            setMinFrame("Stop head down")
            setMaxFrame("Stop ZzZ")
            // Speed carries over from playFallASleep, since only the bounds, repeat count and
            // repeat mode are set here.
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART

            removeAllAnimatorListeners()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Enabling taps here, not in initializer, makes a wakeup possible only while
                    // the sleep loop is running.
                    binding.readOnlyAnimation.isEnabled = true
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            playAnimation()
        }
    }


    fun playWakeup() {

        binding.readOnlyAnimation.apply {

            // Disabling taps blocks repeated taps from restarting the wakeup while it is still
            // playing.
            isEnabled = false

            setMinFrame("Start head down")
            setMaxFrame("Stop head down")
            // Negative speed plays the head-down segment backwards, from its end to its start.
            // repeatCount 0 plays it once, since the sleeping segment left it repeating.
            speed = -1F
            repeatCount = 0

            removeAllAnimatorListeners()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.readOnlyAnimation.cancelAnimation()
                    // Working then chains into falling asleep and sleeping again, so the cycle
                    // repeats after every tap.
                    playWorking()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            playAnimation()
        }
    }
}
