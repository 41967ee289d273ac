package com.fennerel.commonUI.views

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.SurfaceHolder
import com.fennerel.commonCore.utils.LoggingSpaceWords
import com.fennerel.domain.Video
import java.lang.ref.WeakReference

/**
 * This class handles a MediaPlayer object. Should NOT hold a reference to a view, should instead
 * have a weak reference and be able to grab a new view if the old one is recreated.
 *
 * @param autoStartOnFirstCall Play video on the first surface callback if true.
 * @param videoLooping Loop video if true.
 */

class VideoPlayer(
    val video: Video,
    autoStartOnFirstCall: Boolean,
    private val videoLooping: Boolean,
    val context: Context,
    val id : String,
) {
    /**
     * The random suffix tells instances apart in the log.
     */
    val TAG = "VideoPlayer." + LoggingSpaceWords.nextRandomSpaceWord()

    /**
     * Stays empty until setView, so calls made through it are skipped until then.
     */
    private var videoPlayerView = WeakReference<VideoPlayerView>(null)

    private var loopingVideoPausedByUser = false

    private val callback = MediaPlayerCallback(autoStartOnFirstCall)

    private var videoNotLoopingAndShouldPlay = true

    private var isInitialSetup = true

    var isAudioEnabled = false

    private val volume = 0.5F

    /**
     * A var because the error listener replaces the player. Null when the video file cannot be
     * played, so nothing plays.
     */
    var player = createMediaPlayer()

    init {
        Log.d(TAG, "init")
    }

    private fun createMediaPlayer(): MediaPlayer? {
        // MediaPlayer.create returns an already prepared player, so play can call start directly,
        // or null for a file that is missing, unreadable or not a playable video.
        val createdPlayer = MediaPlayer.create(context, Uri.fromFile(video.file)) ?: return null
        /* Default to mute */
        createdPlayer.setVolume(0F, 0F)
        // Looping is done by seeking and restarting here. A finished non-looping video is marked
        // so that it does not auto-play again.
        createdPlayer.setOnCompletionListener {
            if (videoLooping) {
                createdPlayer.seekTo(0)
                createdPlayer.start()
            } else {
                videoNotLoopingAndShouldPlay = false
                videoPlayerView.get()?.togglePlayButton(true)
            }
        }
        createdPlayer.setOnErrorListener { _, what, extra ->
            Log.e(
                TAG,
                "MediaPlayer error due to either removing view when player was almost about to start playing, or calling " +
                        "stuff like start(), pause() etc when player was not in the prepared state. Will reset and recreate MediaPlayer, " +
                        "this will absolutely FLOOD the system log with error logs but those can safely be ignored.. " +
                        "(what: $what, extra: $extra)"
            )
            // The new player gets the last known display and the current audio state.
            player?.release()
            player = createMediaPlayer()
            callback.lastHolder?.let { if (it.surface?.isValid == true) player?.setDisplay(it) }
            toggleAudio(isAudioEnabled)
            return@setOnErrorListener false
        }
        return createdPlayer
    }

    fun setView(videoPlayerView: VideoPlayerView) {
        this.videoPlayerView = WeakReference(videoPlayerView)
        videoPlayerView.videoPlayer = this
        videoPlayerView.binding.surfaceView.holder.addCallback(callback)
    }

    /**
     * Resets every pause flag, so the visibility and surface callbacks may resume playback.
     */
    fun play() {
        player?.start()
        isInitialSetup = true
        loopingVideoPausedByUser = false
        videoNotLoopingAndShouldPlay = true
    }

    /**
     * Only looping videos record a user pause. Non-looping videos are held paused through
     * isInitialSetup.
     */
    fun pause(pausedOnClick: Boolean) {
        if (player?.isPlaying == true) {
            player?.pause()
            isInitialSetup = false
            videoPlayerView.get()?.togglePlayButton(true)
        }

        if (videoLooping && pausedOnClick)
            loopingVideoPausedByUser = true
    }

    fun hasAudioTrack(): Boolean {
        player?.trackInfo?.forEach {
            if (it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                return true
            }
        }
        return false
    }

    fun toggleAudio(enable: Boolean) {
        isAudioEnabled = enable
        player?.setVolume(if (enable) volume else 0F, if (enable) volume else 0F)
    }

    /**
     * && binds tighter than ||. A non-looping video resumes only if it hasn't finished and wasn't
     * paused or tab-switched. A looping video resumes unless the user paused it.
     */
    fun onVideoPlayerViewIsVisible() {
        if (
            player?.isPlaying == false
            && (
                    videoNotLoopingAndShouldPlay && isInitialSetup && !videoLooping
                            || videoLooping && !loopingVideoPausedByUser
                    )
        ) {
            player?.start()
            videoPlayerView.get()?.togglePlayButton(false)
        }
    }

    /**
     * Releases the player and logs whether that succeeded.
     */
    fun close() {
        // reason is null on success. An exception without a message still yields a non-null
        // reason.
        val reason = runCatching { player?.release() }.exceptionOrNull()?.let { it.message ?: "No cause!" }
        Log.d(TAG, "close (success: ${reason == null}, optional failure message: $reason)")
    }

    /**
     * Call to keep the player in a paused state when switching 'tabs' etc.
     */
    fun switchedTab() {
        // Affects only non-looping videos; looping ones are governed by loopingVideoPausedByUser.
        isInitialSetup = false
    }

    inner class MediaPlayerCallback(private val autoStart: Boolean) : SurfaceHolder.Callback {
        var lastHolder: SurfaceHolder? = null
        private val TAG = "VideoCb." + LoggingSpaceWords.nextRandomSpaceWord()

        override fun surfaceCreated(holder: SurfaceHolder) {
            // If the view has been collected, the surface is never attached to the player.
            val view = videoPlayerView.get()
            if (view == null) {
                Log.e(TAG, "surfaceCreated: View is null, return")
                return
            }

            lastHolder.apply { if (this != null && holder != this) { Log.d(TAG, "surfaceCreated: Changed holder") } }
            lastHolder = holder

            player?.setDisplay(holder)
            view.toggleAudioButton(hasAudioTrack())
            // Because of precedence, autoStart gates only the non-looping case. The playing branch
            // doesn't call start; it only sets the button state.
            if (autoStart && videoNotLoopingAndShouldPlay && isInitialSetup && !videoLooping || videoLooping && !loopingVideoPausedByUser) {
                view.togglePlayButton(false)
                player?.let { it.seekTo(it.currentPosition) }
            } else {
                view.togglePlayButton(true)
                player?.let { it.seekTo(it.currentPosition) }
                player?.pause()
            }
        }

        override fun surfaceChanged(h: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }

    }
}
