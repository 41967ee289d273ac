/*
 * Builds analytics events for benefit ("goodie") activation, benefit change and the
 * family-management entry point. Each function returns whatever fennerelEvent produces from a
 * block that sets the "Fennerel Life" category, a label and an action. Benefit-specific events
 * take their label from AnalyticsKeys.Benefits, and the others use fixed strings.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.AnalyticsKeys
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.addError
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.domain.fennerel_life.Benefit

object BenefitsEvents {

    fun openedActivation() = fennerelEvent {
        category = "Fennerel Life"
        label = "Goodie details"
        action = EventAction.CLICK
    }

    fun pickedBenefitToActivate(benefit: Benefit) = fennerelEvent {
        category = "Fennerel Life"
        label = AnalyticsKeys.Benefits.activateBenefitLabel(benefit)
        action = EventAction.INITIATED
    }

    fun pickedSubscriptionInActivation(benefit: Benefit) = fennerelEvent {
        category = "Fennerel Life"
        label = AnalyticsKeys.Benefits.activateBenefitLabel(benefit)
        // Uses a free-text customAction instead of an EventAction value to mark this intermediate
        // step.
        customAction = "Step 2 - Picked subscription"
    }

    fun completedBenefitActivation(benefit: Benefit) = fennerelEvent {
        // Only the two completion events set an explicit eventName.
        eventName = "goodie_activate_complete"
        category = "Fennerel Life"
        label = AnalyticsKeys.Benefits.activateBenefitLabel(benefit)
        action = EventAction.COMPLETED
    }

    fun completedBenefitChange(from: Benefit?, to: Benefit) = fennerelEvent {
        eventName = "goodie_change_complete"
        category = "Fennerel Life"
        // from is nullable and is handed to changeBenefitLabel unchanged.
        label = AnalyticsKeys.Benefits.changeBenefitLabel(from, to)
        action = EventAction.COMPLETED
    }

    fun erronWhenActivatingBenefit(benefit: Benefit, errorMessage: String?) = fennerelEvent {
        category = "Fennerel Life"
        label = AnalyticsKeys.Benefits.activateBenefitLabel(benefit)
        action = EventAction.ERROR
        // The nullable errorMessage is passed through to addError as given.
        addError(errorMessage)
    }

    fun clickManageFamily() = fennerelEvent {
        category = "Fennerel Life"
        label = "Manage family"
        action = EventAction.CLICK
    }
}
