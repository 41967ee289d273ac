/*
 * Builds the row models for an invoice setting's detail screen and publishes them through `views`,
 * while `navigateViaParent` carries navigation requests raised by tapped rows.
 * `getViewsForSetting` posts the list that `createViewsForSetting` assembles. Rows are grouped by
 * `groupId`: 1 for address, 2 for payment method and 3 for the subscription specification, and the
 * list ends with a spacer. Row actions are lambdas captured when the list is built. When tapped,
 * they send an analytics event through `tracker` and then set a navigation `Event`.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.InvoiceChangeAddressEvents
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.v2.R
import com.fennerel.commonCore.Event
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.domain.Spacing
import com.fennerel.domain.ZebraTextRow
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.StringsRepository

class InvoiceSettingsDetailsViewModel(val stringsRepository: StringsRepository,
                                      val themedContext: ThemedContext,
                                      val tracker: AnalyticService) : ViewModel() {
    /**
     * Holds mixed item types as `List<Any>`, so whatever renders it must dispatch on each item's
     * class.
     */
    private var _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    /**
     * Starts as null, so an observer can receive null before any row has been tapped.
     */
    private var _navigateViaParent = MutableLiveData<Event<NavDirections?>>(null)
    val navigateViaParent: LiveData<Event<NavDirections?>> = _navigateViaParent

    /**
     * Uses `postValue`, so it may be called off the main thread. If it is called twice before the
     * main thread runs, only the latest list is delivered.
     */
    fun getViewsForSetting(invoiceSetting: InvoiceSetting, banks: Array<Bank>?, paymentMethods: Array<PaymentMethodWithCost>?) {
        _views.postValue(createViewsForSetting(invoiceSetting, banks, paymentMethods))
    }

    private fun createViewsForSetting(invoiceSetting: InvoiceSetting, banks: Array<Bank>?, paymentMethods: Array<PaymentMethodWithCost>?): List<Any> {
        val views: MutableList<Any> = mutableListOf()

        // Null when `available` is null or empty. This single value decides whether the switch row
        // is styled as active, gets an action, and whether the warning banner appears.
        val primaryInvoicePaymentMethod = invoiceSetting.available?.getOrNull(0)

        views.add(
            GroupHeaderItem(
                titleResId = R.string.invoices_settings_invoice_adress
            )
        )
        // Compared with `== true` because the flag is nullable, so a null flag counts as not
        // confidential and the address rows are shown.
        if (invoiceSetting.isAddressConfidential == true) {
            views.add(
                AlertBannerItem(
                    message = stringsRepository.getString(R.string.invoices_settings_alert_confidential_address),
                    type = AlertBannerType.INFO
                )
            )
        } else {
            // With a null address, the row shows the no-address text in the secondary body colour
            // instead of the primary one.
            views.add(
                SimpleListDataItem(
                    title = invoiceSetting.address ?: stringsRepository.getString(R.string.invoices_settings_card_no_adress),
                    titleColor = if (invoiceSetting.address != null) themedContext.context.resolveColor(R.attr.primaryBodyColor) else themedContext.context.resolveColor(
                        R.attr.secondaryBodyColor
                    ),
                    showEndIcon = false,
                    groupId = 1
                )
            )

            // Its action uses `value` rather than `postValue`, so it must run on the main thread,
            // as a UI tap does. The `invoiceSetting` it navigates with is the one captured when
            // this list was built.
            views.add(
                SimpleListDataItem(
                    title = stringsRepository.getString(R.string.invoices_settings_card_change_invoice_address), showEndIcon = true,
                    action = {
                        sendTo(InvoiceChangeAddressEvents.sendTappedChangeAddress(), tracker)
                        _navigateViaParent.value = Event(
                            InvoiceSettingsDetailsFragmentDirections.actionInvoicesFragmentToInvoiceChangeAddressStartFragment(invoiceSetting)
                        )
                    },
                    groupId = 1
                )
            )
        }


        views.add(
            GroupHeaderItem(
                titleResId = R.string.invoices_settings_payment_method
            )
        )

        val paymentMethodWithCost = invoiceSetting.paymentMethodWithCost

        // The title is null when `getPaymentMethodRes` returns null for this payment method.
        views.add(
            SimpleListDataItem(
                title = getPaymentMethodRes(invoiceSetting.paymentMethod)?.let { stringsRepository.getString(it) },
                titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
                caption = getPaymentMethodWithCostDetailsOrNull(stringsRepository, paymentMethodWithCost),
                captionColor = themedContext.context.resolveColor(R.attr.secondaryBodyColor),
                showEndIcon = false,
                groupId = 2
            )
        )

        // Appears active, with an end icon and an action, only when a first available method
        // exists. Otherwise it is greyed out with a null action.
        views.add(
            SimpleListDataItem(
                title = stringsRepository.getString(R.string.invoice_settings_switch_payment_and_delivery_method),
                titleColor = if (primaryInvoicePaymentMethod != null) themedContext.context.resolveColor(R.attr.primaryBodyColor) else themedContext.context.resolveColor(
                    R.attr.secondaryBodyColor
                ),
                showEndIcon = primaryInvoicePaymentMethod != null,
                action = getActionOrNull(primaryInvoicePaymentMethod, invoiceSetting, banks, paymentMethods),
                groupId = 2
            )
        )

        // Shown only in the same case where the switch row above has no action.
        if (primaryInvoicePaymentMethod == null) {
            views.add(
                AlertBannerItem(
                    message = stringsRepository.getString(R.string.invoice_settings_warning_paymentmethod),
                    type = AlertBannerType.INFO
                )
            )
        }

        // A null `subscriptions` skips the whole section. An empty one still adds the header and
        // the contents row, but no entries.
        invoiceSetting.subscriptions?.let { subscriptions ->
            views.add(GroupHeaderItem(titleResId = R.string.invoice_settings_details_specification))
            views.add(
                SimpleListDataItem(
                    title = stringsRepository.getString(R.string.invoices_settings_contents),
                    titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
                    showEndIcon = false,
                    customPadding = Spacing(0, 12, 0, 8),
                    groupId = 3
                )
            )
            // Adds one row per subscription in order. For example, three subscriptions give three
            // `ZebraTextRow` items after the contents row.
            repeat(subscriptions.size) {
                views.add(
                    ZebraTextRow(
                        title = subscriptions[it],
                        groupId = 3
                    )
                )
            }
        }

        views.add(DynamicVerticalSpaceItem(16))

        return views
    }

    /**
     * Returns null when there is no selected method or no `available` list, which leaves the row
     * untappable.
     */
    private fun getActionOrNull(selectedPaymentMethod: InvoicePaymentMethod?, setting: InvoiceSetting, banks: Array<Bank>?, paymentMethods: Array<PaymentMethodWithCost>?): (() -> Unit)? {
        if (selectedPaymentMethod == null || setting.available == null) return null

        // The lambda keeps `setting`, `banks` and `paymentMethods` as they were when the list was
        // built. A tap navigates with those values until `getViewsForSetting` is called again.
        return {
            sendTo(InvoicesEvents.invoiceChangePaymentMethodInitiatedEvent(), tracker)
            _navigateViaParent.value =
                Event(
                    InvoiceSettingsDetailsFragmentDirections.actionInvoicesFragmentToInvoiceSettingsSelectPaymentMethodFragment(
                        setting,
                        banks,
                        paymentMethods
                    )
                )
        }
    }
}
