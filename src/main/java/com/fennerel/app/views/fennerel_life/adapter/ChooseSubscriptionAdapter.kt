/*
 * A list adapter diffs items off the main thread and renders them through two delegates,
 * subscription rows and a confirm button. The button delegate receives the view model's callbacks
 * and the goodie level.
 */
package com.fennerel.app.views.fennerel_life.adapter

import android.content.Context

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel
import com.fennerel.app.views.fennerel_life.FennerelLifeViewModel

class ChooseSubscriptionAdapter(
    viewModel: FennerelLifeViewModel,
    context: Context,
    level: FennerelLifeGoodieLevel,
) : AsyncListDifferDelegationAdapter<Any>(
    SimpleItemDifferCallback(),
    subscriptionAdapterDelegate(context),
    fennerelButtonConfirmSubscriptionAdapterDelegate(viewModel.confirmSubscription, level, viewModel.showTVLegacyDialog),
) {

    companion object {
        /**
         * The sentinel -1 can never be a valid adapter position, so it marks that no row is
         * chosen.
         */
        const val noItemSelected = -1
    }

    /**
     * Starts at noItemSelected and otherwise holds an adapter position.
     */
    var currentlySelectedItem: Int = noItemSelected
}
