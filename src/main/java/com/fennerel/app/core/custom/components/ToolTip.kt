package com.fennerel.app.core.custom.components

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.ViewToolTipBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show

class ToolTip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewToolTipBinding.inflate(LayoutInflater.from(context), this, true)

    private val alphaValueToShow = 0.95f
    private var alphaValueToHide = 0f
    private val originalScale = 1.0f
    private val zoomedScale = 1.1f
    private val shortDuration = 500L
    private val longDuration = 1000L

    private val interpolator = AccelerateInterpolator()

    init {
        // Starts hidden. A tap anywhere on the overlay runs reset(), which fades it out and hides
        // it.
        hide()
        setOnClickListener { reset() }
    }

    /**
     * This is the main function of the ToolTip class,
     * after checking that the target view is in the upper or lower part of the screen
     * it will place the right text block with given title and message
     * then continues to animate the target the user should be focused on
     *
     * @param view the target view that the user should focus
     * @param title the title for the content block
     * @param message the message for the content block
     */
    fun highlightTarget(view: View, title: Int, message: Int) {
        show()
        val screenHeight = getScreenHeight()
        val viewY = screenHeight / 2

        // A target whose top edge is at or above mid-screen gets the bottom text block. On a 2000
        // px screen, a top edge at 1000 goes to the bottom.
        if (getViewTopOnScreen(view) <= viewY) {
            // put text to bottom text layout
            binding.txtTitleBottom.setText(title)
            binding.txtMessageBottom.setText(message)
            binding.txtLayoutBottom.show()
        } else {
            // put text to top text layout
            binding.txtTitleTop.setText(title)
            binding.txtMessageTop.setText(message)
            binding.txtLayoutTop.show()
        }

        animateToolTip(view)
    }

    private fun animateToolTip(targetView: View) {
        val y = getViewTopOnScreen(targetView)
        val h = y - targetView.height
        // Example: top 1200, height 100, screen 2000 gives h = 1100, so y = -(900) + 200 = -700.
        binding.topTooltipLayout.y = -(getScreenHeight() - h) + (targetView.height * 2).toFloat()
        binding.topTooltipLayout.show()

        // The bottom layout starts half the target's height above the target's top edge.
        binding.bottomTooltipLayout.y = (y - targetView.height / 2).toFloat()
        binding.bottomTooltipLayout.show()

        binding.topTooltipLayout.animate().alpha(alphaValueToShow).setDuration(longDuration).setInterpolator(interpolator)
        // The target pulse starts only after this fade-in ends.
        binding.bottomTooltipLayout.animate().alpha(alphaValueToShow).setDuration(longDuration).setInterpolator(interpolator)
            .withEndAction { animateTarget(targetView) }
    }

    private fun animateTarget(targetView: View) {
        // Scales to 1.1 over 500 ms, then back to 1.0 over another 500 ms.
        targetView.animate().scaleX(zoomedScale).scaleY(zoomedScale).setDuration(shortDuration).withEndAction {
            targetView.animate().scaleX(originalScale).scaleY(originalScale).setDuration(shortDuration)
        }
    }

    private fun reset() {
        binding.topTooltipLayout.animate().alpha(alphaValueToHide).setDuration(shortDuration).setInterpolator(interpolator).withEndAction {
            binding.topTooltipLayout.hide()
            binding.txtLayoutTop.hide()
        }
        // Only this end action hides the whole view. Both fades last 500 ms.
        binding.bottomTooltipLayout.animate().alpha(alphaValueToHide).setDuration(shortDuration).setInterpolator(interpolator).withEndAction {
            binding.bottomTooltipLayout.hide()
            binding.txtLayoutBottom.hide()
            hide()
        }
    }

    /**
     * Returns the top edge's screen Y, which is index 1 of getLocationOnScreen.
     */
    private fun getViewTopOnScreen(targetView: View): Int {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        return location[1]
    }

    private fun getScreenHeight(): Int {
        // This is the full display height, in the same screen coordinates as getLocationOnScreen.
        return Resources.getSystem().displayMetrics.heightPixels
    }

}
