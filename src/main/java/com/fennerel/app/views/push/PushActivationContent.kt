/*
 * Builds the Compose screen that asks the user to turn on push notifications. The layout is a
 * full-screen column with a top gap, a centered icon, a centered title and body text block, a
 * flexible spacer, and a full-width activate button near the bottom. PushActivationContent passes
 * both callbacks unchanged to _PushActivationContent, which draws the layout. All visible text is
 * looked up through cmsString by string resource id.
 */
package com.fennerel.app.views.push

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.H3Text
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Public entry point that delegates to _PushActivationContent; the preview below calls that same
 * function directly.
 */
@Composable
fun PushActivationContent(onClickActivate: () -> Unit, onClickSkip: () -> Unit) = _PushActivationContent(
    onClickActivate = onClickActivate,
    onClickSkip = onClickSkip)

@Composable
fun _PushActivationContent(onClickActivate: () -> Unit, onClickSkip: () -> Unit) {
    // Fills the whole width and height with 16 dp horizontal padding for every child, and the full
    // height is what lets the weighted spacer push the button down.
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)) {

        Space(88)

        // The icon is 114 dp square and centered horizontally.
        TintedIcon(
            Modifier
                .size(114.dp)
                .align(Alignment.CenterHorizontally),
            R.drawable.onboarding_notifications,
            false)

        Space(24)

        TextBlock(content = {
            H3Text(text = cmsString(R.string.onboarding_notifications_title),
                   modifier = Modifier.fillMaxWidth(),
                   textAlign = TextAlign.Center)
            Space(24)
            BodyText(text = cmsString(R.string.onboarding_notifications_body),
                     modifier = Modifier.fillMaxWidth(),
                     textAlign = TextAlign.Center)
        })

        // Takes the remaining height so the button sits at the bottom
        Spacer(Modifier.weight(1f))

        // Tapping the button calls onClickActivate, and the 64 dp bottom padding lifts it above
        // the lower edge.
        FennerelComposeButton(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 64.dp),
            text = cmsString(R.string.onboarding_notifications_button),
            onClick = onClickActivate)
    }
}

/**
 * Renders the layout inside the app's Material theme with callbacks that do nothing.
 */
@Composable
private fun preview() {
    ComposeTheme.FennerelMaterialTheme { _PushActivationContent(onClickActivate = {}, onClickSkip = {}) }
}
