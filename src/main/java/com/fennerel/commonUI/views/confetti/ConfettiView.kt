/*
 * Wraps a Konfetti view and turns plain lists into one particle stream. A host sets
 * onParticleSystemUpdateListener and then calls startAnimation, which forwards the listener and
 * builds the emitter.
 */
package com.fennerel.commonUI.views.confetti

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.commonUI.databinding.ViewConfettiBinding
import nl.dionsegijn.konfetti.listeners.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

@SuppressLint("ViewConstructor")
class ConfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var onParticleSystemUpdateListener: OnParticleSystemUpdateListener? = null

    private val binding =
        ViewConfettiBinding.inflate(LayoutInflater.from(context), this, true)

    fun startAnimation(
        velocitySlow: Float,
        velocityNormal: Float,
        animationTime: Long,
        drawable: List<Drawable>,
        colors: List<Int>,
        sizes: List<Int>,
        context: Context? = null,
        particlesPerSecond: Int = 100,
    ) {
        // The listener is copied at call time, so one set later is not forwarded.
        binding.confetti.onParticleSystemUpdateListener = onParticleSystemUpdateListener

        // Drawables are tinted only when colors are given.
        val particleDrawables =
            drawable.map { Shape.DrawableShape(it, colors.isNotEmpty()) }
        val particleSizes = sizes.map { Size(it) }

        // With no colors, a single 0 is passed so addColors still gets one value.
        val particleColors = if (colors.isEmpty()) arrayListOf(0) else ArrayList(colors)

        // Without a context, the inner view's width is used, which is 0 until layout. For a width
        // of 1080, the emitter spans x from -50 to 1130 at y -50.
        val width = context?.resources?.displayMetrics?.widthPixels
            ?: binding.confetti.width

        // Emit from a line just above the top edge, spanning the full width
        binding.confetti.build()
            .addColors(particleColors)
            .setRotationEnabled(true)
            .setDirection(0.0, 359.0)
            .setSpeed(velocitySlow, velocityNormal)
            .setFadeOutEnabled(false)
            .setTimeToLive(animationTime)
            .setRotationSpeedMultiplier(2f)
            .addSizes(*particleSizes.toTypedArray())
            .addShapes(*particleDrawables.toTypedArray())
            .setPosition(-50f, width + 50f, -50f, -50f)
            .streamFor(particlesPerSecond, animationTime)
    }
}
