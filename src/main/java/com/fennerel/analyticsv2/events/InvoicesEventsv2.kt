/*
 * Builds the invoice self-service analytics events, each sent under the event name
 * invoice_configuration with logged_in true and the fixed tool type and main category below. Each
 * public function picks an InvoiceConfigAction and, where it applies, an InvoiceActionLabel,
 * InvoiceActionOption or InvoiceActionStatus. It hands them to invoiceConfiguration, which turns
 * each enum into its label string for SharedEvents.generalConfigurationEvent. The enum labels are
 * the exact strings that get sent, so the constant names matter only inside Kotlin.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.domain.InvoicePaymentMethod

@Suppress("FunctionName")
object InvoicesEventsv2 {

    /**
     * Sent as self_service_tool_type, next to the main category below, on every event built by
     * invoiceConfiguration.
     */
    const val self_service_tool_type = "account_management"

    const val self_service_category_main = "invoice"

    /**
     * This event overrides the status, sending unknown instead of the default solved. The label
     * follows isFinance, so true gives fennerel_finance_invoice and false gives fennerel_invoice.
     */
    fun invoicePdfDisplayed(isFinance: Boolean): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_pfd_open,
        invoiceTypeLabel = InvoiceActionLabel.getAction(isFinance),
        invoiceActionStatus = InvoiceActionStatus.unknown
    )

    fun repaymentFinished(): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_refund_request_complete,
        invoiceTypeLabel = InvoiceActionLabel.fennerel_invoice
    )

    fun payLaterFinished(): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_pay_later_complete,
        invoiceTypeLabel = InvoiceActionLabel.fennerel_invoice
    )

    /**
     * The two paid events share action and label and differ only in the option, swish here and
     * bank below.
     */
    fun invoicePaidSwish(): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_paid_complete,
        invoiceTypeLabel = InvoiceActionLabel.fennerel_invoice,
        invoiceActionOption = InvoiceActionOption.swish
    )

    fun invoicePaidBank(): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_paid_complete,
        invoiceTypeLabel = InvoiceActionLabel.fennerel_invoice,
        invoiceActionOption = InvoiceActionOption.bank
    )

    fun invoiceMerge(): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_merge_request_complete,
        invoiceTypeLabel = InvoiceActionLabel.fennerel_invoice
    )

    /**
     * No type label or option is given, so both reach the builder as null while the status stays
     * solved.
     */
    fun invoiceAddressChange(): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_address_change_complete
    )

    /**
     * The option comes from toAnalyticsType, so PAPER is sent as paper_invoice and AUTOGIRO_SMS as
     * direct_debit_notify_sms; no type label is set.
     */
    fun invoiceChangedPaymentMethod(paymentMethod: InvoicePaymentMethod): AnalyticsEvent = invoiceConfiguration(
        invoiceConfigAction = InvoiceConfigAction.invoice_type_change_complete,
        invoiceActionOption = paymentMethod.toAnalyticsType()
    )

    /**
     * Status defaults to solved, so every caller that omits it reports a solved action, while an
     * explicit null would send a null status. The optional enums are read with ?.label, so an
     * absent enum becomes a null property value.
     */
    internal fun invoiceConfiguration(invoiceConfigAction: InvoiceConfigAction,
                                     invoiceTypeLabel: InvoiceActionLabel? = null,
                                     invoiceActionOption: InvoiceActionOption? = null,
                                     invoiceActionStatus: InvoiceActionStatus? = InvoiceActionStatus.solved
    ): AnalyticsEvent =
        SharedEvents.generalConfigurationEvent(
            eventName = EventNames.invoice_configuration,
            logged_in = true,

            self_service_tool_type = self_service_tool_type,
            self_service_category_main = self_service_category_main,
            self_service_action = invoiceConfigAction.label,
            self_service_action_label = invoiceTypeLabel?.label,
            self_service_action_option = invoiceActionOption?.label,
            self_service_action_status = invoiceActionStatus?.label
        )

    enum class InvoiceConfigAction(val label: String) {
        // Only the label string is sent as self_service_action; the constant name is used solely
        // in code.
        invoice_pfd_open("invoice_pdf_open"),
        invoice_refund_request_complete("invoice_refund_request_complete"),
        invoice_pay_later_complete("invoice_pay_later_complete"),
        invoice_paid_complete("invoice_paid_complete"),
        invoice_merge_request_complete("invoice_merge_request_complete"),
        invoice_address_change_complete("invoice_address_change_complete"),
        invoice_type_change_complete("invoice_type_change_complete")
    }

    enum class InvoiceActionLabel(val label: String) {
        fennerel_finance_invoice("fennerel_finance_invoice"),
        fennerel_invoice("fennerel_invoice");

        companion object {
            /**
             * true maps to fennerel_finance_invoice and false to fennerel_invoice.
             */
            fun getAction(isFinance: Boolean) = if (isFinance) fennerel_finance_invoice else fennerel_invoice
        }
    }

    /**
     * Sent as self_service_action_option. The paid events use swish and bank directly, and the
     * remaining values are reached through toAnalyticsType.
     */
    enum class InvoiceActionOption(val label: String) {
        swish("swish"),
        bank("bank"),
        paper_invoice ("paper_invoice"),
        e_invoice("e_invoice"),
        direct_debit_notify_sms("direct_debit_notify_sms"),
        direct_debit_notify_paper("direct_debit_notify_paper"),
        direct_debit_e_invoice("direct_debit_e_invoice"),
        sms_invoice("sms_invoice"),
        unknown("unknown")
    }


    /**
     * Within this object solved is the default, and only invoicePdfDisplayed sends unknown.
     */
    enum class InvoiceActionStatus (val label: String) {
        solved("solved"),
        unknown("unknown")
    }
}
