/*
 * Renders one campaign as a card and preloads campaign images. CampaignComponent picks its media
 * block from the campaign's media type and pins it to the top of a ConstraintLayout. Below the
 * media it chains the meta text, the headline and the call-to-action button. When a hide callback
 * is supplied, HideButton receives that layout's scope and a spare reference so it can place
 * itself at the top end corner. preloadImages is independent of rendering and only warms Coil's
 * image cache.
 */
package com.fennerel.app.views.campaign.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import coil.Coil
import coil.request.ImageRequest

import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.data.repository.createMockVideoRepository2
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.UrlImage
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.MediaType

@Composable
fun CampaignComponent(
    campaign: BaseCampaignItem,
    onCtaClick: (campaign: BaseCampaignItem) -> Unit,
    onHideClick: ((campaign: BaseCampaignItem) -> Unit)? = null,
    videoRepository2: VideoRepository2,
    modifier: Modifier = Modifier,
) {
    val imageUrl = campaign.imageUrl
    val videoUrl = campaign.videoUrl

    // Null while the repository flow has not yet emitted, because collectAsState starts from the
    // null initial value. Also null whenever the campaign has no video URL, so the VIDEO branch
    // then draws nothing until data arrives.
    val videoData = videoUrl?.let {
        videoRepository2.getVideo(it).collectAsState(null).value
    }

    ListCard(false) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // Seven references are destructured from one createRefs call; each constrainAs below
            // must use a distinct reference, or two children would share constraints.
            val (metaTextRef,
                headlineRef,
                ctaRef,
                hideButtonRef,
                imageBgRef,
                campaignImageRef,
                videoRef) = createRefs()

            // Full-width media box pinned to the card top. It wraps its content, so with no media
            // (NO_IMAGE, UNKNOWN) it has zero height and the gray background never shows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(imageBgRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(color = Color.LightGray)
            ) {
                when (campaign.mediaType) {
                    MediaType.LARGE_IMAGE -> {
                        // LARGE_IMAGE campaigns must carry an image URL; the non-null assertion
                        // throws for a null one.
                        LargeImageComponent(imageUrl!!)
                    }
                    MediaType.VIDEO -> {
                        videoData?.let {
                            // The still image URL is passed as the placeholder, so it can appear
                            // before the video itself.
                            LargeVideoComponent(
                                videoFile = it,
                                videoPlaceholder = imageUrl,
                                modifier = this@ConstraintLayout.run { Modifier
                                    .padding(
                                        Dimen.Spacing2
                                    )
                                    .constrainAs(videoRef) {
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    } }
                            )
                        }
                    }
                    MediaType.SMALL_IMAGE -> {
                        Column() {
                            // A missing URL becomes an empty string here instead of throwing,
                            // unlike the large-image branch.
                            UrlImage(
                                url = imageUrl.orEmpty(),
                                contentDescription = "Kampanjbild",
                                contentScale = ContentScale.Inside,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(88.dp)

                            )
                            // Adds a gap under the 88 dp image inside the gray box, so the box
                            // height is 88 dp plus this spacing.
                            Spacer(modifier = Modifier.height(Dimen.Spacing3))
                        }
                    }
                    else -> {
                    }
                }
            }

            Text(
                text = campaign.description!!,
                style = AppTheme.campaignTypography().meta,
                modifier = Modifier
                    .constrainAs(metaTextRef) {
                        // Vertical anchor depends on media type: NO_IMAGE and SMALL_IMAGE start at
                        // the card top, while VIDEO and LARGE_IMAGE start under the media box. Any
                        // other type gets no top constraint.
                        when (campaign.mediaType) {
                            MediaType.NO_IMAGE,
                            MediaType.SMALL_IMAGE -> {
                                top.linkTo(parent.top, margin = Sdp.Spacing2)
                            }
                            MediaType.VIDEO, MediaType.LARGE_IMAGE -> {
                                top.linkTo(imageBgRef.bottom, margin = Sdp.Spacing2)
                            }

                            else -> {
                            }
                        }
                        start.linkTo(parent.start, margin = Sdp.Spacing2)
                        // With both start and end linked, fillToConstraints makes the text exactly
                        // as wide as the space between the two margins, so long descriptions wrap
                        // instead of overflowing.
                        width = Dimension.fillToConstraints
                        end.linkTo(parent.end, margin = Sdp.Spacing2)

                    },
            )

            // The title must be non-null, like the description above; the headline hangs below the
            // meta text and so moves with it for every media type.
            Text(
                text = campaign.title!!,
                style = AppTheme.campaignTypography().headline,
                modifier = Modifier
                    .constrainAs(headlineRef) {
                        top.linkTo(metaTextRef.bottom, margin = Sdp.Spacing1)
                        start.linkTo(parent.start, margin = Sdp.Spacing2)
                        width = Dimension.fillToConstraints
                        end.linkTo(parent.end, margin = Sdp.Spacing2)
                    },
            )

            Button(
                onClick = { onCtaClick.invoke(campaign) },
                colors = ButtonDefaults.buttonColors(contentColor = AppTheme.campaignColors().ctaText),
                shape = RoundedCornerShape(16),
                modifier = Modifier
                    .constrainAs(ctaRef) {
                        // Linking the button both below the headline and to the parent bottom
                        // makes it the lowest element, so its bottom margin defines where the card
                        // ends.
                        top.linkTo(headlineRef.bottom, margin = Sdp.Spacing3)
                        end.linkTo(parent.end, margin = Sdp.Spacing2)
                        // Passed positionally, this is the same margin parameter used by the named
                        // calls.
                        bottom.linkTo(parent.bottom, Sdp.Spacing3)
                        width = Dimension.wrapContent
                    }
                    .height(32.dp),
            ) {
                // A campaign without button text still gets a button, just with empty text; the
                // no_btn preview shows this case.
                Text(
                    text = campaign.buttonText.orEmpty(),
                    style = AppTheme.campaignTypography().cta,
                )
            }

            // The hide button is only shown when a hide callback is given
            onHideClick?.let {
                // The layout scope and the otherwise unused reference are handed over so
                // HideButton's constraints join this same ConstraintLayout.
                HideButton(
                    this,
                    hideButtonRef,
                    campaign,
                    it
                )
            }
        }
    }
}

@Composable
internal fun LargeImageComponent(imageUrl: String) {
    UrlImage(
        url = imageUrl,
        contentDescription = "Kampanjbild",
        contentScale = ContentScale.FillWidth,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}

/**
 * Chooses the hide control from the media type and places it in the caller's top end corner. A
 * plain close icon is used when there is no media. A round button is used over images and video.
 * Any other media type gets no control at all.
 */
@Composable
internal fun HideButton(
    scope: ConstraintLayoutScope,
    closeButtonRef: ConstrainedLayoutReference,
    campaign: BaseCampaignItem,
    onHideClick: (campaign: BaseCampaignItem) -> Unit
) {
    when (campaign.mediaType) {
        // Without an image the close icon is drawn directly on the card
        MediaType.NO_IMAGE, MediaType.UNKNOWN -> {
            TintedIcon(
                resId = R.drawable.ic_close_with_circle,
                modifier = scope.run {
                    // clickable comes before padding, so the 8 dp padding ring around the icon is
                    // part of the tap area.
                    Modifier
                        .clickable(onClick = { onHideClick.invoke(campaign) })
                        .padding(8.dp)
                        .constrainAs(closeButtonRef) {
                            width = Dimension.wrapContent
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                },
            )
        }

        // Over an image or video a round translucent button is used
        MediaType.SMALL_IMAGE, MediaType.LARGE_IMAGE, MediaType.VIDEO -> {
            // The icon size and content padding add up to the button size: 10 + 20 + 10 = 40 dp.
            // elevation = null removes the shadow.
            Button(
                onClick = { onHideClick.invoke(campaign) },
                contentPadding = PaddingValues(10.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xC98C8C8C)
                ),
                shape = CircleShape,
                elevation = null,
                modifier = scope.run {
                    // Padding before size insets the 40 dp circle 8 dp from the top and end edges,
                    // so the control occupies 56 dp in the layout.
                    Modifier
                        .padding(8.dp)
                        .size(40.dp)
                        .constrainAs(closeButtonRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                }
            ) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_close_button,
                    ),
                    contentDescription = "Kampanj dold",
                    tint = AppTheme.colors().dark90,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        else -> {}
    }
}

// Queues every campaign image in Coil so it is cached before it is shown
fun List<BaseCampaignItem>.preloadImages(context: Context) {
    // Only campaigns with a non-null image URL are requested, and an empty list enqueues nothing.
    // Video URLs are never preloaded.
    forEach { campaignItem ->
        if (campaignItem.imageUrl != null) {
            val request = ImageRequest.Builder(context)
                .data(campaignItem.imageUrl)
                .build()
            // enqueue returns at once and the result is discarded; the only effect is filling the
            // shared loader's caches for later UrlImage loads.
            Coil.imageLoader(context).enqueue(request)
        }
    }
}

/**
 * Preview of a large-image campaign with a hide callback, so the round hide button is drawn over
 * the image.
 */
@Composable
@Preview
private fun preview_campaign_large_image_hideable() {
    ComposeTheme.FennerelMaterialTheme {
        val campaign =
            mockCampaignImageLarge(1)

        CampaignComponent(
            campaign = campaign,
            onCtaClick = {},
            onHideClick = {},
            videoRepository2 = createMockVideoRepository2()
        )
    }
}

/**
 * Preview of the small-image layout with a hide callback present.
 */
@Composable
@Preview
private fun preview_campaign_small_image() {
    ComposeTheme.FennerelMaterialTheme {
        val campaign =
            mockCampaignImageSmall(1)

        CampaignComponent(
            campaign = campaign,
            onCtaClick = {},
            onHideClick = {},
            videoRepository2 = createMockVideoRepository2()
        )
    }
}

/**
 * Preview with a null hide callback, so no hide control is composed; it pairs with the mock that
 * supplies no button text.
 */
@Composable
@Preview
private fun preview_campaign_small_image_no_btn() {
    ComposeTheme.FennerelMaterialTheme {
        val campaign =
            mockCampaignImageSmallNoBtnText(1)

        CampaignComponent(
            campaign = campaign,
            onCtaClick = {},
            onHideClick = null,
            videoRepository2 = createMockVideoRepository2()
        )
    }
}

/**
 * Preview of the no-image layout, where the plain close icon is used and the meta text starts at
 * the card top.
 */
@Composable
@Preview
private fun preview_campaign_no_image() {
    ComposeTheme.FennerelMaterialTheme {
        val campaign =
            mockCampaignImageNoImage(1)

        CampaignComponent(
            campaign = campaign,
            modifier = Modifier,
            onCtaClick = {},
            onHideClick = {},
            videoRepository2 = createMockVideoRepository2()
        )
    }
}
