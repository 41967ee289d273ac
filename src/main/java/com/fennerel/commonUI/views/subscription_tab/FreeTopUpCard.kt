/*
 * Builds a Compose card with an optional caption, title and subtitle stacked on the left, an
 * optional network image pinned to the top right, and a grey action row at the bottom. The action
 * row holds a fixed info icon, the caller's button text and a trailing icon that runs onClick. The
 * content sits inside a ListCard with its padding turned off and is placed by a ConstraintLayout
 * that ties the text blocks and the action row together through shared references. Each text block
 * picks its top anchor from whichever earlier blocks are non-empty, so any mix of caption, title
 * and subtitle can be left out. A preview draws the card with every slot filled.
 */
package com.fennerel.commonUI.views.subscription_tab

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.NetworkImageContentScaledWithPlaceholder
import com.fennerel.commonUI.views.compose_components.SpacerHorizontal
import com.fennerel.commonUI.views.compose_components.SpacerVertical
import com.fennerel.commonUI.views.compose_components.TBody2
import com.fennerel.commonUI.views.compose_components.TBodyBold
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * A null or empty title, subtitle or topCaption hides that block. buttonText is shown whenever the
 * card is drawn. onClick is wired only to the trailing icon box in the action row, not to the
 * whole card or row.
 */
@Composable
fun FreeTopUpCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    topCaption: String? = null,
    buttonText: String,
    endIconPlaceholderRes: Int? = null,
    endIconUrl: String,
    onClick: () -> Unit
) {

    ListCard(
        addPadding = false
    ) {

        // The caller's modifier goes on this ConstraintLayout, not on the ListCard around it.
        // fillMaxWidth and wrapContentHeight are chained after whatever the caller passed.
        ConstraintLayout(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
            // The five references are created on every composition, even when the block that would
            // bind one of them is skipped below.
            val (endIconRef, topCaptionRef, titleRef, subtitleRef, buttonRef) = createRefs()

            // Both checks are needed because placeholderId takes a non-null Int. An empty URL
            // hides the image even when a placeholder is given.
            if (endIconUrl.isNotEmpty() && endIconPlaceholderRes != null) {
                NetworkImageContentScaledWithPlaceholder(
                    modifier = Modifier
                        .padding(
                            vertical = 16.dp,
                            horizontal = 8.dp
                        )
                        .constrainAs(endIconRef) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            // The image gets a fixed 120 by 100 dp box anchored to the parent's
                            // top-end corner, so its height does not follow the text.
                            width = Dimension.value(120.dp)
                            height = Dimension.value(100.dp)
                        },
                    contentDescription = "free top up image",
                    placeholderId = endIconPlaceholderRes,
                    imageUrl = endIconUrl
                )
            }

            // This spacer has no constrainAs, so it is not linked to any of the references above
            // or below.
            SpacerVertical(size = 8.dp)

            if (!topCaption.isNullOrEmpty()) {
                Box(modifier = Modifier.constrainAs(topCaptionRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 16.dp)
                    // Because the end is linked to the image's start and the width uses
                    // fillToConstraints, the caption only takes the width between the parent start
                    // and 8 dp before the image.
                    end.linkTo(endIconRef.start, margin = 8.dp)
                    width = Dimension.fillToConstraints
                }) {
                    TBody2(
                        color = Color.Black,
                        text = topCaption
                    )
                }
            }

            if (!title.isNullOrEmpty()) {
                Box(modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    end.linkTo(endIconRef.start, margin = 8.dp)
                    // Without a top caption the title takes its place at the top
                    if (!topCaption.isNullOrEmpty()) {
                        top.linkTo(topCaptionRef.bottom, margin = 4.dp)
                    } else {
                        // For example, with an empty caption and title "X", the title sits 16 dp
                        // below the parent top, and a subtitle would then sit 4 dp below the
                        // title.
                        top.linkTo(parent.top, margin = 16.dp)
                    }
                    width = Dimension.fillToConstraints
                }) {
                    TBodyBold(
                        color = Color.Black,
                        text = title
                    )
                }
            }

            if (!subtitle.isNullOrEmpty()) {
                Box(modifier = Modifier.constrainAs(subtitleRef) {
                    start.linkTo(parent.start)
                    // The subtitle hangs under the title, or under the caption or parent top when
                    // no title is shown.
                    if (!title.isNullOrEmpty()) {
                        top.linkTo(titleRef.bottom, margin = 4.dp)
                    } else if (!topCaption.isNullOrEmpty()) {
                        top.linkTo(topCaptionRef.bottom, margin = 4.dp)
                    } else {
                        // With neither title nor caption, the subtitle takes the same 16 dp top
                        // offset that the caption and title use.
                        top.linkTo(parent.top, margin = 16.dp)
                    }
                    end.linkTo(endIconRef.start, margin = 8.dp)
                    width = Dimension.fillToConstraints
                }) {
                    TBody2(
                        color = Color.Black,
                        text = subtitle
                    )
                }
            }

            SpacerVertical(size = 8.dp)

            Box(modifier = Modifier
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    // The action row is held 16 dp above the parent bottom and 8 dp below the
                    // subtitle's bottom edge.
                    top.linkTo(subtitleRef.bottom, margin = 8.dp)
                    width = Dimension.wrapContent
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 20.dp,
                    bottom = 16.dp
                )
                .background(
                    color = colorResource(id = R.color.grey_2),
                    shape = RoundedCornerShape(8.dp)
                )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Color.Unspecified keeps the drawable's own colours instead of tinting it
                    // with the content colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_twod_commun_info_bubble_filled),
                        contentDescription = "button info icon",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(40.dp)
                            .padding(vertical = 8.dp)
                    )

                    SpacerHorizontal(size = 8.dp)

                    // weight(1f) gives the text all the row width left over after the two 40 dp
                    // icons and the 8 dp spacer.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        TBody2(
                            color = Color.Black,
                            text = buttonText
                        )
                    }

                    // Only this 40 dp square reacts to taps, so tapping the text or the info icon
                    // does nothing.
                    Box(
                        Modifier
                            .size(40.dp)
                            .clickable { onClick.invoke() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_twod_archive),
                            contentDescription = "button icon",
                            tint = Color.Unspecified
                        )
                    }
                }

            }

        }
    }
}

/**
 * Renders in light mode with a German locale.
 */
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL,
    locale = "de"
)
@Composable
private fun preview_free_top_up() {
    // Passing "some url" together with a placeholder takes the image branch. The trailing empty
    // lambda is the onClick, so taps do nothing in the preview.
    FreeTopUpCard(
        title = cmsString(R.string.dummy_title),
        subtitle = cmsString(R.string.dummy_text),
        topCaption = "top text",
        buttonText = "Button text",
        endIconPlaceholderRes = R.drawable.background_fennerel_life_banner_dark,
        endIconUrl = "some url"
    ) {

    }

}
