/*
 * Builds the adapter delegates that draw ButtonRowItem entries in a list typed as List<Any>, with
 * one delegate for each ButtonStyle value handled here. Each delegate inflates its own layout
 * binding. It claims an item only when that item is a ButtonRowItem whose style equals the
 * delegate's single style. It then passes the layout's button and the item to bindListItem.
 * bindListItem writes the enabled state, click listeners, text and an optional icon onto a button
 * view that may be recycled from an earlier row. No state is shared between the delegates, so they
 * can be listed in any order without changing which one claims an item.
 */
package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessLightGrayBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessSmallBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledGreenBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledPurpleBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledPurpleSmallBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledBinding
import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledSmallBinding
import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.FennerelButton

/**
 * Every call builds nine new delegate instances in a new ArrayList, so two adapters never share
 * delegate objects. Each on check matches exactly one style, so at most one of these delegates
 * claims a given item; items of other types are left for delegates registered elsewhere.
 */
fun getButtonsAdapterDelegates() = arrayListOf<AdapterDelegate<List<Any>>>(
    fennerelButtonFilledPurpleAdapterDelegate(),
    fennerelButtonListItemBorderlessAdapterDelegate(),
    fennerelButtonBorderlessLightGreyAdapterDelegate(),
    fennerelButtonBorderlessSmallAlwaysWhiteAdapterDelegate(),
    fennerelButtonBorderlessSmallAdapterDelegate(),
    fennerelButtonListItemFilledPurpleSmallAdapterDelegate(),
    fennerelButtonFilledGreenAdapterDelegate(),
    fennerelButtonNotFilledAdapterDelegate(),
    fennerelButtonNotFilledSmallAdapterDelegate()
)

/**
 * The type check comes first because the list holds Any; only after it passes is item smart-cast,
 * so item.style can be read safely. The false argument to inflate keeps the row detached, because
 * the RecyclerView attaches the returned view itself.
 */
fun fennerelButtonFilledPurpleAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemFilledPurpleBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemFilledPurpleBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonFilledPurple }) {
    // Every layout above exposes its button under the same fennerelButtonListItem id, so all styles
    // share one bind routine.
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

fun fennerelButtonListItemBorderlessAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemBorderlessBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemBorderlessBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonBorderless }) {
    // The bind block runs again each time a holder is reused for another item, so bindListItem has
    // to overwrite every property it sets rather than assume a fresh view.
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

fun fennerelButtonBorderlessLightGreyAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemBorderlessLightGrayBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemBorderlessLightGrayBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonBorderlessLightGrey }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

fun fennerelButtonBorderlessSmallAlwaysWhiteAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonBorderlessSmallAlwaysWhite }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

/**
 * This style is separate from BorderlessSmallAlwaysWhite above; the two equality checks never
 * overlap, so each small borderless item lands in exactly one layout.
 */
fun fennerelButtonBorderlessSmallAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemBorderlessSmallBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemBorderlessSmallBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonBorderlessSmall }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

fun fennerelButtonListItemFilledPurpleSmallAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemFilledPurpleSmallBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemFilledPurpleSmallBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonFilledPurpleSmall }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

/**
 * The layout here differs from the purple ones only in the inflated binding; the bind step is
 * identical.
 */
fun fennerelButtonFilledGreenAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemFilledGreenBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemFilledGreenBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonFilledGreen }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

fun fennerelButtonNotFilledAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemNotFilledBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemNotFilledBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonNotFilled }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

fun fennerelButtonNotFilledSmallAdapterDelegate() = adapterDelegateViewBinding<ButtonRowItem, Any, FennerelButtonListItemNotFilledSmallBinding>(
    viewBinding = { layoutInflater, root -> FennerelButtonListItemNotFilledSmallBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonNotFilledSmall }) {
    bind { bindListItem(this.binding.fennerelButtonListItem, item) }
}

/**
 * It works on any of the nine layouts because it only takes the shared FennerelButton, and it has
 * no effect on the list or the item.
 */
fun bindListItem(button: FennerelButton, item: ButtonRowItem) {
    // This is set on every bind, so a button disabled for an earlier item is enabled again when
    // the new item allows it.
    button.isEnabled = item.isEnabled
    // Any earlier listener is cleared, then one is only set when the item supplies one. If both are
    // supplied, both setters are called, plain first.
    button.setOnClickListener(null)
    item.onClickListener?.let { button.setOnClickListener(it) }
    item.onClickListenerWithProgress?.let { button.setOnClickListenerWithProgress(it) }
    // The text is assigned on every bind, so a recycled button never shows the previous item's
    // label.
    button.setText(item.text)
    item.icon?.let { res ->
        // icon tinted and placed with gravity 4 unless the item says otherwise
        button.addIcon(res, item.shouldTintIcon ?: true, item.gravity ?: 4, item.size ?: -1f)
    }
}
