/*
 * Animates a TextView counting down to a target value over 500 ms. Floats start 5 above the target
 * and show one decimal. Integers start 10 above the target. Both overloads share one
 * AccelerateInterpolator.
 */
package com.fennerel.app.utils.extensions

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import java.text.DecimalFormat

const val textAnimationDuration = 500L

const val textStartValueInteger = 10

const val textStartValueFloat = 5f

/**
 * A single instance is reused by every animation through getInterpolator.
 */
private val interpolator = AccelerateInterpolator()

fun TextView.startCountAnimation(endValue: Float) {
    // For an endValue of 3.2, the text runs from 8.2 down to 3.2, speeding up as it goes.
    val animator = ValueAnimator.ofFloat(endValue + textStartValueFloat, endValue)
    animator.duration = textAnimationDuration
    animator.interpolator = getInterpolator()
    // Each frame formats the current value with one decimal digit, so 7.46 shows as 7.5.
    animator.addUpdateListener { text = DecimalFormat("0.0").format(it.animatedValue) }
    animator.start()
}

fun TextView.startCountAnimation(endValue: Int) {
    val animator = ValueAnimator.ofInt(endValue + textStartValueInteger, endValue)
    animator.duration = textAnimationDuration
    animator.interpolator = getInterpolator()
    animator.addUpdateListener { text = it.animatedValue.toString() }
    animator.start()
}

fun getInterpolator(): AccelerateInterpolator{
    return interpolator
}
