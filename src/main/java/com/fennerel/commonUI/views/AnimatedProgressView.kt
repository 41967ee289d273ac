/*
 * A Lottie view plays a looping loading segment of one animation file until a result is reported,
 * then plays a success or failure segment. It reports the start and end of that segment through
 * AnimationEndListener. The status field is written by loading, success and failed and read only
 * when the loading segment ends. Each segment swaps in its own single animator listener, so no
 * stale handler can fire. Colour tinting applies to every layer and can be cleared again.
 */
package com.fennerel.commonUI.views

import android.animation.Animator
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveAttributeString

class AnimatedProgressView : LottieAnimationView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Property initializers run before this secondary constructor body, so file already holds
        // the resolved attribute here.
        setAnimation(file)
        // The view animates even when the system has animations turned off.
        setIgnoreDisabledSystemAnimations(true)
    }

    var animationListener: AnimationEndListener? = null

    private enum class Status {
        LOADING,
        SUCCESS,
        FAILED
    }

    private val file = resolveAttributeString(context, R.attr.loading_animation)
    /**
     * Inclusive frame ranges passed to setMinAndMaxFrame; one loading pass plays frames 0 to 73.
     */
    private val loadingFrames = Pair(0, 73)
    private val successFrames = Pair(74, 104)
    private val errorFrames = Pair(106, 135)
    private var status: Status = Status.LOADING

    /**
     * This only resets the status; it does not start or stop playback.
     */
    fun loading() {
        status = Status.LOADING
    }

    // A result that comes before the loading loop runs (LiveData hands on only the last of two quick posts) starts
    // the loop, so the result still plays when the loop ends.
    fun success() {
        if (!isAnimating) startAnimation()
        status = Status.SUCCESS
    }

    fun failed() {
        if (!isAnimating) startAnimation()
        // This mirrors success(): it starts the loop if needed, then records the result for the
        // loop's end handler.
        status = Status.FAILED
    }

    fun startAnimation() {
        // Returns while a loop is running so listeners are not stacked. Status is reset to LOADING
        // below, so success() and failed() set theirs after starting the loop.
        if (isAnimating) return
        loading()
        // Clearing listeners before adding keeps exactly one end handler, so a finished pass
        // triggers a single next step.
        removeAllAnimatorListeners()
        setMinAndMaxFrame(loadingFrames.first, loadingFrames.second)
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Keep looping the loading part until a result status has been set
                when (status) {
                    // isAnimating is false once the pass ends, so the guard lets the loop restart;
                    // for example, success() called mid-pass sets SUCCESS, and at frame 73 this
                    // branch is skipped for successAnimation().
                    Status.LOADING -> startAnimation()
                    Status.SUCCESS -> successAnimation()
                    Status.FAILED -> failedAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        playAnimation()
    }

    fun stopAnimation() {
        cancelAnimation()
    }

    private fun successAnimation() {
        // The success range replaces the loading range, so the animation plays once and does not
        // fall back into the loop.
        setMinAndMaxFrame(successFrames.first, successFrames.second)
        removeAllAnimatorListeners()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // No further segment starts afterwards; the view stays on its last success frame
                // until startAnimation is called again.
                animationListener?.afterSuccessAnimationFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                animationListener?.onSuccessAnimationStart()
            }
        })
        playAnimation()
    }

    private fun failedAnimation() {
        setMinAndMaxFrame(errorFrames.first, errorFrames.second)
        removeAllAnimatorListeners()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animationListener?.afterFailedAnimationFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                animationListener?.onFailedAnimationStart()
            }
        })
        playAnimation()
    }

    fun addColorFilter(color: Int) {
        // The "**" key path matches every layer, so the whole animation is tinted.
        val keyPath = KeyPath("**")
        addValueCallback(keyPath, LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    fun resetColorFilter() {
        val keyPath = KeyPath("**")
        // A callback created without a value yields null, which removes any colour filter set by
        // addColorFilter.
        val callback: LottieValueCallback<ColorFilter?> = LottieValueCallback()
        addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface AnimationEndListener {
        fun afterSuccessAnimationFinished() {}
        fun onSuccessAnimationStart() {}
        fun afterFailedAnimationFinished() {}
        fun onFailedAnimationStart() {}
    }
}
