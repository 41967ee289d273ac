/*
 * Builds analytics events for a benefit being chosen for the first time or swapped for another
 * one. Both public builders turn benefit names into snake_case "from:"/"to:" entries, pack them
 * into one array string, and pass it to benefitConfiguration. That helper resolves each field from
 * either a raw string or an enum label and hands the result to
 * SharedEvents.generalConfigurationEvent, using this object's fixed tool type and main category.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.domain.fennerel_life.Benefit

object BenefitEvents {
    /**
     * Each enum stores the exact string sent to analytics, and only the label property is read.
     * Renaming an entry therefore changes nothing, but editing its label changes the reported
     * value.
     */
    enum class ActionLabel(val label: String) {
        first_activation("first_activation")
    }

    enum class Action(val label: String) {
        benefit_first_select_complete("benefit_first_select_complete"),
        benefit_change_complete("benefit_change_complete")
    }

    enum class ActionOption(val label: String) {
        unknown("unknown")
    }

    enum class ActionStatus(val label: String) {
        solved("solved"),
        unknown("unknown")
    }

    /**
     * Sends only a "to:" entry, for example "to:" plus the snake-cased benefit name, and leaves
     * the status unset so it resolves to "solved".
     */
    fun activateFirstBenefit(benefit : Benefit) : AnalyticsEvent =
        benefitConfiguration(
            eventName = EventNames.goodie_activate_complete,
            action = Action.benefit_first_select_complete,
            actionLabel = ActionLabel.first_activation,
            actionOptionString = SharedEvents.asAnalyticsArrayString(listOf("to:" + SharedEvents.snakecase(benefit.name)))
        )

    /**
     * A null fromBenefit, or one with a null name, becomes "from:" plus SharedEvents.unknown, so
     * the "from" entry is always present. No action label is passed here, unlike the first
     * activation.
     */
    fun changeBenefit(fromBenefit : Benefit? , toBenefit: Benefit) : AnalyticsEvent =
        benefitConfiguration(
            eventName = EventNames.goodie_change_complete,
            action = Action.benefit_change_complete,
            actionOptionString = SharedEvents.asAnalyticsArrayString(
                listOf(
                    "from:" + (fromBenefit?.name?.let { SharedEvents.snakecase(it) } ?: SharedEvents.unknown),
                    "to:" + SharedEvents.snakecase(toBenefit.name)
                )
            )
        )

    // Explicit strings take precedence over enum labels; the status falls back to "solved".
    private fun benefitConfiguration(
        eventName: EventNames,
        action: Action? = null,
        actionLabel: ActionLabel? = null,
        actionOption: ActionOption? = null,
        actionStatus: ActionStatus? = null,
        configActionString: String? = null,
        actionLabelString: String? = null,
        actionOptionString: String? = null,
        actionStatusString: String? = null
    ): AnalyticsEvent =
        SharedEvents.generalConfigurationEvent(
            eventName,
            true,
            self_service_tool_type,
            self_service_category_main,
            self_service_action = configActionString ?: action?.label,
            self_service_action_label = actionLabelString ?: actionLabel?.label,
            self_service_action_option = actionOptionString ?: actionOption?.label,
            self_service_action_status = actionStatusString ?: actionStatus?.label ?: ActionStatus.solved.label
        )

    const val pageType: String = "service"
    /**
     * These two constants are passed to every event built here as the tool type and main category,
     * in that positional order.
     */
    const val self_service_category_main: String = "benefit"
    const val self_service_tool_type: String = "account_management"
}
