/*
 * Builds the navigation action from the hybrid web view screen to the modal dialog, packing its
 * four values into a Bundle under the same keys HybridWebViewFragmentArgs reads.
 */
package com.fennerel.app.views.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

/**
 * The private constructor leaves the companion factory as the only way to get a direction.
 */
class HybridWebViewFragmentDirections private constructor() {
    private data class ActionHybridWebViewFragmentToModalDialogFragment(
        val url: String,
        val showAppBar: Boolean,
        val isInModal: Boolean,
        val appBarTitle: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_hybridWebViewFragment_to_modalDialogFragment

        /**
         * The getter builds a new Bundle on every read, always holding all four keys, with
         * appBarTitle possibly null.
         */
        override val arguments: Bundle
                @Suppress("CAST_NEVER_SUCCEEDS")
                get() {
                    val result = Bundle()
                    result.putString("url", this.url)
                    result.putBoolean("showAppBar", this.showAppBar)
                    result.putString("appBarTitle", this.appBarTitle)
                    result.putBoolean("isInModal", this.isInModal)
                    return result
                }
    }

    companion object {
        /**
         * The fillHeight parameter is passed into the isInModal slot, so its value travels under
         * the "isInModal" key.
         */
        fun actionHybridWebViewFragmentToModalDialogFragment(
            url: String,
            showAppBar: Boolean,
            fillHeight: Boolean,
            appBarTitle: String? = null
        ): NavDirections = ActionHybridWebViewFragmentToModalDialogFragment(url, showAppBar,
                fillHeight, appBarTitle)
    }
}
