package com.fennerel.app.views.campaign.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Class keeping the current play position, and states for enabled sound and played video.
 */
data class VideoPlayerComposeState(
    /**
     * Keeps the current position of video play time.
     */
    var pos: Int = 1,

    var isPausedByUserOrEnd: Boolean = false,
    var isFirstStart: Boolean = true,

    /**
     * The video is started and not paused.
     */
    val isStarted: MutableState<Boolean> = mutableStateOf(false),

    /**
     * If true, the audio is not muted.
     */
    val isAudioEnabled: MutableState<Boolean> = mutableStateOf(false),

    /**
     * Set when the video is prepared, true if the video has an audio track.
     */
    val hasAudioTrack: MutableState<Boolean> = mutableStateOf(false),

    /**
     * Width to height ratio of the video, set when the video size is known.
     */
    val videoRatio: MutableState<Float> = mutableStateOf(16f/9f),

    )
