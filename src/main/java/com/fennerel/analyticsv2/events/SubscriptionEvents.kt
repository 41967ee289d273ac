/*
 * Builds analytics events for subscription self-service actions. Each public factory picks an
 * event name, a ConfigAction and usually an ActionStatus, then calls the private
 * subscriptionConfiguration. That helper adds the fixed tool type and category constants and
 * forwards everything to SharedEvents.generalConfigurationEvent. For every action field, an
 * explicit string argument wins over the matching enum's label, and a field stays null when both
 * are missing.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames

object SubscriptionEvents {
    /**
     * These tool and category constants go into every event that subscriptionConfiguration builds,
     * so changing one changes all subscription events at once.
     */
    const val self_service_category_main = "mobile_telephony"
    const val self_service_category_sub = "postpaid"
    const val pageType = "subscription"
    const val self_service_tool_type = "account_management"

    /**
     * Each label is spelled the same as its constant, and orderSim sends it unchanged as the
     * action option.
     */
    enum class SimCardType(val label: String) {
        e_sim_this_phone("e_sim_this_phone"),
        e_sim_other_phone("e_sim_other_phone"),
        smart_watch("smart_watch"),
        physical_sim("physical_sim"),
    }

    enum class ConfigAction(val label: String) {
        data_limit_complete("data_limit_complete"),
        data_distribute_complete("data_distribute_complete"),
        settings_change_complete("settings_change_complete"),
        alias_change_complete("alias_change_complete"),
        sim_card_order_complete("sim_card_order_complete"),
        sim_card_block_complete("sim_card_block_complete")
    }

    enum class ActionLabel(val label: String) {
        unknown("unknown")
    }

    enum class ActionOption(val label: String) {
        unknown("unknown")
    }

    enum class ActionStatus(val label: String) {
        solved("solved"),
        unknown("unknown")
    }

    /**
     * limitData and distributeData each have their own event name, while every other factory here
     * shares EventNames.mobile_configuration.
     */
    fun limitData(): AnalyticsEvent = subscriptionConfiguration(EventNames.data_limit_complete, ConfigAction.data_limit_complete, actionStatus = ActionStatus.solved)

    fun distributeData(): AnalyticsEvent = subscriptionConfiguration(EventNames.data_distribute_complete, ConfigAction.data_distribute_complete, actionStatus = ActionStatus.solved)

    /**
     * The category label goes through SharedEvents.snakecase and is reused as action label,
     * content id and content label. Each pair becomes "name:state", with the name snakecased, and
     * SharedEvents.asAnalyticsArrayString joins those entries into the action option. For example,
     * two settings give two "name:true" or "name:false" entries in one string, in list order.
     */
    fun settingsChange(settingsCategoryLabel: String, settingsLabelAndState: List<Pair<String, Boolean>>): AnalyticsEvent = subscriptionConfiguration(
        event = EventNames.mobile_configuration,
        configAction = ConfigAction.settings_change_complete,
        actionLabelString = SharedEvents.snakecase(settingsCategoryLabel),
        actionOptionString = SharedEvents.asAnalyticsArrayString(settingsLabelAndState) { "${SharedEvents.snakecase(it.first)}:${it.second}" },
        actionStatus = ActionStatus.solved,
        contentId = SharedEvents.snakecase(settingsCategoryLabel),
        contentLabel = SharedEvents.snakecase(settingsCategoryLabel)
    )

    /**
     * Unlike the other completion events, alias changes report the status as unknown, and they
     * carry no action label or option.
     */
    fun changeAlias(): AnalyticsEvent = subscriptionConfiguration(EventNames.mobile_configuration, ConfigAction.alias_change_complete, actionStatus = ActionStatus.unknown)

    /**
     * Only the SIM type is sent, as the action option, so the event carries no action label.
     */
    fun orderSim(simCardType: SimCardType): AnalyticsEvent =
        subscriptionConfiguration(
            EventNames.mobile_configuration,
            ConfigAction.sim_card_order_complete,
            actionStatus = ActionStatus.solved,
            actionOptionString = simCardType.label
        )

    /**
     * No label or option is set, so those fields stay null in the event.
     */
    fun lockSim(): AnalyticsEvent = subscriptionConfiguration(EventNames.mobile_configuration, ConfigAction.sim_card_block_complete, actionStatus = ActionStatus.solved)

    // Explicit strings take precedence over the corresponding enum labels.
    private fun subscriptionConfiguration(
        event: EventNames,
        configAction: ConfigAction? = null,
        actionLabel: ActionLabel? = null,
        actionOption: ActionOption? = null,
        actionStatus: ActionStatus? = null,
        configActionString: String? = null,
        actionLabelString: String? = null,
        actionOptionString: String? = null,
        actionStatusString: String? = null,
        contentLabel: String? = null,
        contentId: String? = null
    ): AnalyticsEvent =
        SharedEvents.generalConfigurationEvent(
            event,
            true,
            self_service_tool_type,
            self_service_category_main,
            self_service_category_sub,
            self_service_action = configActionString ?: configAction?.label,
            self_service_action_label = actionLabelString ?: actionLabel?.label,
            self_service_action_option = actionOptionString ?: actionOption?.label,
            self_service_action_status = actionStatusString ?: actionStatus?.label,
            content_id = contentId,
            content_label = contentLabel
        )

}
