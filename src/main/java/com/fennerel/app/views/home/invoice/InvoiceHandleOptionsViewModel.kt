/*
 * Builds the rows of an invoice's options sheet from an Invoice and a pending flag, and publishes
 * them through views. The rows are group headers, alert banners, tappable list items and a spacer.
 * Each tappable row carries a lambda that sends analytics and emits NavDirections. Directions from
 * InvoiceHandleOptionsFragmentDirections go to navigation, those from
 * InvoicePagerFragmentDirections go to navigationViaParent, and some rows also post
 * closeBottomSheet first. The PDF row reports its progress on dataChange as loading, then success
 * or error, and either opens a file the repository already has or downloads it on the IO
 * dispatcher.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveAttributeDrawableID
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceAlert
import com.fennerel.domain.Session
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.FeatureTogglesRepositoryImpl.FeatureToggleValues
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asSharedFlow

/**
 * featureFlags only decides whether the Swish and Tink rows are built; the other dependencies
 * supply strings, drawables, analytics and invoice data for the rows and their actions.
 */
class InvoiceHandleOptionsViewModel(
    val featureFlags: Set<@JvmSuppressWildcards FeatureToggle>,
    val themedContext: ThemedContext,
    val invoiceRepository: InvoiceRepository,
    val dispatchers: AppDispatchers,
    val stringsRepository: StringsRepository,
    val tracker: AnalyticService,
    val session: Session,
    val linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * The list mixes unrelated item types (GroupHeaderItem, AlertBannerItem, SimpleListDataItem,
     * DynamicVerticalSpaceItem), so whoever renders it has to dispatch on each element's type.
     */
    private val _views: MutableLiveData<List<Any>> = MutableLiveData()
    val views: LiveData<List<Any>> = _views

    /**
     * Rows that open a screen from this sheet emit here, while rows that navigate from the invoice
     * pager emit on _navigationViaParent below.
     */
    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()
    private val _navigationViaParent = createSharedFlowNoCache<NavDirections>()
    val navigationViaParent = _navigationViaParent.asSharedFlow()

    /**
     * Only the status matters on this flow: the payload type is Void? and every success or loading
     * value carries null.
     */
    private val _dataChange = createSharedFlowNoCache<Data<Void?>>()
    val dataChange = _dataChange.asSharedFlow()

    /**
     * postValue lets this be called from any thread; each call rebuilds the whole list, and the
     * row lambdas capture the given invoice.
     */
    fun getViews(invoice: Invoice, isPendingTransaction: Boolean) {
        _views.postValue(createViewsForInvoice(invoice, isPendingTransaction))
    }

    /**
     * Posted with true just before navigating to the refund or check-invoice screens; the Event
     * wrapper wraps each signal.
     */
    private val _closeBottomSheet: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val closeBottomSheet: LiveData<Event<Boolean>> = _closeBottomSheet

    /**
     * Rows are appended in display order: payment header, payment rows or pending banner, alert
     * banner, info header, PDF row, check-invoice row and a trailing spacer.
     */
    private fun createViewsForInvoice(invoice: Invoice, isPendingTransaction: Boolean): List<Any> {
        val views = mutableListOf<Any>()

        // region ACTIONS_PAYMENT
        val header = if (invoice.invoiceTypeIsCredit == true) R.string.invoices_card_title_credit
            else R.string.invoices_actions_payments_header
        // The credit title is used only when invoiceTypeIsCredit is exactly true; false or null
        // both give the payments header.
        views.add(GroupHeaderItem(header))

        // Used as the title colour of most rows; the refund row is built without it.
        val iconColor = resolveColor(themedContext.context, R.attr.primaryBodyColor)

        // A pending invoice gets only the info banner here: payment, pay-later, refund and alert
        // rows are all skipped, but the info section below is still added.
        if (isPendingTransaction) {
            views.add(
                AlertBannerItem(
                    message = stringsRepository.getString(R.string.invoices_actions_payments_invoice_processing_info_banner),
                    type = AlertBannerType.INFO
                )
            )
        }
        else {
            // Both checks compare nullable Booleans explicitly, so null hides the buttons; for
            // example isPayable = true with invoiceTypeIsCredit = null gives false.
            val shouldShowPaymentButtons = invoice.isPayable == true && invoice.invoiceTypeIsCredit == false

            if (shouldShowPaymentButtons) {
                // The row is shown even when getSwishActionOrNull returns null; it then has no
                // action and no end icon.
                if (featureFlags.get(FeatureToggleValues.SWISH_PAYMENT)) {
                    val swishAction = getSwishActionOrNull(invoice)
                    views.add(
                        SimpleListDataItem(
                            title = stringsRepository.getString(R.string.invoices_swish_step1_button),
                            startIcon = R.drawable.ic_swish_icon.toDrawable(themedContext.context),
                            titleColor = iconColor,
                            action = swishAction,
                            showEndIcon = swishAction != null
                        )
                    )
                }

                // Same pattern as Swish: a null action still shows the row, with showEndIcon
                // false.
                if (featureFlags.get(FeatureToggleValues.TINK_PAYMENT)) {
                    val tinkAction = getTinkActionOrNull(invoice)
                    views.add(
                        SimpleListDataItem(
                            title = stringsRepository.getString(R.string.invoices_tink_button),
                            startIcon = resolveAttributeDrawableID(themedContext.context, R.attr.tink_logo_no_text).toDrawable(themedContext.context),
                            titleColor = iconColor,
                            action = tinkAction,
                            showEndIcon = tinkAction != null
                        )
                    )
                }
            }

            // Pay later does not depend on isPayable; for example toPayAmount = 150.0 with
            // invoiceTypeIsCredit = false shows it, while 0.0, null, or a null credit flag hide
            // it.
            if ((invoice.toPayAmount != null && invoice.toPayAmount != 0.toDouble()) && invoice.invoiceTypeIsCredit == false) {
                views.add(
                    SimpleListDataItem(
                        title = stringsRepository.getString(R.string.invoices_actions_payments_pay_later_button),
                        startIcon = R.drawable.ic_icon_watch.toDrawable(themedContext.context),
                        titleColor = iconColor,
                        action = {
                            sendTo(InvoicesEvents.invoiceApplyDeferralInitiated(), tracker)
                            _navigationViaParent.tryEmit(
                                InvoicePagerFragmentDirections.actionInvoiceFragmentToRespiteFragment(invoice)
                            )
                        },
                        showEndIcon = true
                    )
                )
            }

            // Credit invoices get a refund row whose action closes the sheet, tracks the click,
            // then navigates via the parent, in that order.
            if (invoice.invoiceTypeIsCredit == true) {
                views.add(
                    SimpleListDataItem(
                        title = stringsRepository.getString(R.string.repayment_entry_button),
                        startIcon = R.drawable.ic_icon_refund.toDrawable(themedContext.context),
                        action = {
                            _closeBottomSheet.postValue(Event(true))

                            sendTo(
                                fennerelEvent {
                                    // Built inline with the fennerelEvent builder instead of a
                                    // predefined InvoicesEvents factory.
                                    category = "Repayment"
                                    label = "Repayment - Credit invoice"
                                    action = EventAction.CLICK
                                },
                                tracker
                            )

                            _navigationViaParent.tryEmit(
                                InvoicePagerFragmentDirections.actionInvoicesFragmentToInvoiceRefundFragment()
                            )
                        }
                    )
                )
            }

            // The alert banner goes after the payment rows; any other alert value adds nothing.
            when (invoice.alert) {
                InvoiceAlert.EINVOICE_PAY_WARNING -> {
                    views.add(
                        AlertBannerItem(
                            message = stringsRepository.getString(R.string.invoices_actions_manual_pay_einvoice_warning),
                            type = AlertBannerType.WARNING
                        )
                    )
                }
                InvoiceAlert.AUTOGIRO_PAY_WARNING -> {
                    views.add(
                        AlertBannerItem(
                            message = stringsRepository.getString(R.string.invoices_actions_manual_pay_autogiro_warning),
                            type = AlertBannerType.INFO
                        )
                    )
                }
                else -> {}
            }
        }
        // endregion

        // region INVOICES_CHECK
        views.add(GroupHeaderItem(R.string.invoices_actions_invoice_info_header))

        // The PDF row sends both the InvoicesEvents event and the InvoicesEventsv2 event before
        // starting the fetch.
        views.add(
            SimpleListDataItem(
                title = stringsRepository.getString(R.string.invoices_actions_invoice_info_pdf_button),
                startIcon = R.drawable.ic_icon_pdf.toDrawable(themedContext.context),
                titleColor = iconColor,
                action = {
                    sendTo(
                        InvoicesEvents.showPDFClickedEvent(),
                        tracker
                    )

                    InvoicesEventsv2.invoicePdfDisplayed(false).send()

                    fetchInvoicePDF(invoice.id)
                },
                showEndIcon = true
            )
        )

        // Like the refund row, this closes the sheet before emitting, and it passes the captured
        // invoice to the check screen.
        views.add(
            SimpleListDataItem(
                title = stringsRepository.getString(R.string.invoices_actions_check_invoice_title),
                caption = stringsRepository.getString(R.string.invoices_actions_check_invoice_subtitle),
                startIcon = R.drawable.ic_health_check.toDrawable(themedContext.context),
                titleColor = iconColor,
                action = {
                    _closeBottomSheet.postValue(Event(true))
                    _navigationViaParent.tryEmit(
                        InvoicePagerFragmentDirections.actionInvoicesFragmentToCheckInvoiceFragment(
                            invoice
                        )
                    )
                },
                showEndIcon = true
            )
        )
        // endregion
        views.add(
            DynamicVerticalSpaceItem(32)
        )


        // Every path ends with the 32 spacer after the info section, so the list is never empty.
        return views
    }

    /**
     * Loading is emitted first on both paths, so observers see loading followed by success even
     * when the file is already saved.
     */
    private fun fetchInvoicePDF(invoiceID: String) {
        _dataChange.tryEmit(Data.loading())

        // A saved file is handled synchronously on the calling thread: success, then navigation,
        // with no coroutine.
        invoiceRepository.getSavedInvoice(invoiceID)?.let {
            _dataChange.tryEmit(Data.success(null))

            _navigation.tryEmit(
                InvoiceHandleOptionsFragmentDirections.actionInvoiceFragmentToShowPDFActivity(it)
            )
        } ?: run {
            // Otherwise the download runs on the IO dispatcher inside viewModelScope, so clearing
            // the ViewModel cancels it; statuses other than success and error are ignored.
            viewModelScope.launch(Dispatchers.IO) {
                invoiceRepository.downloadInvoicePDF(invoiceID = invoiceID).collect {
                    when (it.status) {
                        DataStatus.SUCCESS -> {
                            // Success is emitted even if the result has no file, in which case no
                            // navigation follows.
                            _dataChange.tryEmit(Data.success(null))
                            it.data?.let { file ->
                                _navigation.tryEmit(
                                    InvoiceHandleOptionsFragmentDirections.actionInvoiceFragmentToShowPDFActivity(file)
                                )
                            }
                        }
                        // The error carries try_again as its message and the PDF error text as its
                        // cause, both taken from string resources.
                        DataStatus.ERROR ->
                            _dataChange.tryEmit(
                                Data.error(
                                    throwable = Exception(
                                        stringsRepository.getString(R.string.try_again),
                                        Error(stringsRepository.getString(R.string.invoices_actions_invoice_info_pdf_error))
                                    )
                                )
                            )
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Returns a lambda only when both ocr and toPayAmount are non-null; otherwise it returns null,
     * and the caller shows the row without an action or end icon.
     */
    private fun getSwishActionOrNull(invoice: Invoice): (() -> Unit)? {
        return if (invoice.ocr != null && invoice.toPayAmount != null)
            {
                {
                    sendTo(InvoicesEvents.swishInitiatedEvent(), tracker)
                    _navigation.tryEmit(
                        InvoiceHandleOptionsFragmentDirections.actionInvoiceFragmentToSwishPaymentFragment(
                            invoice
                        )
                    )
                }
            } else null
    }

    /**
     * Same ocr and toPayAmount check as the Swish action; only the analytics event and the
     * destination differ.
     */
    private fun getTinkActionOrNull(invoice: Invoice): (() -> Unit)? {
        return if (invoice.ocr != null && invoice.toPayAmount != null)
        {
            {
                sendTo(InvoicesEvents.tinkInitiatedEvent(), tracker)
                _navigation.tryEmit(
                    InvoiceHandleOptionsFragmentDirections.actionInvoiceFragmentToTinkPaymentFragment(
                        invoice
                    )
                )
            }
        } else null
    }
}
