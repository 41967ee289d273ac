/*
 * Builds the analytics events for the invoices screens, one function per user action, each calling
 * fennerelEvent with a block that fills in the event's fields. Every event gets the shared
 * CATEGORY and a label naming the feature, plus either an EventAction or a free-text customAction
 * naming a step. Events of one flow share a label and differ only by action, so the three Tink
 * events are told apart only by INITIATED, ERROR or COMPLETED. The three error builders also
 * attach one ERROR property carrying the caller's message. The functions keep no state and can be
 * called in any order.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

/**
 * Contains all Invoices events
 */
object InvoicesEvents {

    /**
     * Shared by every builder below, so changing it moves all invoice events to another category
     * at once.
     */
    private const val CATEGORY = "Invoices"

    fun supportClickedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Support"
        action = EventAction.CLICK
    }

    fun showPDFClickedEvent() = fennerelEvent {
        // Only the two PDF events, the completed Swish event and the completed payment-method
        // event set eventName; the rest keep whatever fennerelEvent leaves it as.
        eventName = "invoice_configuration"
        category = CATEGORY
        label = "Show PDF"
        action = EventAction.CLICK
    }

    fun showFennerelFinancePdfClickedEvent() = fennerelEvent {
        eventName = "invoice_configuration"
        category = CATEGORY
        label = "Show PDF Fennerel Finance"
        action = EventAction.CLICK
    }

    /**
     * The three copy events have the same category and action, so the label alone says which value
     * was copied.
     */
    fun copyOCRClickedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Copy OCR"
        action = EventAction.CLICK
    }

    fun copyAmountClickedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Copy Amount"
        action = EventAction.CLICK
    }

    fun copyLeftToPayClickedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Copy To pay amount"
        action = EventAction.CLICK
    }

    fun swishInitiatedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Swish"
        action = EventAction.INITIATED
    }

    /**
     * Although it belongs to the Swish flow, this event's label is Step 2 - Next rather than
     * Swish, so grouping by label will not put it with the other Swish events.
     */
    fun swishNextStepInitiatedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Step 2 - Next"
        action = EventAction.INITIATED
    }

    fun swishErrorEvent() = fennerelEvent {
        category = CATEGORY
        label = "Swish"
        action = EventAction.ERROR
    }

    fun swishCompletedEvent() = fennerelEvent {
        eventName = "invoice_configuration"
        category = CATEGORY
        label = "Swish"
        action = EventAction.COMPLETED
    }

    fun changePaymentMethodCompletedEvent() = fennerelEvent {
        eventName = "invoice_configuration"
        category = CATEGORY
        label = "Change payment method"
        action = EventAction.COMPLETED
    }

    /**
     * A null errorMessage is assigned to the property value as it stands, and the ERROR property
     * is added whether or not a message is given.
     */
    fun changePaymentMethodErrorEvent(errorMessage: String?) = fennerelEvent {
        category = CATEGORY
        label = "Change payment method"
        action = EventAction.ERROR
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.ERROR
                value = errorMessage
            }
        }
    }

    fun invoiceSettingsClickedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Invoice settings"
        action = EventAction.CLICK
    }

    fun invoiceChangePaymentMethodInitiatedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Change payment method"
        action = EventAction.INITIATED
    }

    /**
     * Steps 2 to 4 set customAction instead of action, so the step text tells them apart. They
     * share the Change payment method label with the initiated, completed and error events of the
     * same flow.
     */
    fun invoiceChangePaymentMethodStep2() = fennerelEvent {
        category = CATEGORY
        label = "Change payment method"
        customAction = "Step 2 - Select bank"
    }

    fun invoiceChangePaymentMethodStep3() = fennerelEvent {
        category = CATEGORY
        label = "Change payment method"
        customAction = "Step 3 - Bank is selected"
    }

    fun invoiceChangePaymentMethodStep4() = fennerelEvent {
        category = CATEGORY
        label = "Change payment method"
        customAction = "Step 4 - Confirm new payment method"
    }

    fun invoiceApplyDeferralInitiated() = fennerelEvent {
        category = CATEGORY
        label = "Request a deferral"
        action = EventAction.INITIATED
    }

    fun invoiceApplyDeferralCompleted() = fennerelEvent {
        category = CATEGORY
        label = "Request a deferral"
        action = EventAction.COMPLETED
    }

    /**
     * Same shape as the payment-method error event, but under the deferral label.
     */
    fun invoiceApplyDeferralErrorEvent(errorMessage: String?) = fennerelEvent {
        category = CATEGORY
        label = "Request a deferral"
        action = EventAction.ERROR
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.ERROR
                value = errorMessage
            }
        }
    }

    /**
     * The deferral flow follows the same pattern: step 2 is a customAction under the Request a
     * deferral label, alongside its initiated, completed and error events.
     */
    fun invoiceApplyDeferralClicked() = fennerelEvent {
        category = CATEGORY
        label = "Request a deferral"
        customAction = "Step 2 - Apply for an invoice deferral"
    }

    fun tinkInitiatedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Tink"
        action = EventAction.INITIATED
    }

    /**
     * The message goes into an ERROR property, as in the other two error builders.
     */
    fun tinkErrorEvent(errorMessage: String?) = fennerelEvent {
        category = CATEGORY
        label = "Tink"
        action = EventAction.ERROR
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.ERROR
                value = errorMessage
            }
        }
    }

    fun tinkCompletedEvent() = fennerelEvent {
        category = CATEGORY
        label = "Tink"
        action = EventAction.COMPLETED
    }

    /**
     * A click event like the other copy events, told apart from them only by its label.
     */
    fun bankgiroCopyEvent() = fennerelEvent {
        category = CATEGORY
        label = "Copy bankgiro"
        action = EventAction.CLICK
    }

}
