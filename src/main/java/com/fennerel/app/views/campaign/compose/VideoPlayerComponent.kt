/*
 * Shows a video on a SurfaceView inside Compose, with a play overlay and a mute button, and starts
 * or stops playback as the view moves onto or off the screen. Playback state is looked up by URL
 * in the shared videoStateMap, so it outlives the composable, while the player wrapper lives only
 * as long as the composition. Layout and click callbacks drive the player wrapper, and the state's
 * values set the aspect ratio and which buttons show. The surface callback and the dispose effect
 * both write the current position back into the state, so a later instance can resume from it.
 */
package com.fennerel.app.views.campaign.compose

import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonCore.utils.LoggingSpaceWords
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.TintedIcon
import java.io.File
import kotlin.math.roundToInt

private const val TAG = "VideoPlayerComponent"

/**
 * videoUrl is used only as the key into videoStateMap, while videoFile and isLooping go straight
 * to the player wrapper.
 */
@Composable
fun VideoPlayerComponent(videoUrl: String, videoFile: File, isLooping: Boolean, modifier: Modifier = Modifier) {
    // rememberSaveable keeps the same word across configuration changes, so log lines from one
    // player instance can be matched up.
    val logId = rememberSaveable { LoggingSpaceWords.nextRandomSpaceWord() }
    val context = LocalContext.current
    // Neither remember block has keys, so a later change of videoUrl or videoFile keeps the first
    // state and player. Two composables with the same URL share one state object.
    val videoPlayerComposeState = remember {
        videoStateMap[videoUrl] ?: VideoPlayerComposeState().also {
            videoStateMap[videoUrl] = it
        }
    }
    val videoPlayer = remember {
        VideoPlayerOwnerCompose(context, videoFile, isLooping, videoPlayerComposeState)
    }
    // Converted to pixels because positionInWindow below reports pixels.
    val screenHeight = context.pxFromDp(LocalConfiguration.current.screenHeightDp)
    Box(
        modifier = modifier.aspectRatio(videoPlayerComposeState.videoRatio.value.toFloat()),
        contentAlignment = Alignment.TopStart
    ) {
        val surfaceModifier = Modifier
            .matchParentSize()
            .onGloballyPositioned { coords ->
                // Play while the vertical center of the video is on screen, stop otherwise
                val y = coords.positionInWindow().y.roundToInt() + (coords.boundsInParent().height.roundToInt() / 2)
                // Both bounds are exclusive, and this runs on every layout change, not only on
                // transitions. With a screen height of 2000 px, a 400 px tall video whose top is
                // at 1900 has its center at 2100 and is stopped. With its top at 1500, the center
                // is 1700 and it starts.
                if (y < screenHeight && y > 0) {
                    // While isPausedByUserOrEnd is set, being on screen does not restart playback.
                    if (!videoPlayerComposeState.isPausedByUserOrEnd) {
                        videoPlayer.start()
                    }
                } else {
                    videoPlayer.stop()
                }
            }
            .clickable { videoPlayer.togglePlay() }
        AndroidView(
            factory = {
                SurfaceView(context).apply {
                    holder.addCallback(object : SurfaceHolder.Callback {
                        override fun surfaceCreated(holder: SurfaceHolder) {
                            // The player may exist before the surface does, so the surface is
                            // attached here. A null mp leaves it unattached.
                            videoPlayer.mp?.setSurface(holder.surface)
                            Log.v(TAG, "surfaceCreated ($logId) ${videoPlayerComposeState.pos}")
                        }

                        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

                        override fun surfaceDestroyed(holder: SurfaceHolder) {
                            Log.v(TAG, "surfaceDestroyed ($logId)")
                            // If reading the position throws, or there is no player, the `return`
                            // skips the assignment, so the position saved earlier in `pos` is kept.
                            videoPlayerComposeState.pos = runCatching { videoPlayer.mp?.currentPosition }.getOrNull() ?: return
                        }
                    })
                    // Fills the AndroidView, which in turn matches the Box through
                    // surfaceModifier.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            },
            modifier = surfaceModifier,
        )

        // The Unit key sets the effect up once, and its cleanup runs only when the composable
        // leaves the composition.
        DisposableEffect(Unit) {
            onDispose {
                Log.v(TAG, "Dispose ($logId)")
                // The position is read before stop and release so that showing the same URL again
                // can resume from it.
                videoPlayer.mp?.let { videoPlayerComposeState.pos = it.currentPosition }
                videoPlayer.stop()
                videoPlayer.mp?.release()
            }
        }

        // Visible only when playback is not running and isFirstStart is false, so it stays hidden
        // before the first playback.
        FadeAnimatedVisibility(
            visible = !videoPlayerComposeState.isStarted.value && !videoPlayerComposeState.isFirstStart,
            modifier = Modifier.align(Alignment.Center),
        ) {
            Button(
                onClick = { videoPlayer.togglePlay() },
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(Color(0xC98C8C8C)),
                contentPadding = PaddingValues(0.dp)
            ) { Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White) }
        }

        // The mute button is left out entirely when the state reports no audio track.
        if (videoPlayerComposeState.hasAudioTrack.value) {
            Button(
                onClick = { videoPlayer.toggleMute() },
                modifier = Modifier
                    .padding(16.dp)
                    .size(40.dp)
                    .align(Alignment.BottomEnd),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(Color(0xC98C8C8C)),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The mute icon shows while audio is off, and the volume icon shows while it is
                // on.
                if (!videoPlayerComposeState.isAudioEnabled.value) {
                    TintedIcon(resId = R.drawable.ic_mute, tintColor = Color.White)
                } else {
                    TintedIcon(resId = R.drawable.ic_volume, tintColor = Color.White)
                }
            }
        }
    }
}

// Playback state per video URL, kept across recompositions
val videoStateMap = mutableMapOf<String, VideoPlayerComposeState>()
