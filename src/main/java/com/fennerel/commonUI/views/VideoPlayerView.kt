/*
 * Hosts a video's play, audio and pause controls and forwards each click to the attached
 * VideoPlayer. The view keeps its own audio flag to choose the audio icon. It also redraws itself
 * every 200 ms to tell the player when it is almost fully on screen.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.VideoPlayerViewBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.extensions.toggleVisibilityWithAnim
import org.koin.core.component.KoinComponent

class VideoPlayerView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    KoinComponent {

    /**
     * Sets the audio icon and the value sent on the next audio click.
     */
    private var isAudioEnabled: Boolean = false
    private val visibilityRect = Rect()

    /**
     * A new player copies its audio state into the icon; null keeps the last icon.
     */
    var videoPlayer: VideoPlayer? = null
        set(value) {
            field = value
            value?.let {
                setAudioEnabled(it.isAudioEnabled)
            }
        }

    val binding: VideoPlayerViewBinding =
        VideoPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.playButton.hide()
        binding.playButton.setDebouncingOnClickListener(100) {
            videoPlayer?.play()
            togglePlayButton(false)
        }
        binding.audioButton.setDebouncingOnClickListener(100) {
            // State flips first, so toggleAudio gets the new value.
            setAudioEnabled(!isAudioEnabled)
            videoPlayer?.toggleAudio(isAudioEnabled)
        }
        binding.constraintLayout.setDebouncingOnClickListener(100) {
            videoPlayer?.pause(true)
        }
        // ViewGroups skip onDraw by default; without this the visibility polling never runs.
        setWillNotDraw(false)
    }

    private fun setAudioEnabled(value: Boolean) {
        isAudioEnabled = value
        toggleAudioIcon(value)
    }

    private fun toggleAudioIcon(isAudioEnabled: Boolean) {
        binding.audioButton.setIcon(if (isAudioEnabled) R.drawable.ic_volume else R.drawable.ic_mute)
    }

    fun togglePlayButton(enable: Boolean) = binding.playButton.toggleVisibilityWithAnim(enable)
    fun toggleAudioButton(enable: Boolean) = binding.audioButton.toggleVisibility(enable)

    override fun onDraw(canvas: Canvas) {
        getGlobalVisibleRect(visibilityRect)
        // More than 95% of the height must be on screen, e.g. over 380 visible px for a 400 px
        // view.
        if (visibilityRect.height() > height * 0.95F) {
            videoPlayer?.onVideoPlayerViewIsVisible()
        }

        // Schedules the next draw, so the check repeats about every 200 ms.
        postInvalidateDelayed(200)
    }
}
