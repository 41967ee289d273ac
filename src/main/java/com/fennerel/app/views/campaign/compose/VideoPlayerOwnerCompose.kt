/*
 * Wraps one MediaPlayer for a video file and mirrors its playback into a shared
 * VideoPlayerComposeState that the Compose UI observes. The constructor sets looping or end
 * handling, mutes the player, reads its tracks and seeks to the saved position. Afterwards start,
 * stop, togglePlay and toggleMute drive the player and update the state together, each under a
 * lock on the instance. When no player could be created, these calls still change the state.
 */
package com.fennerel.app.views.campaign.compose

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.fennerel.commonCore.utils.LoggingSpaceWords
import java.io.File

class VideoPlayerOwnerCompose(context: Context, videoFile: File, private val loop: Boolean, private val videoState: VideoPlayerComposeState) {
    private val TAG = "VideoPlayerOwner"
    private val logId = LoggingSpaceWords.nextRandomSpaceWord()
    // Null for a file that is missing, unreadable or not a playable video, so nothing plays.
    val mp: MediaPlayer? = MediaPlayer.create(context, Uri.fromFile(videoFile))

    private val volume = 0.5f
    init {
        // A looping player never completes, so the end handler is registered only when loop is
        // false.
        if (loop) mp?.isLooping = true
        else
            mp?.setOnCompletionListener { onVideoEnd() }
        // Playback begins silent, and toggleMute is the only way to raise the volume.
        mp?.setVolume(0f, 0f)

        val onPrepared = MediaPlayer.OnPreparedListener {
            videoState.hasAudioTrack.value = mp?.trackInfo?.any { it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO } ?: false
            // Resumes from the stored position, which defaults to 1 ms, so a recreated player
            // continues where the state left off.
            mp?.seekTo(videoState.pos)
        }
        mp?.setOnPreparedListener(onPrepared)
        // The player from MediaPlayer.create is already prepared, so apply the state now.
        onPrepared.onPrepared(mp)
        // Zero sizes are ignored, and a 1920x1080 video sets the ratio to about 1.78.
        mp?.setOnVideoSizeChangedListener { _, width, height ->
            if (width > 0 && height > 0) videoState.videoRatio.value = width.toFloat() / height.toFloat()
        }
    }

    /**
     * Starts the video if not already started
     */
    fun start() {
        synchronized(this) {
            // isFirstStart lets the first call start the player even when the state already says
            // isStarted.
            if (!videoState.isStarted.value || videoState.isFirstStart) {
                Log.v(TAG, "Start ($logId)")
                mp?.start()
                videoState.isStarted.value = true
                videoState.isFirstStart = false
            }
        }
    }

    /**
     * Stops the video unless already stopped
     * @param force always stops the video, defaults to false
     */
    fun stop(force: Boolean = false) {
        synchronized(this) {
            if (videoState.isStarted.value || force) {
                Log.v(TAG, "Stop ($logId)")
                mp?.pause()
                videoState.isStarted.value = false
            }
        }
    }

    private fun onVideoEnd() {
        synchronized(this) {
            if (loop == false) {
                videoState.isPausedByUserOrEnd = true
                stop(true)
                // Rewinds to near the start so the next start replays the video. stop(true)
                // re-enters the same lock, which Java monitors allow.
                mp?.seekTo(1)
            }
        }
    }

    /**
     * Toggles play status
     */
    fun togglePlay() {
        synchronized(this) {
            val isPlaying = videoState.isStarted.value
            Log.v(TAG, "Toggle play to ${!isPlaying} ($logId)")
            when(isPlaying) {
                true -> mp?.pause()
                false -> mp?.start()
            }
            // save for later
            videoState.isPausedByUserOrEnd = isPlaying
            videoState.isStarted.value = !isPlaying
        }
    }

    /**
     * Toggles mute status
     */
    fun toggleMute() {
        synchronized(this) {
            // isMuted holds the new isAudioEnabled value. True sets both channels to 0.5 and false
            // sets them to 0.
            val isMuted = !videoState.isAudioEnabled.value
            videoState.isAudioEnabled.value = isMuted
            Log.v(TAG, "Toggle mute to $isMuted ($logId)")
            mp?.setVolume(if(isMuted) volume else 0f,if(isMuted) volume else 0f)
        }
    }
}
