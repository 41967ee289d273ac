/*
 * Shows five star icons in a row so the user can give a rating from 1 to 5. RatingBar places the
 * stars and passes each star's fixed value to onClickRating. Star draws one tinted, clickable icon
 * with a localized description. The preview shows the bar inside a 300dp box.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    onClickRating: (Int) -> Unit,
) {
        // The padding comes before fillMaxWidth, so SpaceBetween spreads the stars across the
        // width that is left inside the 32dp side margins.
        Row(
            modifier = modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each star's value is fixed, so tapping the third star calls onClickRating(3); the
            // bar keeps no selected state.
            Star(stars = 1) { onClickRating(1) }
            Star(stars = 2) { onClickRating(2) }
            Star(stars = 3) { onClickRating(3) }
            Star(stars = 4) { onClickRating(4) }
            Star(stars = 5) { onClickRating(5) }
        } //end Row
}

@Composable
private fun Star(
    modifier: Modifier = Modifier,
    stars: Int,
    onClick: () -> Unit,
) {
    // Each star tells which rating it gives (the icon itself is described only as "Icon").
    val description = cmsString(R.string.feedback_rating_bar_star, stars)

    // The same theme color tints the icon and colors the ripple, so every star looks the same
    // whatever has been picked.
    val activeColor = ComposeTheme.colors.activeColor

    // An unbounded ripple spreads past the icon's bounds instead of being clipped to them.
    val ripple = ripple(bounded = false, color = ComposeTheme.colors.activeColor)
    // remember keeps one interaction source across recompositions, so the press state carries
    // over.
    val interactionSource = remember { MutableInteractionSource() }

    // semantics and clickable come before padding, so the 12dp vertical padding is part of the tap
    // area, which is 56dp tall (32 + 12 + 12).
    TintedIcon(
        modifier = modifier
            .semantics { contentDescription = description }
            .clickable(
                interactionSource = interactionSource,
                indication = ripple,
                onClick = onClick
            )
            .padding(vertical = 12.dp)
            .size(32.dp),
        resId = R.drawable.ic_star,
        tintColor = activeColor,
    )
}

@Composable
@Preview(showSystemUi = true)
private fun preview() {
    Box(modifier = Modifier
        .padding(32.dp)
        .width(300.dp)
    , contentAlignment = Alignment.TopStart) {
        RatingBar(modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth(), onClickRating = {})
    }
}
