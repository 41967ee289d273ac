/*
 * Drives the confirm-button row of a goodie list: each bind reads the owning adapter's selected
 * index and items. With no selection the row is collapsed. Otherwise the row is shown, its title
 * comes from the view model, and its click listener either opens the goodie's order URL in a
 * browser or passes the goodie and level to the click handler.
 */
package com.fennerel.app.views.fennerel_life.adapter

import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemBinding
import com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel
import com.fennerel.app.views.fennerel_life.FennerelLifeLandingPageFragmentDirections
import com.fennerel.app.views.fennerel_life.FennerelLifeViewModel
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.FennerelButton
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.FennerelButtonListItem

/**
 * Handles FennerelButtonListItem entries in a mixed list of Any, using the same level and
 * callbacks for every row it binds.
 */
fun fennerelButtonConfirmGoodieAdapterDelegate(
    clickHandler: (Benefit, FennerelLifeGoodieLevel) -> Unit,
    openInBrowser: (String, NavDirections) -> Unit,
    goodieLevel: FennerelLifeGoodieLevel,
    viewModel: FennerelLifeViewModel
) = adapterDelegateViewBinding<FennerelButtonListItem, Any, FennerelButtonListItemBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // The cast assumes this delegate is only registered with a FennerelLifeAdapter; any other
        // adapter throws ClassCastException on bind.
        val adapter = bindingAdapter as FennerelLifeAdapter
        binding.fennerelButtonListItem.isEnabled = adapter.currentlySelectedItem != -1
        if (adapter.currentlySelectedItem == adapter.noItemSelected) {
            // Collapse the whole row while no goodie is selected
            binding.fennerelButtonListItem.hide()
            binding.fennerelButtonListItem.rootView.hide()
            // Zero width and height keep the hidden row from taking up space in the list.
            binding.fennerelButtonListItem.rootView.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else {
            binding.fennerelButtonListItem.show()
            // Restores full-width, wrap-content sizing, because a recycled row may still carry the
            // zero size set in the branch above.
            binding.fennerelButtonListItem.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            // Goodie is null when the selected entry is not a Benefit; the title is then requested
            // for null and clicks do nothing.
            val goodie =
                if (adapter.items!![adapter.currentlySelectedItem] is Benefit) adapter.items!![adapter.currentlySelectedItem] as Benefit? else null

            setButtonText(binding.fennerelButtonListItem, goodie, goodieLevel, viewModel)
            setupButtonClickListener(binding.fennerelButtonListItem, goodie, goodieLevel, clickHandler, openInBrowser)
        }
    }
}

fun setupButtonClickListener(
    fennerelButtonListItem: FennerelButton,
    goodie: Benefit?,
    goodieLevel: FennerelLifeGoodieLevel,
    clickHandler: (Benefit, FennerelLifeGoodieLevel) -> Unit,
    openInBrowser: (String, NavDirections) -> Unit
) {
    fennerelButtonListItem.setOnClickListener {
        // With an order URL the browser callback gets both the URL and the dialog direction built
        // from it; without one the click handler runs instead.
        goodie?.let { goodieAux ->
            goodieAux.orderUrl?.let { url ->
                val destination =
                    FennerelLifeLandingPageFragmentDirections.actionBenefitsFragmentToActivateLegacyTvDialog(url)

                openInBrowser(url, destination)
            } ?: run {
                clickHandler(goodieAux, goodieLevel)
            }
        }
    }
}

fun setButtonText(
    view: FennerelButton?,
    goodie: Benefit?,
    goodieLevel: FennerelLifeGoodieLevel,
    viewModel: FennerelLifeViewModel
) {
    val text = viewModel.getButtonTitleFor(goodie, goodieLevel)

    // A null title skips setCmsText, so the button keeps whatever text it already had.
    text?.let {
        view?.setCmsText(it)
    }
}
