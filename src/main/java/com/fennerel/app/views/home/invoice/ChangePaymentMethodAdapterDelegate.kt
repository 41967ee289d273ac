/*
 * Creates the delegate that binds each InvoicePaymentMethodRow to a radio-button row, with a title
 * from the method's string resource and a cost subtitle. Selection lives in
 * ChangePaymentMethodAdapter.currentlySelectedItem. Binding checks the radio when that position
 * equals the row's own; a click stores the row's position, reports the payment method to
 * onClickListener, then rebinds the whole list.
 */
package com.fennerel.app.views.home.invoice

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.RadioButtonRowBinding
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.repository.StringsRepository

fun invoicePaymentMethodAdapterDelegate2(
    stringsRepository: StringsRepository,
    onClickListener: (PaymentMethodWithCost) -> Unit,
    selectedPaymentMethod: InvoicePaymentMethod?,
) = adapterDelegateViewBinding<InvoicePaymentMethodRow, Any, RadioButtonRowBinding>(
    { layoutInflater, root -> RadioButtonRowBinding.inflate(layoutInflater, root, false) }
) {

    bind {
        // The cast throws if this delegate is registered with any other adapter, since the
        // selection state lives only in ChangePaymentMethodAdapter.
        val adapter = bindingAdapter as ChangePaymentMethodAdapter
        val paymentMethodWithCostDetailsOrNull = getPaymentMethodWithCostDetailsOrNull(stringsRepository, item.invoicePaymentMethod)
        val primaryBodyColor = context.resolveColor(R.attr.primaryBodyColor)
        val secondaryBodyColor = context.resolveColor(R.attr.secondaryBodyColor)
        val selected = adapter.currentlySelectedItem == bindingAdapterPosition
        binding.radioButtonListItem.setup(
            title = getPaymentMethodRes(item.invoicePaymentMethod.method)?.let { stringsRepository.getString(it) },
            titleColor = primaryBodyColor,
            subtitle = paymentMethodWithCostDetailsOrNull,
            subtitleColor = secondaryBodyColor,
            isSubtitleTextVisible = !paymentMethodWithCostDetailsOrNull.isNullOrEmpty(),
            isNotSelectable = item.isNotSelectable,
            disabledTextColor = context.resolveColor(R.attr.secondaryBodyColor),
            radioButtonChecked = selected
        ) {
            // Only one row stays selected, so every row is redrawn after a change
            adapter.currentlySelectedItem = bindingAdapterPosition
            onClickListener(item.invoicePaymentMethod)
            adapter.notifyDataSetChanged()
        }

        binding.root.setOnClickListener {
            // Unlike the radio callback above, a tap on the row body first flips the radio itself,
            // and it does nothing for rows marked not selectable.
            if (!item.isNotSelectable) {
                binding.radioButtonListItem.toggleRadio()
                adapter.currentlySelectedItem = bindingAdapterPosition
                onClickListener(item.invoicePaymentMethod)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
