/*
 * Hosts the view-based AlertBannerView and BadgeView inside Compose through AndroidView. Each
 * wrapper builds its view once in a factory and then re-applies its inputs in the update block on
 * every recomposition. When LocalInspectionMode reports a preview, Badge_COMPAT draws a plain grey
 * text chip instead of the legacy view.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.fennerel.commonUI.views.BadgeView
import com.fennerel.commonUI.views.alert_banner.AlertBannerView
import com.fennerel.commonUI.views.alert_banner.BannerType

/**
 * Composables wrapping the legacy view components.
 */

@Composable
fun AlertBannerCompose_COMPAT(
    modifier: Modifier = Modifier,
    text: CharSequence,
    bannerType: BannerType,
    dismissible: Boolean = false,
    @StringRes buttonTextRes: Int? = null,
    buttonClickListener: (() -> Unit)? = null,
    @DrawableRes iconResId: Int? = null,
) {
    // The string resource is resolved here during composition, before the factory runs; a null
    // buttonTextRes gives a null buttonText, so the button setup below is skipped.
    val buttonText: String? = buttonTextRes?.let { cmsString(id = it) }
    // AndroidView runs the factory once; the update block applies later changes to the text, type,
    // dismissible flag and listener.
    AndroidView(
        factory = { context ->
            AlertBannerView(context).apply {
                set(bannerType)
                set(text)
                set(dismissible)
                // The icon and button text are applied only in the factory, so a different
                // iconResId or buttonTextRes after the first composition does not reach the view.
                iconResId?.let { setIcon(it) }
                buttonText?.let {
                    setButtonVisibility(true)
                    setButtonText(buttonText)
                }
                // The listener is set only when it is non-null, here and in the update block.
                buttonClickListener?.let { set(it) }
            }
        },
        update = { view ->
            view.set(bannerType)
            view.set(text)
            view.set(dismissible)
            buttonText?.let { view.setButtonVisibility(true) }
            buttonClickListener?.let { view.set(it) }
        },
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
    )
}

@Composable
fun Badge_COMPAT(
    modifier: Modifier = Modifier,
    text: String,
    badgeState: BadgeView.State,
) {
    // This is true while Android Studio renders a preview, and the Text branch then stands in for
    // BadgeView.
    val inPreview: Boolean = LocalInspectionMode.current
    if (inPreview) {
        Text(
            text = text,
            modifier = Modifier
                .background(
                    color = Color.LightGray,
                    shape = RoundedCornerShape(2.dp),
                )
                .padding(horizontal = 4.dp, vertical = 2.dp)
        )
    } else {
        // The factory runs once; the update block applies later changes to text or badgeState.
        AndroidView(
            factory = { context ->
                BadgeView(context).apply {
                    setText(text)
                    // The second argument is true only when badgeState is INFORMATION, and false
                    // for every other state.
                    setState(badgeState, badgeState == BadgeView.State.INFORMATION)
                }
            },
            update = { view ->
                view.setText(text)
                view.setState(badgeState, badgeState == BadgeView.State.INFORMATION)
            },
            modifier = modifier.wrapContentSize(),
        )
    }
}
