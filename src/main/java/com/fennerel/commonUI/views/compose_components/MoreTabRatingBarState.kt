/*
 * States of the more-tab rating bar; Rated treats any rating of 5 or above as high.
 */
package com.fennerel.commonUI.views.compose_components

sealed class MoreTabRatingBarState {
    object Initial : MoreTabRatingBarState()
    data class Rated(val rating: Int, val isHigh: Boolean = rating >= 5) : MoreTabRatingBarState()
    object Finished : MoreTabRatingBarState()
    object Declined : MoreTabRatingBarState()
}
