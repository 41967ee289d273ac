/*
 * Builds merge-invoices events for success and failure under one category and label. The
 * completion event adds the "invoice_configuration" event name, while the error event instead
 * carries the caller's message as an ERROR-typed property.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object MergeInvoicesEvents {
    private const val CATEGORY = "Merge invoices"
    private const val LABEL = "Merge invoices"

    fun mergeInvoicesCompletedEvent() =
        fennerelEvent {
            eventName = "invoice_configuration"
            category = CATEGORY
            label = LABEL
            action = EventAction.COMPLETED
        }

    fun mergeInvoicesErrorEvent(errorMessage: String?) =
        fennerelEvent {
            category = CATEGORY
            label = LABEL
            action = EventAction.ERROR
            properties = properties {
                add(
                    fennerelProperty {
                        type = PropertyType.ERROR
                        // errorMessage may be null and is passed through unchanged, with no check
                        // or default applied here.
                        value = errorMessage
                    }
                )
            }
        }
}
