/*
 * Lays out one list row in a ConstraintLayout: an optional start icon, a title that fills the
 * middle, an optional end text, and at the far end an optional loader and arrow. The title and end
 * text report their line counts through onTextLayout into saveable state. The start icon reads
 * that state to switch from top-aligned to vertically centred once either text wraps. Every ref
 * gets constraints even when its content is absent, through placeholder, an empty Spacer or an
 * always-composed Box, so the links and the start barrier between them always resolve. The private
 * previews show the main combinations inside GroupRow with Pos.SINGLE.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fennerel.commonUI.R
import unnamed.placeholder

/**
 * Each nullable text or icon is drawn only when it is given, while showEndArrow and showLoader
 * switch the trailing arrow and the loader. initialLineCount seeds both line counts, so a caller
 * that knows the title wraps can have the icon centred from the first frame.
 */
@Composable
fun SingleRow(
    modifier: Modifier = Modifier,
    title: String? = null,
    endText: String? = null,
    endTextSecondaryStyle: Boolean = true,
    @DrawableRes startIconRes: Int? = null,
    @DrawableRes endIconRes: Int? = null, // Not actually used
    showEndArrow: Boolean = false,
    showLoader: Boolean = false,
    initialLineCount: Int = 1,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        // Despite its name, the title's onTextLayout overwrites this value, so after the first
        // layout it holds the title's actual line count.
        val initialLineCountMutable =
            rememberSaveable { mutableStateOf(initialLineCount) }
        // Holds the end text's line count, written from its onTextLayout. Both counts start at
        // initialLineCount and are kept across recreation by rememberSaveable.
        val lineCountMutable =
            rememberSaveable { mutableStateOf(initialLineCount) }

        val (iconRef, titleRef, textRef, icEndRef, progressRef) = createRefs()

        // End texts stop before whichever of the arrow or the loader starts first
        val endAnchor =
            createStartBarrier(icEndRef, progressRef)

        if (startIconRes != null) {
            TintedIcon(
                resId = startIconRes, modifier = Modifier
                    .padding(end = 16.dp)
                    .constrainAs(iconRef) {
                        // While both texts fit on one line the icon stays at the top. Once either
                        // reports more lines, for example a title wrapping to 2, linking top and
                        // bottom centres the icon vertically against the row's height.
                        if (initialLineCountMutable.value <= 1 && lineCountMutable.value <= 1) {
                            top.linkTo(parent.top)
                        } else {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }

                        start.linkTo(parent.start)
                    }
                    .size(24.dp)
            )
        } else {
            // With no icon, iconRef still gets top and start links so that the title's
            // start.linkTo(iconRef.end) has something to resolve against.
            placeholder(iconRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        }

        if (title != null) {
            BodyText(
                text = title,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(titleRef) {
                        top.linkTo(parent.top)
                        start.linkTo(iconRef.end)
                        end.linkTo(textRef.start)
                        // fillToConstraints makes the title take exactly the width between the
                        // icon and the end text, so it wraps inside that space rather than growing
                        // past it.
                        width = Dimension.fillToConstraints
                    },
                onTextLayout = { textLayoutResult ->
                    initialLineCountMutable.value = textLayoutResult.lineCount
                }
            )
        } else {
            // Without a title, titleRef gets only a top link, yet the end text's start still links
            // to titleRef.end.
            placeholder(titleRef) {
                top.linkTo(parent.top)
            }
        }

        if (endText != null) {
            // Secondary style is the default, giving the end text the theme's secondary body
            // colour.
            val color = if (endTextSecondaryStyle) {
                ComposeTheme.colors.secondaryBodyColor
            } else {
                ComposeTheme.colors.primaryBodyColor
            }
            BodyText(
                modifier = Modifier
                    .constrainAs(textRef) {
                        top.linkTo(parent.top)
                        start.linkTo(titleRef.end)
                        end.linkTo(endAnchor)
                        // The end text asks for its wrapped width but may shrink to fit between
                        // the title and endAnchor. The title fills whatever space is left; with
                        // no title, the spare room goes before the text.
                        width = Dimension.preferredWrapContent
                        // A bias of 1 pushes the end text against endAnchor whenever it is
                        // narrower than the space it may take.
                        horizontalBias = 1f
                    }
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        val height = placeable.height
                        // Asked for its wrapped width (loose constraints), the text answers with
                        // its own width: answering the whole row would leave the title none.
                        val width = if (constraints.hasFixedWidth) constraints.maxWidth else placeable.width
                        layout(width, height) {
                            // Offsetting by the leftover width right-aligns the text inside a
                            // fixed width. With a fixed 200px width and text measuring 120px, it
                            // is placed at x = 80; with loose constraints the offset is 0.
                            placeable.placeRelative(width - placeable.width, 0)
                        }
                    },
                text = endText,
                color = color,
                textAlign = TextAlign.End,
                onTextLayout = { textLayoutResult ->
                    lineCountMutable.value = textLayoutResult.lineCount
                }
            )
        } else {
            // The empty end-text slot stays pinned to endAnchor, so the title still stops before
            // the loader and the arrow.
            placeholder(textRef) {
                top.linkTo(parent.top)
                end.linkTo(endAnchor)
            }
        }
        if (showEndArrow) {
            TintedIcon(resId = R.drawable.ic_list_item_arrow,
                modifier = Modifier
                    .constrainAs(icEndRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .size(24.dp))
        } else {
            // A zero-size Spacer keeps icEndRef at the parent's end, so the loader and the barrier
            // line up against the row's edge when no arrow is shown.
            Spacer(
                Modifier
                    .size(0.dp)
                    .constrainAs(icEndRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
            )
        }
        // The constrained Box stays composed while the loader is hidden (a hidden
        // FadeAnimatedVisibility composes nothing, which would leave endAnchor at x = 0).
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .constrainAs(progressRef) {
                    top.linkTo(parent.top)
                    end.linkTo(icEndRef.start)
                },
        ) {
            // Only the indicator fades in and out; the Box around it keeps its constraints either
            // way.
            FadeAnimatedVisibility(visible = showLoader) {
                CircularProgressIndicator(
                    color = ComposeTheme.colors.activeColor,
                )
            }
        }
    }
}


/**
 * Shows only a start icon and a title, with the end text and arrow slots left empty.
 */
@Composable
@Preview
private fun preview_standard() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Title"
        )
    }
}

@Composable
@Preview
private fun preview_two_texts() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Title",
            endText = "End text"
        )
    }
}

@Composable
@Preview
private fun preview_two_texts_long_title() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Very very very very very very long title that will wrap the line",
            endText = "End text"
        )
    }
}

@Composable
@Preview
private fun preview_two_texts_long_end_text() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Title",
            endText = "Very very very very very very long end text that will wrap the line"
        )
    }
}

@Composable
@Preview
private fun preview_two_texts_long_both() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Very very very very very very long title that will wrap the line",
            endText = "Very very very very very very long end text that will wrap the line"
        )
    }
}

/**
 * Starting at 2 lines centres the icon before the wrapped title has reported its own line count.
 */
@Composable
@Preview
private fun preview_linebreaks() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Very very very very very very long title that will wrap the line",
            endText = "End text",
            initialLineCount = 2
        )
    }
}

/**
 * The loader sits left of the zero-size icEndRef and so at the row's end, with the end text
 * stopping before it.
 */
@Composable
@Preview
private fun preview_loader() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Title",
            endText = "End text",
            showLoader = true
        )
    }
}

/**
 * Combines the arrow, the loader and the end text, so the end text must stop before the start
 * barrier of both.
 */
@Composable
@Preview
private fun preview_standard_with_subtitle() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            startIconRes = R.drawable.ic_variable1,
            title = "Title",
            showEndArrow = true,
            endText = "End text",
            showLoader = true,
        )
    }
}

@Composable
@Preview
private fun preview_subtitle_top() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            title = "Title",
            endText = "End text",
        )
    }
}

@Composable
@Preview
private fun preview_subtitle_bottom() {
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            title = "Title",
            endText = "End text",
        )
    }
}
