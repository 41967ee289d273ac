/*
 * Loads invoice settings once per getSettings call, turns them into a flat list of display rows
 * posted to views, and turns taps on those rows into navigation directions posted to
 * navigateViaParent. Data goes from the repository's first flow emission through toData. On
 * success, createViews builds the rows, the settings are stored and a payment-method summary is
 * written to the session. On failure, a single empty-state row is posted. Row actions read the
 * stored settings when tapped, not when the row is built.
 */
package com.fennerel.app.views.home.invoice

import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.events.RepaymentEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.Bank
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.InvoiceSettings
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.domain.Session
import com.fennerel.domain.ZebraTextRow
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * featureFlags decides whether the installment and repayment rows appear, and session receives the
 * payment-method summary on each successful load.
 */
class InvoicesSettingsViewModel(
    val featureFlags: Set<FeatureToggle>,
    val stringsRepository: StringsRepository,
    val invoiceRepository: InvoiceRepository,
    val dispatcher: AppDispatchers,
    val themedContext: ThemedContext,
    val tracker: AnalyticService,
    val session: Session
) : ViewModel() {

    /**
     * Last successfully loaded settings, null until the first success; the installment row's
     * action reads it when the row is tapped.
     */
    private var invoiceSettings: InvoiceSettings? = null
    private val TAG = "InvoicesSettingsViewModel"

    /**
     * Rows are a mix of header, text, spacer, list and zebra items, so the list is typed as Any
     * and the adapter must recognise each type.
     */
    private val _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    /**
     * Starts as null, so observers receive null before any navigation and must ignore it.
     */
    private val _navigateViaParent = MutableLiveData<Event<NavDirections>>(null)
    val navigateViaParent: LiveData<Event<NavDirections>> = _navigateViaParent

    /**
     * Each call starts a new load on the IO dispatcher and takes only the first emission, so later
     * emissions from the repository flow are not observed.
     */
    fun getSettings() {
        viewModelScope.launch(dispatcher.io) {
            invoiceRepository.getInvoicesSettings().first().toData().apply {
                whenSuccess {
                    // The rows are posted before invoiceSettings is assigned; this order is
                    // harmless only because the installment action reads the field at tap time.
                    getViews(it)
                    invoiceSettings = it
                    // Null when the settings list is null or no setting has any available method.
                    session.invoicesPaymentMethods = it.settings?.getPaymentMethodsCustomDimension()
                }
                whenError { error ->
                    Logx.ee(TAG, error)
                    // postValue is used because this runs on the IO dispatcher, and it replaces
                    // any previously shown rows with the error row.
                    _views.postValue(
                        arrayListOf(
                            EmptyStateItem(
                                imageRes = R.drawable.ic_info,
                                titleTextRes = R.string.invoices_settings_error_fetch_title,
                                bodyTextRes = R.string.invoices_settings_error_fetch_body
                            )
                        )
                    )
                }
            }
        }
    }

    // Sorted, "|"-separated values of all available payment methods, or null when there are none
    private fun List<InvoiceSetting>.getPaymentMethodsCustomDimension(): String? {
        // Example: settings with available values [x, c] and [c] collect c, c, x and produce
        // "c|c|x"; duplicates are kept and nulls in available are skipped as a whole.
        val paymentMethods = mutableListOf<String>()
        forEach { setting ->
            setting.available?.forEach { paymentMethod ->
                paymentMethods.add(paymentMethod.value)
            }
        }
        if (paymentMethods.isEmpty()) {
            return null
        } else {
            paymentMethods.sort()
            return paymentMethods.joinToString("|")
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread, as getSettings does.
     */
    fun getViews(settings: InvoiceSettings) {
        val list: List<Any> = createViews(settings)
        _views.postValue(list)
    }

    /**
     * Order: intro header and text, optional merge row, one card per setting, the "other" header,
     * the optional installment and repayment rows, and a 32 bottom spacer.
     */
    private fun createViews(settings: InvoiceSettings): List<Any> {
        val completeList: MutableList<Any> = ArrayList()

        completeList.add(GroupHeaderItem(R.string.invoices_settings_invoice_title))
        completeList.add(
            TextItem(
                textResId = R.string.invoices_settings_invoice_body,
                gravity = Gravity.START,
                style = R.style.Body2
            )
        )

        // Merging needs at least two mergeable settings; a null settings list counts as zero, and
        // exactly one mergeable setting shows no merge row.
        val mergableInvoices = settings.settings?.filter { it.isMergable }
        if ((mergableInvoices?.size ?: 0) > 1) {
            completeList.add(
                DynamicVerticalSpaceItem(16)
            )
            val title = stringsRepository.getString(R.string.invoice_settings_merge_button_title)
            val message =
                stringsRepository.getString(R.string.invoice_settings_merge_button_subtitle)
            completeList.apply {
                // The action captures the filtered list built here, so the merge flow gets the
                // settings as they were when the rows were created.
                add(
                    SimpleListDataItem(
                        startIcon = R.drawable.union.toDrawable(themedContext.context),
                        startIconColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                        title = title,
                        titleColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                        caption = message,
                        showEndIcon = true,
                        action = { navigateToMergeInvoices(mergableInvoices) },
                        groupId = 1
                    )
                )
            }
        }
        completeList.add(DynamicVerticalSpaceItem(16))

        // Each setting's card rows use that setting's list index as their groupId, so rows of one
        // card share a group.
        settings.settings?.forEachIndexed { index, it ->
            completeList.addAll(createViewsForSetting(it, settings.banks, index, settings.paymentMethods))
        }

        completeList.add(GroupHeaderItem(R.string.general_other))

        // The action reads the invoiceSettings field when tapped rather than the settings
        // argument, so it passes whatever was last stored.
        if (featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.INSTALLMENT_PLAN)) {

            val title = stringsRepository.getString(R.string.installmentplan_navigation_title)
            val message = stringsRepository.getString(R.string.installmentplan_entry_text)
            completeList.apply {
                add(
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_installment.toDrawable(themedContext.context),
                        startIconColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                        title = title,
                        titleColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                        caption = message,
                        showEndIcon = true,
                        action = { navigateToInstallment(invoiceSettings) },
                        groupId = 3
                    )
                )
            }
        }

        // The repayment row has no caption, only a title.
        if (featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.REPAYMENT)) {
            val title = stringsRepository.getString(R.string.repayment_entry_button)
            completeList.apply {
                add(
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_icon_refund.toDrawable(themedContext.context),
                        startIconColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                        title = title,
                        titleColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                        showEndIcon = true,
                        action = { navigateToRepayment() },
                        groupId = 3
                    )
                )
            }
        }

        completeList.add(DynamicVerticalSpaceItem(32))
        return completeList
    }

    /**
     * A null list navigates with a null argument; otherwise the list is copied into an array for
     * the directions.
     */
    private fun navigateToMergeInvoices(settings: List<InvoiceSetting>?) {
        _navigateViaParent.value =
            Event(InvoicesSettingsFragmentDirections.actionInvoicesSettingsFragmentToMergeStartFragment(settings?.toTypedArray()))
    }

    /**
     * The analytics event is sent before the navigation is posted. Like the other navigate
     * functions it uses setValue, which LiveData requires on the main thread, as it is when a row
     * is tapped.
     */
    private fun navigateToRepayment() {
        RepaymentEvents.tappedRepayment().sendTo(tracker)
        _navigateViaParent.value =
            Event(InvoicesSettingsFragmentDirections.actionInvoicesSettingsFragmentToInvoiceRefundFragment())
    }

    private fun navigateToInstallment(invoiceSettings: InvoiceSettings?) {
        _navigateViaParent.value =
            Event(InvoicesSettingsFragmentDirections.actionInvoicesSettingsFragmentToInstallmentInfoFragment(invoiceSettings))
    }

    /**
     * Builds one card: the address row, the payment-method row, an optional contents block, the
     * edit/not-editable row, and a 16 spacer.
     */
    private fun createViewsForSetting(invoiceSetting: InvoiceSetting, banks: List<Bank>, index: Int, paymentMethods: List<PaymentMethodWithCost>): List<Any> {
        val list = mutableListOf<Any>()

        // Only an explicit true hides the address; null confidentiality falls back to the address
        // or the no-address text.
        val invoiceAddress = if (invoiceSetting.isAddressConfidential == true) {
            stringsRepository.getString(R.string.invoices_settings_alert_confidential_address)
        } else {
            invoiceSetting.address ?: stringsRepository.getString(R.string.invoices_settings_card_no_adress)
        }

        // The title color follows address nullness, not confidentiality, so a confidential setting
        // with a stored address still gets the primary color, while the no-address placeholder
        // gets the secondary color.
        list.add(
            SimpleListDataItem(
                startIcon = R.drawable.ic_tab_invoice.toDrawable(themedContext.context),
                startIconColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                title = invoiceAddress,
                titleColor = if (invoiceSetting.address != null)
                    themedContext.context.resolveColor(
                        attribute = R.attr.primaryBodyColor
                    )
                else
                    themedContext.context.resolveColor(
                        attribute = R.attr.secondaryBodyColor
                    ),
                captionTop = stringsRepository.getString(R.string.invoices_settings_invoice_adress),
                showEndIcon = false,
                groupId = index
            )
        )

        // When no string resource is found for the payment method, the row's title is null.
        val paymentMethod = getPaymentMethodRes(invoiceSetting.paymentMethod)?.let {
            stringsRepository.getString(it)
        }

        val paymentMethodTitle = stringsRepository.getString(R.string.invoices_settings_payment_method)
        list.add(
            SimpleListDataItem(
                title = paymentMethod,
                titleColor = themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor),
                captionTop = paymentMethodTitle,
                showEndIcon = false,
                groupId = index
            )
        )

        // A null subscriptions list shows no contents block; an empty list shows the contents
        // label with no rows under it.
        invoiceSetting.subscriptions?.let {
            val contents = stringsRepository.getString(R.string.invoices_settings_contents)
            list.add(
                SimpleListDataItem(
                    title = contents,
                    titleColor = themedContext.context.resolveColor(
                        attribute = R.attr.primaryBodyColor
                    ),
                    showEndIcon = false,
                    groupId = index,
                    addDivider = false
                )
            )

            // Each subscription string becomes its own zebra row in the same group as the card.
            it.forEachIndexed { index2, subSetting ->
                list.add(
                    ZebraTextRow(
                        title = subSetting,
                        groupId = index
                    )
                )
            }
        }

        // Whether the first available method exists decides editability; available null or empty
        // gives the "not editable" title, secondary color, no end icon and no action.
        val selectedPaymentMethod = invoiceSetting.available?.firstOrNull()
        val header =
            if (selectedPaymentMethod != null) {
                stringsRepository.getString(R.string.invoices_settings_card_button_change_settings)
            } else {
                stringsRepository.getString(R.string.invoices_settings_not_editable)
            }
        val canEdit = selectedPaymentMethod != null
        val headerColor = if (selectedPaymentMethod != null)
            themedContext.context.resolveColor(attribute = R.attr.primaryBodyColor)
        else
            themedContext.context.resolveColor(attribute = R.attr.secondaryBodyColor)
        // banks and paymentMethods are copied to arrays here, so every card holds its own copies
        // captured by its action.
        list.add(
            SimpleListDataItem(
                title = header,
                titleColor = headerColor,
                showEndIcon = canEdit,
                action = getActionOrNull(selectedPaymentMethod, invoiceSetting, banks.toTypedArray(), paymentMethods.toTypedArray()),
                groupId = index,
                addDivider = false
            )
        )


        list.add(DynamicVerticalSpaceItem(16))
        return list
    }

    /**
     * Returns null when nothing is selectable, so the row has no tap handler; otherwise it returns
     * a lambda that captures this setting and both arrays.
     */
    private fun getActionOrNull(
        selectedPaymentMethod: InvoicePaymentMethod?,
        setting: InvoiceSetting,
        banks: Array<Bank>,
        paymentMethods: Array<PaymentMethodWithCost>
    ): (() -> Unit)? {
        return if (selectedPaymentMethod != null) {
            {
                // Tracks the click before posting the directions to the settings details screen.
                InvoicesEvents.invoiceSettingsClickedEvent().sendTo(tracker)
                _navigateViaParent.value =
                    Event(
                        InvoicesSettingsFragmentDirections
                            .actionInvoicesSettingsFragmentToInvoiceSettingsDetailsFragment(setting,
                                banks,
                                paymentMethods
                            )
                    )
            }
        } else {
            null
        }
    }
}
