/*
 * Lays out a campaign card inside a caller-supplied ConstraintLayoutScope. A column holds the
 * media, title, description and an optional call-to-action button, and it fills the width up to an
 * icon slot at the top-end; a hide button is added when a hide callback is given.
 * campaign.mediaType picks the media: a large image above the text, a video that crossfades in
 * from a placeholder image, or a small image in the icon slot. invoke must run as the scope's
 * content: it resets the scope, declares its three references and then compares the scope's
 * helpers hash, calling onHelpersChanged when it moved.
 */
package com.fennerel.app.views.campaign.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.H3Text
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.UrlImage
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.MediaType
import com.fennerel.repository.utils.Data

/**
 * Holds everything invoke needs, so a ConstraintLayout content block can call it; a null
 * onHideClick removes the hide button, and onCtaClick is used only when the campaign has button
 * text.
 */
class CampaignConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val campaign: BaseCampaignItem,
    private val imageUrl: String?,
    private val onHideClick: ((BaseCampaignItem) -> Unit)?,
    private val videoUrl: String?,
    private val videoData: Data?,
    private val onCtaClick: (BaseCampaignItem) -> Unit
) {
    @Composable
    fun invoke() {
        // Captures the hash before reset so that, once this content has re-declared its
        // references, the check at the end can tell whether the helper set changed.
        var helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // The references are the text column, the icon slot at top-end and the hide button's
            // reference, which is passed to HideButton.
            val (containerRef, iconRef, closeRef) = createRefs()
            Column(
                modifier = Modifier.constrainAs(containerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Ending at the icon's start keeps the text from running under a small image;
                    // when there is none, the zero-size spacer lets this edge reach the parent's
                    // end.
                    end.linkTo(iconRef.start)
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // LARGE_IMAGE with a URL wins; every other case falls through to the video check,
                // and a SMALL_IMAGE is drawn later in the icon slot instead.
                if (campaign.mediaType == MediaType.LARGE_IMAGE && imageUrl != null) {
                    LargeImageComponent(imageUrl = imageUrl)
                } else {
                    // Video needs all four values; for example, VIDEO with a null videoData shows
                    // no media above the text.
                    if (imageUrl != null && campaign.mediaType == MediaType.VIDEO && videoUrl != null && videoData != null) {
                        var boxModifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()

                        Box(
                            modifier = boxModifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Placeholder image until the video data has loaded
                            FadeAnimatedVisibility(
                                visible = !videoData.isSuccess
                            ) {
                                UrlImage(url = imageUrl)
                            }

                            // Uses the same isSuccess flag as the placeholder, inverted, so one of
                            // the two is shown at a time and they crossfade when loading succeeds.
                            FadeAnimatedVisibility(
                                visible = videoData.isSuccess,
                            ) {
                                VideoContent(
                                    videoUrl = videoUrl,
                                    videoData = videoData,
                                    campaign = campaign
                                )
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    H3Text(text = campaign.title)
                    Space(4)
                    BodyText(text = campaign.description)
                    // The button and its 12 dp gap appear only when buttonText is non-null.
                    campaign.buttonText?.let {
                        Space(12)
                        FennerelComposeButton(
                            text = it,
                            style = ButtonStyle.FennerelButtonFilledPurpleSmall,
                            onClick = {
                                onCtaClick(campaign)
                            },
                        )
                    }
                }
            }
            if (campaign.mediaType == MediaType.SMALL_IMAGE && imageUrl != null) {
                UrlImage(
                    url = imageUrl,
                    modifier = Modifier.constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    contentScale = ContentScale.FillHeight,
                    contentDescription = "Kampanjbild",
                )
            } else {
                // A zero-size spacer still gives iconRef a position, so containerRef's end link
                // has a target.
                Spacer(modifier = Modifier
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .size(size = 0.dp))
            }
            // The hide button is added only when a callback was given.
            if (onHideClick != null) {
                HideButton(
                    closeRef,
                    campaign,
                ) { onHideClick.invoke(campaign) }
            }
        }
        // Calls onHelpersChanged only when the hash differs from the one taken before reset.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
