/*
 * Lottie view that loops a start segment while status is LOADING, then plays a success or failed
 * segment and reports its end through AnimationEnd. Segments are chosen by marker names held in
 * the three pairs. Each segment end re-reads status, so callers set status at any time and the
 * change takes effect once the current loop finishes. start must be called to begin the cycle, and
 * the listener must be set before a final segment ends.
 */
package com.fennerel.app.core.custom.components

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView

class LottieAnimationStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LottieAnimationView(context, attrs) {

    /**
     * Each pair holds the start and end marker names passed to setMinFrame and setMaxFrame.
     */
    var startPair: Pair<String, String> = Pair("", "")
    var failedPair: Pair<String, String> = Pair("", "")
    var successPair: Pair<String, String> = Pair("", "")
    var status: Status = Status.LOADING
    private var file: String? = ""
    /**
     * Must be set through setAnimationEndListener before a success or failed segment ends, or
     * reading it throws.
     */
    lateinit var mAnimationEnd: AnimationEnd

    enum class Status {
        LOADING,
        SUCCESS,
        FAILED
    }

    interface AnimationEnd {
        fun onSuccessFinished() {}
        fun onFailedFinished() {}
    }

    init {
        // Lets the animation play even when the system has animations turned off.
        setIgnoreDisabledSystemAnimations(true)
    }

    override fun setAnimation(assetName: String?) {
        super.setAnimation(assetName)
        // Remembered so failed() can reload the same asset.
        file = assetName
    }

    fun setAnimationEndListener(animationEnd: AnimationEnd) {
        mAnimationEnd = animationEnd
    }


    fun start() {
        setMinFrame(startPair.first)
        setMaxFrame(startPair.second)

        playAnimation()
        // Added after playAnimation, and each loop through start() adds one new listener.
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Each loop adds its own listener, so this one is done.
                removeAnimatorListener(this)
                when (status) {
                    Status.LOADING -> start()
                    Status.SUCCESS -> success()
                    Status.FAILED -> failed()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun success() {
        setMinFrame(successPair.first)
        setMaxFrame(successPair.second)

        // This also drops any animator listener added from outside this class.
        removeAllAnimatorListeners()
        playAnimation()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mAnimationEnd.onSuccessFinished()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun failed() {
        // Reloads the composition before the frame range is narrowed to the failed segment.
        setAnimation(file)
        setMinFrame(failedPair.first)
        setMaxFrame(failedPair.second)

        removeAllAnimatorListeners()
        playAnimation()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mAnimationEnd.onFailedFinished()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
