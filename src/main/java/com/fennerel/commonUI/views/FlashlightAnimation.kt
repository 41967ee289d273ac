/*
 * Covers the screen with a dark layer and cuts a soft, blurred hole in it that follows a view
 * moving through a MotionLayout transition. Each transition step copies that view's position into
 * cx and cy and redraws. When the transition completes, the hole's radius grows to the view height
 * over 500 ms, and then the whole view is hidden. It swallows every touch while it is shown.
 */
package com.fennerel.commonUI.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat

import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.FlashlightAnimationLayoutBinding

class FlashlightAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var circlePaint: Paint = Paint()
    private var blurPaint: Paint = Paint()

    /**
     * The outer blurred ring is drawn at 1.8 times the radius to soften the edge of the hole.
     */
    private val blurSizeMultiplier = 1.8f
    /**
     * Negative coordinates mean no hole yet, so only the dark fill is drawn until the first
     * transition step.
     */
    private var cx = -1f
    private var cy = -1f
    private var radius = 100f
    private val outerColor: Int = ContextCompat.getColor(context, R.color.black95)

    private val binding =
        FlashlightAnimationLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without this a FrameLayout skips onDraw, and nothing would be painted.
        setWillNotDraw(false)
        // CLEAR needs an offscreen layer so it erases only this view's pixels and leaves the
        // content behind it visible.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // CLEAR turns drawn pixels fully transparent; the blur mask keeps the edge soft.
        circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        circlePaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        blurPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // The blur radius is set once from the starting radius and stays fixed while the radius
        // animates.
        blurPaint.maskFilter = BlurMaskFilter(radius * blurSizeMultiplier, BlurMaskFilter.Blur.NORMAL);
        binding.flashlightMotionLayout.setTransitionListener(transitionListener())
    }

    override fun onDraw(canvas: Canvas) {
        with(canvas) {
            drawColor(outerColor)
            // The larger blurred circle is drawn first, and the sharper inner circle clears the
            // centre fully.
            if(cx >= 0 && cy >= 0) {
                drawCircle(cx, cy, radius * blurSizeMultiplier, blurPaint)
                drawCircle(cx, cy, radius, circlePaint)
            }
        }
    }

    private fun animateReveal() {
        // Grows from the current radius to the view height, so for a tall view the hole spreads
        // over most of the screen.
        ValueAnimator.ofFloat(radius, height.toFloat()).apply {
            duration = 500
            interpolator = AccelerateInterpolator(1.5f)
            addUpdateListener {
                radius = it.animatedValue as Float
                invalidate()
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the overlay ends its touch blocking as well.
                    visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    private fun transitionListener() = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(v: MotionLayout?, startId: Int, endId: Int) {}

        override fun onTransitionChange(
            v: MotionLayout?,
            startId: Int,
            endId: Int,
            prog: Float
        ) {
            // Reads the moving view's position, relative to its parent, on each progress step.
            cx = binding.path.x
            cy = binding.path.y

            invalidate()
        }

        override fun onTransitionCompleted(v: MotionLayout?, completionId: Int) {
            // The reveal starts only after the motion path has finished.
            animateReveal()
        }

        override fun onTransitionTrigger(v: MotionLayout?, trig: Int, pos: Boolean, prog: Float) {}
    }

    /**
     * Currently we disable all touch input on this View.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes each event, so views underneath get no touches.
        return true
    }
}
