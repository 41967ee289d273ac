/*
 * Plays a fanfare and shows a one-shot confetti burst over a transparent theme, then closes
 * itself. onCreate applies the theme, lets the window extend behind the system bars, starts the
 * sound and queues the confetti. Both the particle system ending and the activity pausing lead to
 * stopPlayerAndFinish.
 */
package com.fennerel.commonUI.views.confetti

import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fennerel.commonUI.R
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.databinding.ActivityConfettiBinding
import com.fennerel.commonUI.resolveColor
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.listeners.OnParticleSystemUpdateListener
import org.koin.android.ext.android.inject

class ConfettiActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConfettiBinding
    private val themeManager: ThemeManager by inject()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Passed to ConfettiView as both particle lifetime and emission length, in milliseconds.
     */
    private var animationTime: Long = 3000

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null on first launch, so the theme manager then gets null.
        val bundleConfiguration: Configuration? =
            savedInstanceState?.getParcelable("updated-configuration-key")

        // Applied before super.onCreate and inflation so the inflated views use this theme.
        themeManager.applyTransparentThemeTo(this, bundleConfiguration, true)
        super.onCreate(savedInstanceState)
        binding = ActivityConfettiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Let the confetti draw behind the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        // Must be set before startAnimation, because ConfettiView copies the listener to its inner
        // view only when startAnimation runs.
        binding.viewConfetti.onParticleSystemUpdateListener =
            object : OnParticleSystemUpdateListener {
                override fun onParticleSystemEnded(
                    view: KonfettiView,
                    particleSystem: ParticleSystem,
                    activeSystems: Int
                ) {
                    stopPlayerAndFinish()
                }

                override fun onParticleSystemStarted(
                    view: KonfettiView,
                    particleSystem: ParticleSystem,
                    activeSystems: Int
                ) {
                }
            }

        // If create returns null, the safe calls skip the sound and the confetti still runs.
        mediaPlayer = MediaPlayer.create(this, R.raw.fanfare)
        mediaPlayer?.start()

        val capsule = ContextCompat.getDrawable(this, R.drawable.particle_1)!!
        val capsule2 = ContextCompat.getDrawable(this, R.drawable.particle_5)!!
        val greenColorInt = resolveColor(this, R.attr.confettiGreen)
        val purpleColorInt = resolveColor(this, R.attr.confettiPurple)
        val cyanColorInt = resolveColor(this, R.attr.confettiBlue)
        val yellowColorInt = resolveColor(this, R.attr.confettiOrange)
        val orange = resolveColor(this, R.attr.confettiRed)

        // Started after layout so the view has its real width to emit across.
        binding.viewConfetti.post {
        // No context argument is given, so the emitter span comes from the view's own measured
        // width.
        binding.viewConfetti.startAnimation(
            5f,
            10f,
            animationTime,
            arrayListOf(capsule, capsule2),
            arrayListOf(
                purpleColorInt,
                greenColorInt,
                yellowColorInt,
                cyanColorInt,
                orange
            ),
            arrayListOf(20, 40),
        )
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends the celebration instead of resuming it later.
        stopPlayerAndFinish()
    }

    /**
     * Can run twice, from onPause and from the end callback; after the first run mediaPlayer is
     * null, so the player calls are skipped.
     */
    private fun stopPlayerAndFinish() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        finish()
    }
}
