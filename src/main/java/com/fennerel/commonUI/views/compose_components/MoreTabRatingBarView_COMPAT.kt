/*
 * Hosts the Compose rating bar inside a FrameLayout so that View-based layouts can embed it. The
 * init block adds a ComposeView as the only child, and it renders nothing until setup stores a
 * RatingItem. Each click first writes the new MoreTabRatingBarState into the item's state and then
 * passes the rating to the item's matching callback.
 */
package com.fennerel.commonUI.views.compose_components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.list_views.RatingItem

class MoreTabRatingBarView_COMPAT @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * This is Compose state, so a setup call made after init still reaches content that is already
     * set. A later setup call replaces the rendered item.
     */
    private var ratingItem: RatingItem? by mutableStateOf(null)

    init {
        val composeView = ComposeView(context).apply {
            // The composition is disposed as soon as this view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            id = R.id.header
        }
        composeView.setContent {
            ComposeTheme.FennerelMaterialTheme {
                // Nothing renders until setup supplies an item. ratingItem is Compose state, so
                // assigning it triggers recomposition.
                ratingItem?.let {
                    MoreTabRatingBar(
                        paddings = PaddingValues(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 32.dp
                        ),
                        state = it.state.value,
                        onClickRating = { rating ->
                            it.state.value = MoreTabRatingBarState.Rated(rating)
                            it.onClickRating(rating)
                        },
                        onClickAccept = { rating ->
                            composeView.postDelayed({
                                // This runs two seconds after accept, posted on the ComposeView.
                                // The accept callback below fires right away, before the state
                                // switches to Finished.
                                it.state.value = MoreTabRatingBarState.Finished
                            }, 2000)
                            it.onClickRatingAccept(rating)
                        },
                        onClickDecline = { rating ->
                            it.state.value = MoreTabRatingBarState.Declined
                            it.onClickRatingDecline(rating)
                        }
                    )
                }
            }
        }
        addView(composeView)
    }

    fun setup(ratingItem: RatingItem) {
        this.ratingItem = ratingItem
    }
}
