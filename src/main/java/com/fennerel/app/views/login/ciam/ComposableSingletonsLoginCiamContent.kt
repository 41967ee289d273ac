/*
 * Holds reusable composable lambdas for the CIAM login screen: a cropped full-screen background
 * image, a translucent loading overlay, and a wrong-credentials title and message. The background,
 * overlay and message lambdas take an AnimatedVisibilityScope receiver, so they can only be
 * invoked inside an AnimatedVisibility content block, while the title needs a RowScope and runs
 * inside a Row. Each lambda is created once when the object is first used, but as internal vars
 * any code in the module can reassign them.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Image
import com.fennerel.commonUI.views.compose_components.Space

object ComposableSingletonsLoginCiamContent {
    /**
     * ContentScale.Crop scales the drawable until it covers both dimensions and cuts off the
     * overflow, so no empty bands appear on any aspect ratio.
     */
    internal var backgroundImage: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        Image(Modifier.fillMaxSize(), R.drawable.login_fallback, contentScale = ContentScale.Crop, contentDescription = "Background")
    }

    // Semi-transparent white overlay with a centered loading spinner
    internal var loadingOverlay: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(1.0f, 1.0f, 1.0f, 0.4f)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Box aligns children TopStart, so the spinner's own align(Alignment.Center) is
            // what centres it; without it the spinner sits in the top-left corner.
            CircularProgressIndicator(
                modifier = Modifier.size(38.dp).align(Alignment.Center),
                color = ComposeTheme.colors.linkColor,
                strokeWidth = 4.dp,
                strokeCap = StrokeCap.Round,
            )
        }
    }

    /**
     * The RowScope receiver means this title can only be called from inside a Row's content
     * lambda.
     */
    internal var wrongCredentialsTitle: (@Composable RowScope.() -> Unit) = {
        HeaderText("Nope 👀")
    }

    /**
     * Space(8) sits inside the same animated block, so the gap below the error text appears and
     * disappears together with the message.
     */
    internal var wrongCredentialsMessage: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        BodyText("Wrong credentials 🛑", color = ComposeTheme.colors.inputErrorFillColor)
        Space(8)
    }
}
