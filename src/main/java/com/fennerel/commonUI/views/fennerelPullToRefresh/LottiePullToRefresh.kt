/*
 * A pull-to-refresh view driven by Lottie: it adds a full-width top header holding a centered
 * 100-pixel animation and registers itself as its own listener. Pull progress scrubs the loading
 * segment, frames 0 to 73. Loading loops that segment, notifies pullToRefreshTriggeredListener and
 * posts the end of the refresh 500 ms later. Ending a refresh plays the remaining frames up to 105
 * once, and only after that passes false to the base class, so the base refresh state lasts until
 * the outro has finished.
 */
package com.fennerel.commonUI.views.fennerelPullToRefresh

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fennerel.commonUI.R

class LottiePullToRefresh @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BasePullToRefresh(context, attrs), BasePullToRefreshListener {

    /**
     * Notified in onLoading, before the delayed finish is posted.
     */
    var pullToRefreshTriggeredListener: PullToRefreshTriggered? = null
    private val animationViewSize = 100
    private val animationFile: Int = R.raw.fennerel_pull_to_refresh
    private val lottieAnimationView: LottieAnimationView =
        LottieAnimationView(context, attrs).apply {
            val layoutParams = FrameLayout.LayoutParams(animationViewSize, animationViewSize)
            layoutParams.gravity = Gravity.CENTER
            setIgnoreDisabledSystemAnimations(true)
            setLayoutParams(layoutParams)
            setBackgroundResource(R.drawable.lottie_pull_to_refresh_background_cirle)
            setPadding(15, 15, 15, 15)
            setAnimation(animationFile)
        }
    /**
     * The outro reads only finishedFrames.second, because its start comes from the current frame.
     */
    private val loadingFrames = Pair(0, 73)
    private val finishedFrames = Pair(74, 105)

    interface PullToRefreshTriggered {
        fun isRefreshing()
    }

    /**
     * Starting loops the loading segment before delegating. Stopping delegates only once finished
     * reports the end of the outro.
     */
    override fun isRefreshing(refreshing: Boolean) {
        if (refreshing) {
            setLoadingFrames()
            super.isRefreshing(refreshing)
        } else finished { super.isRefreshing(false) }
    }

    init {
        addView(FrameLayout(context).apply {
            val params = com.fennerel.commonUI.views.fennerelPullToRefresh.LayoutParams(
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animationViewSize)
            )
            params.type = BasePullToRefresh.ViewType.TOP_VIEW
            setLayoutParams(params)
            addView(lottieAnimationView)
        })
        setListener(this)
    }

    override fun onProgress(fraction: Float) {
        lottieAnimationView.setMinAndMaxFrame(loadingFrames.first, loadingFrames.second)
        lottieAnimationView.setProgress(fraction)
    }

    override fun onLoading() {
        setLoadingFrames()
        pullToRefreshTriggeredListener?.isRefreshing()
        // Posted to the main looper, so the finish runs on the UI thread 500 ms after loading
        // begins.
        Handler(Looper.getMainLooper()).postDelayed({
            this@LottiePullToRefresh.isRefreshing(false)
        }, 500)
    }

    private fun finished(refreshing: () -> Unit) {
        setFinishedFrames()
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Removed before the callback so that later animation ends, such as the next
                // outro, don't run it again.
                lottieAnimationView.removeAnimatorListener(this)
                refreshing()
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private fun setFinishedFrames() {
        lottieAnimationView.repeatCount = 0
        // Continues from just past the current loading frame. For example, at frame 40 the outro
        // plays frames 41 to 105 once, because repeatCount is 0.
        lottieAnimationView.setMinAndMaxFrame(lottieAnimationView.getNextFrame(), finishedFrames.second)
        lottieAnimationView.resumeAnimation()
    }

    private fun setLoadingFrames() {
        lottieAnimationView.setMinAndMaxFrame(loadingFrames.first, loadingFrames.second)
        lottieAnimationView.repeatMode = LottieDrawable.RESTART
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.resumeAnimation()
    }
}
