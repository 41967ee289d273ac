/*
 * Builds analytics events for the change-address flow: each function fills a fennerelEvent block
 * with the shared category and the same "Change address" label, and they differ only in action or
 * step text. Steps are told apart by customAction strings ("Step 1" or "Step 2", domestic or
 * foreign), so the two paths can be compared step by step. Only the start uses the
 * EventAction.INITIATED enum, and only the completion sets eventName.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent

object InvoiceChangeAddressEvents {
    /**
     * Shared by every event here, so changing it moves all change-address events to another
     * category at once.
     */
    private const val CATEGORY = "Change address"

    fun sendTappedChangeAddress() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            // The entry event uses the typed action, while every later step uses free-text
            // customAction instead.
            action = EventAction.INITIATED
        }

    fun sendTappedShowSearchAddress() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            customAction = "Step 1 - Change address domestic"
        }

    fun sendTappedShowSummaryDomesticAddress() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            customAction = "Step 2 - Change address domestic"
        }

    fun sendCompletedChangeAddress() =
        fennerelEvent {
            // The same eventName is set by the completed merge-invoices event, so both completions
            // share one name.
            eventName = "invoice_configuration"
            category = CATEGORY
            label = "Change address"
            customAction = "Change address completed"
        }

    fun sendTappedShowForeignAddressForm() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            customAction = "Step 1 - Change address foreign"
        }

    fun sendTappedShowSummaryForeignAddress() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            customAction = "Step 2 - Change address foreign"
        }

    fun sendTappedShowSelectCountry() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            customAction = "Step 1 - select country"
        }

    /**
     * Built like the step events, though its name lacks the send prefix the others carry.
     */
    fun invoiceChangeAddressSearchInfo() =
        fennerelEvent {
            category = CATEGORY
            label = "Change address"
            customAction = "Step 1 - Show search address info"
        }
}
