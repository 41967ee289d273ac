/*
 * Draws one asset-based Lottie animation directly onto a plain View. Every constructor funnels
 * into init, which loads the composition synchronously from the asset named by lottie_fileName,
 * makes it loop forever and redraws the view on each animator frame. Playback starts only when
 * playAnimation is called; detaching pauses it, and reattaching resumes it if it was running.
 */
package com.fennerel.app.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.R

/**
 * Lottie View that handles the rendering of a specific Lottie from assets.
 */
class LottieView : View {
    private lateinit var lottieDrawable: LottieDrawable
    /**
     * Set on detach and cleared on the next attach, so only an animation that was running when the
     * view left the window is resumed.
     */
    private var wasAnimatingWhenDetached = false

    constructor(context: Context) : super(context) {
        init(null, R.attr.lottieAnimationViewStyle)
    }

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        init(attrSet, R.attr.lottieAnimationViewStyle)
    }

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        init(attrSet, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        lottieDrawable = LottieDrawable()
        lottieDrawable.enableMergePathsForKitKatAndAbove(true)
        lottieDrawable.callback = this

        // Reads the LottieAnimationView styleable, so this view takes the same XML attributes as
        // that library view.
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.LottieAnimationView,
            defStyleAttr, 0
        )

        if (ta.hasValue(R.styleable.LottieAnimationView_lottie_fileName)) {
            val fileName = ta.getString(R.styleable.LottieAnimationView_lottie_fileName)!!

            // Blocks the constructing thread until the asset has been loaded.
            val lottieResult = LottieCompositionFactory.fromAssetSync(context.applicationContext, fileName)
            lottieDrawable.composition = lottieResult.value

            lottieDrawable.repeatCount = LottieDrawable.INFINITE
            lottieDrawable.addAnimatorUpdateListener {
                invalidate()
            }
        } else {
            // Construction fails when neither the XML attributes nor the default style give
            // lottie_fileName.
            throw IllegalArgumentException("Only support lottie_fileName for asset input.")
        }
    }

    fun playAnimation() {
        lottieDrawable.playAnimation()
    }

    // The animator runs until stopped, so it is paused while the view is off the window and
    // resumed when the view comes back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wasAnimatingWhenDetached) lottieDrawable.resumeAnimation()
        wasAnimatingWhenDetached = false
    }

    override fun onDetachedFromWindow() {
        wasAnimatingWhenDetached = lottieDrawable.isAnimating
        lottieDrawable.pauseAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Draws the current animation frame over whatever the base View has drawn.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lottieDrawable.draw(canvas)
    }
}
