/*
 * Builds the analytics events for the repayment flow, one factory function per user action or
 * outcome, each returning a new FennerelEvent from the fennerelEvent builder. Every event shares
 * the category and label "Repayment" and differs only in its action, custom action, event name or
 * properties.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object RepaymentEvents {

    /**
     * Uses the EventAction enum value INITIATED rather than a custom action string, unlike the
     * numbered step events below.
     */
    fun tappedRepayment(): FennerelEvent {
        return fennerelEvent {
            action = EventAction.INITIATED
            label = "Repayment"
            category = "Repayment"
        }
    }

    /**
     * Step events carry their position in the text, Step 1 to Step 3, and the bank and charity
     * branches differ only in that wording.
     */
    fun tappedNext(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 1 - Repayment"
            label = "Repayment"
            category = "Repayment"
        }
    }

    fun tappedNextBankSelected(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 2 - Bank is selected"
            label = "Repayment"
            category = "Repayment"
        }
    }

    fun tappedNextCharitySelected(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 2 - Charity is selected"
            label = "Repayment"
            category = "Repayment"
        }
    }

    fun tappedShowBanks(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 2 - Select bank"
            label = "Repayment"
            category = "Repayment"
        }
    }

    fun tappedShowCharities(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 2 - Select charity"
            label = "Repayment"
            category = "Repayment"
        }
    }

    fun tappedShowSummaryBank(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 3 - Bank show summary"
            label = "Repayment"
            category = "Repayment"
        }
    }

    fun tappedShowSummaryCharity(): FennerelEvent {
        return fennerelEvent {
            customAction = "Step 3 - Charity show summary"
            label = "Repayment"
            category = "Repayment"
        }
    }

    /**
     * Only event here that sets eventName; the caller's paymentMethod goes into customAction
     * unchanged, so passing "card" yields customAction "card".
     */
    fun completedRepaymentEvent(paymentMethod: String): FennerelEvent {
        return fennerelEvent {
            eventName = "invoice_configuration"
            customAction = paymentMethod
            label = "Repayment"
            category = "Repayment"
        }
    }

    /**
     * A null errorMessage becomes the fixed text "no error message", so the single ERROR property
     * always has a non-null value.
     */
    fun repaymentErrorEvent(errorMessage: String?): FennerelEvent {
        return fennerelEvent {
            category = "Repayment"
            label = "Repayment"
            action = EventAction.ERROR
            properties = listOf(
                fennerelProperty {
                    type = PropertyType.ERROR
                    value = errorMessage ?: "no error message"
                }
            )
        }
    }

}
