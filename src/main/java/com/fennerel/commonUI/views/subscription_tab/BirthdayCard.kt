/*
 * Draws a clickable card with a title, a short body text and an image to the right of a guideline
 * at 70% of the width, and shakes the image sideways over and over until the card is tapped.
 * BirthdayCard keeps a saveable flag, runAnimation, that starts as shouldAnimate. An effect inside
 * the card content calls animateOffset in a loop while that flag is true, and the image reads the
 * shared Animatable's value as its horizontal pixel offset. A tap clears the flag, starts one more
 * shake with no lead-in delay, and calls onClick right away without waiting for the shake to end.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.ListCard

import kotlinx.coroutines.launch

@Composable
fun BirthdayCard(
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean,
    onClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Because this is saved with rememberSaveable, a card that was already tapped stays still
    // after recreation. shouldAnimate is only read for the first value, so later changes to it are
    // ignored.
    var runAnimation by rememberSaveable { mutableStateOf(shouldAnimate) }
    // Remembered so the offset survives recomposition, but it is not saved, so after recreation it
    // starts again at 0.
    val offset = remember { Animatable(0f) }
    ListCard(
        false,
        onClick = {
            runAnimation = false
            coroutineScope.launch {
                // Animatable lets only one animateTo run at a time, so this call interrupts
                // whatever step the looping effect is running and takes over the offset.
                animateOffset(0, offset)
            }
            onClick()
        } ,
        content = {
            // Keeps shaking the image until the card is clicked
            LaunchedEffect(Unit) {
                // The flag is checked before the first cycle and after each one. After a tap, the
                // loop can still finish the cycle it is in before it stops.
                if (runAnimation) {
                    do {
                        // Each cycle waits 4000 ms and then shakes for 550 ms, so one pass takes
                        // about 4550 ms.
                        animateOffset(4000, offset)
                    } while (runAnimation)
                }
            }
            ConstraintLayout(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                content = {
                    val (card_text, image_svg, card_title) = createRefs()
                    val guideline = createGuidelineFromStart(fraction = 0.7f)
                    val imageSize = dimensionResource(id = R.dimen.size_animated_image_big)
                    val cardTextWidth = dimensionResource(id = R.dimen.size_token_size_250)

                    Image(
                        painter = painterResource(id = R.drawable.birthday_vector_image_1),
                        contentDescription = "image",
                        modifier = Modifier
                            .constrainAs(image_svg) {
                                // The image sits 16dp to the right of the 70% guideline and takes
                                // a fixed square size from resources.
                                start.linkTo(guideline, 16.dp)
                                bottom.linkTo(parent.bottom, 16.dp)
                                top.linkTo(parent.top, 24.dp)
                                width = Dimension.value(imageSize)
                                height = Dimension.value(imageSize)
                            }
                            .padding(top = 10.dp)
                            .offset { IntOffset(offset.value.toInt(), 0) }
                    )
                    Text(
                        text = stringResource(id = R.string.title_birthday_blue_card),
                        fontFamily = FontFamily.SansSerif,
                        fontSize = dimensionResource(id = R.dimen.font_size_uel_unassigned_4).value.sp,
                        color = colorResource(id = R.color.white),
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .constrainAs(card_title) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(guideline)
                                // preferredWrapContent lets the title wrap its text but shrink to
                                // fit between the parent's start and the guideline.
                                width = Dimension.preferredWrapContent
                                height = Dimension.wrapContent
                            }
                            .padding(start = 16.dp, end = 24.dp, top = 12.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.text_birthday_blue_card),
                        fontFamily = FontFamily.SansSerif,
                        fontSize = dimensionResource(id = R.dimen.font_size_small).value.sp,
                        color = colorResource(id = R.color.white),
                        fontWeight = FontWeight(400),
                        modifier = Modifier
                            .constrainAs(card_text) {
                                top.linkTo(card_title.bottom)
                                start.linkTo(parent.start)
                                // The body text's width comes from a fixed dimension instead of
                                // from the guideline.
                                width = Dimension.value(cardTextWidth)
                                height = Dimension.wrapContent
                            }
                            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 12.dp)
                    )
                }
            )
        }
    )
}
/**
 * Suspends until all four tweens finish. delayMillis applies only before the first step, so the
 * total time is delayMillis + 100 + 3 × 150 ms; with 0 that is 550 ms. Starting from 0, the offset
 * goes 0→5→0→5→0 pixels.
 */
private suspend fun animateOffset(delayMillis: Int, offset: Animatable<Float, AnimationVector1D>) {
    offset.animateTo(
        targetValue = 5f,
        animationSpec = tween(durationMillis = 100, delayMillis = delayMillis)
    )
    offset.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 100, delayMillis = 50))
    offset.animateTo(targetValue = 5f, animationSpec = tween(durationMillis = 100, delayMillis = 50))
    offset.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 100, delayMillis = 50))
}

@Composable
@Preview(backgroundColor = 0x00000000, showBackground = false)
private fun preview_birthday() {
    // Preview with the shake turned on and a click handler that does nothing.
    BirthdayCard(shouldAnimate = true) {
    }
}
