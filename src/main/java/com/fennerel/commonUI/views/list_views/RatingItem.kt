/*
 * Bundles a mutable rating bar state with callbacks for choosing a rating and for accepting or
 * declining a rated result.
 */
package com.fennerel.commonUI.views.list_views

import androidx.compose.runtime.MutableState

import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarState

class RatingItem(
    val state: MutableState<MoreTabRatingBarState>,
    val onClickRating: ((Int) -> Unit),
    val onClickRatingAccept: ((MoreTabRatingBarState.Rated) -> Unit),
    val onClickRatingDecline: ((MoreTabRatingBarState.Rated) -> Unit)
)
