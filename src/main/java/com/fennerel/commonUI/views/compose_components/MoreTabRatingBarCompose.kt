/*
 * Renders a feedback rating card whose header and body are chosen from a MoreTabRatingBarState.
 * MoreTabRatingBar puts a header above a styled card and picks the card content by state: a rating
 * bar for Initial, a message with accept and decline buttons for Rated (worded by isHigh), and one
 * shared closing message for Declined and Finished. No composable here changes the state itself;
 * clicks only go out through callbacks, so the caller must pass a new state for the card to move
 * on. Two previews show a Rated and the Initial state at 300dp width.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.R

@Composable
fun MoreTabRatingBar(
    modifier: Modifier = Modifier,
    paddings: PaddingValues = PaddingValues(),
    state: MoreTabRatingBarState,
    onClickRating: (Int) -> Unit = {},
    onClickAccept: (MoreTabRatingBarState.Rated) -> Unit = {},
    onClickDecline: (MoreTabRatingBarState.Rated) -> Unit = {},
) {
    // Initial is the only state whose card content gets no inner padding; every other state gets
    // 16dp.
    val contentPadding = if (state == MoreTabRatingBarState.Initial) 0.dp else 16.dp
    // animateContentSize comes before padding, so the size change between states, padding
    // included, is animated rather than jumping.
    Column(
        modifier = modifier
            .animateContentSize()
            .padding(paddings),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header sits outside StyledCard, so contentPadding never applies to it.
        RatingHeaderText(state)
        StyledCard {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rated is split on isHigh here and again in RatingHeaderText, which keeps the
                // header and body wording matched.
                when (state) {
                    MoreTabRatingBarState.Initial -> Initial(onClickRating)
                    is MoreTabRatingBarState.Rated ->
                        if (state.isHigh) {
                            RatedHigh(state, onClickAccept, onClickDecline)
                        } else {
                            RatedLow(state, onClickAccept, onClickDecline)
                        }

                    // Declined and Finished share this body; only their header text differs.
                    MoreTabRatingBarState.Declined -> Finished()
                    MoreTabRatingBarState.Finished -> Finished()
                }
            }
        }
    }
}

@Composable
private fun RatingHeaderText(
    state: MoreTabRatingBarState,
) {
    val text = when (state) {
        MoreTabRatingBarState.Initial ->
            cmsString(R.string.feedback_rating_bar_title_initial)
        is MoreTabRatingBarState.Rated ->
            if (state.isHigh) {
                cmsString(R.string.feedback_rating_bar_good_rating_title)
            } else {
                cmsString(R.string.feedback_rating_bar_bad_rating_title)
            }
        MoreTabRatingBarState.Declined ->
            cmsString(R.string.feedback_rating_bar_finished_negative_title)
        MoreTabRatingBarState.Finished ->
            cmsString(R.string.feedback_rating_bar_finished_positive_title)
    }

    TextBlock {
        HeaderText(text)
    }
}

@Composable
private fun Initial(
    onClickRating: (Int) -> Unit
) {
    // The Int given to onClickRating comes from RatingBar; this card stays on Initial until the
    // caller supplies a Rated state.
    RatingBar(onClickRating = onClickRating)
}

@Composable
private fun ColumnScope.RatedLow(
    state: MoreTabRatingBarState.Rated,
    onClickAccept: (MoreTabRatingBarState.Rated) -> Unit,
    onClickDecline: (MoreTabRatingBarState.Rated) -> Unit,
) {
    val text = cmsString(R.string.feedback_rating_bar_bad_rating_body)
    // The low-rating accept button reuses the feedback app bar title as its label.
    val textAcceptButton = cmsString(R.string.feedback_appbar_title)
    val textDeclineButton = cmsString(R.string.feedback_rating_bar_bad_rating_negative_button)
    // Arguments are positional, so their order must match Step2Content's parameters: body, accept
    // label, accept callback, state, decline label, decline callback.
    Step2Content(text, textAcceptButton, onClickAccept, state, textDeclineButton, onClickDecline)
}

@Composable
private fun ColumnScope.RatedHigh(
    state: MoreTabRatingBarState.Rated,
    onClickAccept: (MoreTabRatingBarState.Rated) -> Unit,
    onClickDecline: (MoreTabRatingBarState.Rated) -> Unit,
) {
    val text = cmsString(R.string.feedback_rating_bar_good_rating_body_android)
    val textAcceptButton = cmsString(R.string.feedback_rating_bar_god_rating_positive_button_android)
    val textDeclineButton = cmsString(R.string.feedback_rating_bar_god_rating_negative_button)
    Step2Content(text, textAcceptButton, onClickAccept, state, textDeclineButton, onClickDecline)
}

@Composable
private fun ColumnScope.Step2Content(
    text: String,
    textAcceptButton: String,
    onClickAccept: (MoreTabRatingBarState.Rated) -> Unit,
    state: MoreTabRatingBarState.Rated,
    textDeclineButton: String,
    onClickDecline: (MoreTabRatingBarState.Rated) -> Unit,
) {
    // Shows the accept button as loading once it has been clicked
    var hasClickedAccept by remember { mutableStateOf(false) }
    BodyText(text)
    Space(16)
    // onClickAccept runs before the flag is set; once set, isLoading stays true as long as this
    // call site stays composed, because remember has no key and a new Rated value does not reset
    // it.
    FennerelComposeButton(
        modifier = Modifier.fillMaxWidth(),
        text = textAcceptButton,
        style = ButtonStyle.FennerelButtonFilledPurpleSmall,
        onClick = {
            onClickAccept(state)
            hasClickedAccept = true
        },
        isLoading = hasClickedAccept
    )
    Space(8)
    // The decline button has no loading flag, so each click calls onClickDecline again with the
    // same state.
    FennerelComposeButton(
        modifier = Modifier
            .wrapContentWidth()
            .align(Alignment.CenterHorizontally),
        text = textDeclineButton,
        style = ButtonStyle.FennerelButtonNotFilledSmall,
        onClick = {
            onClickDecline(state)
        },
    )
}

@Composable
private fun Finished() {
    val text = cmsString(R.string.feedback_rating_bar_finished_body)
    BodyText(text)
}

@Composable
@Preview
private fun preview_RatedLow() {
    // The Box limits the preview to 300dp wide; the child's align(Alignment.Center) overrides the
    // Box's TopStart for it.
    Box(
        modifier = Modifier
            .padding(32.dp)
            .width(300.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only state is passed, so every callback is the default no-op and the buttons do nothing
        // in this preview.
        MoreTabRatingBar(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            state = MoreTabRatingBarState.Rated(1),
        )
    }
}

@Composable
@Preview
private fun preview_Initial() {
    Box(
        modifier = Modifier
            .padding(32.dp)
            .width(300.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        MoreTabRatingBar(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            state = MoreTabRatingBarState.Initial,
        )
    }
}
