/*
 * Hosts the Compose card header inside a classic FrameLayout so that view-based layouts can embed
 * it. The init block adds a ComposeView whose content reads mutableState, so calling setup with a
 * new State swaps the value and redraws the header. Until setup has been called, the state is null
 * and the header draws nothing.
 */
package com.fennerel.commonUI.views.compose_components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fennerel.commonUI.R

class CardHeaderComponentView_COMPAT @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Starts as null; the composition below renders nothing while it stays null.
     */
    val mutableState: MutableState<State?> = mutableStateOf(null)

    data class State (
        @StringRes val titleResId: Int? = null,
        val title: String? = null,

        @DrawableRes val iconResId: Int? = null,
        val showIconBackground: Boolean? = null,
        val headerType: HeaderType = HeaderType.PRIMARY
    )

    fun setup(state: State) {
        mutableState.value = state
    }

    init {
        ComposeView(context).also {
            // Releases the composition when this view leaves the window.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            it.id = R.id.header
            it.setContent {
                ComposeTheme.FennerelMaterialTheme {
                    // A non-null titleResId is resolved through cmsString and wins over title;
                    // title is used only when titleResId is null.
                    remember { mutableState }.value?.let { state ->
                        CardHeaderComponent(
                            title = state.titleResId?.let { strInt -> cmsString(strInt) } ?: state.title,
                            startIconRes = state.iconResId,
                            showIconBackground = state.showIconBackground,
                            headerType = state.headerType
                        )
                    }
                }
            }
            addView(it)
        }
    }

}
