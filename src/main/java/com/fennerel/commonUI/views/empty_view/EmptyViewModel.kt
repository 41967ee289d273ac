/*
 * Maps each EmptyViewTypes constant to the image attribute, message and button label that
 * EmptyStateView shows, keeping no state.
 */
package com.fennerel.commonUI.views.empty_view

import androidx.lifecycle.ViewModel

import com.fennerel.commonUI.R

class EmptyViewModel : ViewModel() {
    /**
     * The when has no else branch, so a new constant won't compile until it gets a branch here.
     */
    fun updateView(state: EmptyViewTypes): EmptyViewItem = when (state) {
        EmptyViewTypes.OFFERS ->
            EmptyViewItem(
                    img = R.attr.empty_state_offers,
                    message = R.string.empty_state_offers,
                    buttonText = R.string.empty_state_offers_button
            )
        EmptyViewTypes.TOP_UPS ->
            EmptyViewItem(
                    img = R.attr.empty_state_prepaid,
                    message = R.string.empty_state_top_ups,
                    buttonText = R.string.empty_state_top_ups_button
            )
    }
}
