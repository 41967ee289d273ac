package com.fennerel.app.views.campaign.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.UrlImage
import com.fennerel.repository.utils.Data
import java.io.File

/**
 * A campaign video in full width: the placeholder image until the file has downloaded, then the
 * player, cross-fading in the same place.
 */
@Composable
fun LargeVideoComponent(videoFile: Data<File>, videoPlaceholder: String?, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        FadeAnimatedVisibility(visible = !videoFile.isSuccess) {
            videoPlaceholder?.let { UrlImage(url = it, contentDescription = "Kampanjbild") }
        }
        FadeAnimatedVisibility(visible = videoFile.isSuccess) {
            videoFile.successOrNull()?.let { VideoPlayerComponent(videoUrl = it.path, videoFile = it, isLooping = false) }
        }
    }
}
