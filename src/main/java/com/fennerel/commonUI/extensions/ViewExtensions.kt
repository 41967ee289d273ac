/*
 * Extension helpers set a View's visibility, enabled state, alpha and top margin, animate fades
 * and a short rising entrance, load URLs into an ImageView through Picasso and install a
 * debouncing click listener. The animated show and hide pair return early when visibility already
 * matches, so repeated calls never restart a fade. fadeOutAndHide switches to GONE only once the
 * alpha animation reports its end.
 */
package com.fennerel.commonUI.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.squareup.picasso.Picasso
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * A false condition leaves visibility as it is rather than hiding the view.
 */
fun View.showIf(condition: Boolean) {
    if (condition) show()
}

fun View.hideIf(condition: Boolean) {
    if (condition) hide()
}

fun View.toggleVisibility(show: Boolean) {
    if (show) show() else hide()
}

fun View.toggleEnabled(enabled: Boolean) {
    isEnabled = enabled
}

fun View.toggleHalfTransparent(add: Boolean) {
    alpha = if (add) 0.5f else 1f
}

fun View.toggleVisibilityWithAnim(show: Boolean) {
    if (show) showAndFadeIn() else fadeOutAndHide()
}


/**
 * Alpha is reset to 0 first, so the fade always runs from fully transparent, even on an opaque
 * view; visibility is not touched.
 */
fun View.fadeIn(duration: Long = 1000L) {
    alpha = 0f
    ObjectAnimator.ofFloat(this, "alpha", 1f).setDuration(duration).start()
}

fun View.fadeOut(duration: Long = 400L, action: (() -> Unit)? = null) {
    ObjectAnimator.ofFloat(this, "alpha", 0f)
        .setDuration(duration)
        .apply { setAutoCancel(true) }
        .apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The Animator contract also calls onAnimationEnd after a cancel, so action
                    // runs even when the fade is interrupted.
                    action?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        .start()
}

fun View.showAndFadeIn(duration: Long = 200L) {
    if (visibility == View.VISIBLE) return
    alpha = 0f
    show()
    ObjectAnimator.ofFloat(this, "alpha", 1f).setDuration(duration).start()
}

fun View.showAndFadeInRising(duration: Long = 400L) {
    if (visibility == View.VISIBLE) return
    alpha = 0f
    show()
    // The view starts 10dp below its resting offset, for example translationY 0 becomes +10dp,
    // then moves up by the same amount back to 0.
    val translationDistancePx = ScreenUtils.pxFromDp(context, 10f)
    translationY = translationY + translationDistancePx
    animate()
        .translationYBy(-translationDistancePx)
        .setDuration(duration)
        .setInterpolator(FastOutSlowInInterpolator())
        .start()
    // This runs alongside the translation for the same duration, as a separate animator.
    ObjectAnimator.ofFloat(this, "alpha", 1f).setDuration(duration).start()
}

fun View.fadeOutAndHide(duration: Long = 200L) {
    if (visibility != View.VISIBLE) return
    // The alpha is forced to 1 so the fade always covers the full range, whatever alpha was left
    // by earlier calls.
    alpha = 1f
    ObjectAnimator.ofFloat(this, "alpha", 0f)
        .setDuration(duration)
        .apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The view becomes GONE only after the fade, so it stays laid out while
                    // fading.
                    hide()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        .start()
}

fun View.fadeTo(toAlpha: Float, duration: Long = 200L) {
    animate().alpha(toAlpha).setDuration(duration).start()
}


fun View.setMargin(top: Int) {
    // Precondition: the view's layout params must be MarginLayoutParams, or the cast throws.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    // The left, right and bottom margins are overwritten with 0.
    layoutParams.setMargins(0, top, 0, 0)
    // Assigning the params back makes the view request a new layout, so the margin takes effect.
    this.layoutParams = layoutParams
}

/**
 * Shows the enabled or disabled look through alpha only, without changing isEnabled
 */
fun View.fakeIsEnabled(enabled: Boolean) {
    val value = TypedValue()
    if (enabled) resources.getValue(R.dimen.view_enabled_alpha, value, true)
    else resources.getValue(R.dimen.view_disabled_alpha, value, true)
    this.alpha = value.float
}

fun ImageView.loadUrl(url: String?, @DrawableRes errorImage: Int? = null) {
    Picasso.get()
        .load(url)
        .apply {
            errorImage?.also {
                // The errorImage resource is passed as Picasso's placeholder.
                this.placeholder(it)
            }
        }
        .into(this)
}

fun View.setDebouncingOnClickListener(debounceInterval: Int = 1000, listenerBlock: (View) -> Unit) {
    // Any click listener already set on the view is replaced.
    setOnClickListener(DebounceOnClickListener(debounceInterval, listenerBlock))
}
