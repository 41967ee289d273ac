/*
 * Holds the common event builder that the invoice, login and other event objects use, plus string
 * and price helpers for analytics values. generalConfigurationEvent first adds business area, page
 * segment and logged_in. It then adds every optional field under its EventPropNames key, and the
 * currency only when asked. The helpers format text as snake case, lists as bracketed comma lists,
 * and pick a price and a discount from a ShopPrice.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.analyticsv2.analyticsEvent
import com.fennerel.domain.api.store.ShopPrice
import com.fennerel.domain.api.store.hasMonthlyPrice

object SharedEvents {
    /**
     * Getters over constant strings, so each read returns the same value.
     */
    val businessArea get() = "b2c"
    val pageSegment get() = "mitt_fennerel_app"
    val currency get() = "SEK"
    val unknown get() = "unknown"

    /**
     * Properties are added in a fixed order inside the analyticsEvent builder, and logged_in is
     * sent as the string "true" or "false". Nullable arguments are passed to property unchanged,
     * so the handling of a null value rests with that builder.
     */
    @Suppress("LongParameterList")
    internal fun generalConfigurationEvent(
        eventName: EventNames,
        logged_in: Boolean,

        self_service_tool_type: String? = null,
        self_service_category_main: String? = null,
        self_service_category_sub: String? = null,
        self_service_action: String? = null,
        self_service_action_label: String? = null,
        self_service_action_option: String? = null,
        self_service_action_status: String? = null,

        login_method: String? = null,
        step_number: Int? = null,
        step_label: String? = null,
        error_message: String? = null,
        error_type: String? = null,

        funnel_group: String? = null,
        content_id: String? = null,
        content_label: String? = null,
        shouldSetDefaultCurrencyValue: Boolean = false
    ): AnalyticsEvent = analyticsEvent(eventName = eventName) {
        property(EventPropNames.business_area, businessArea)
        property(EventPropNames.page_segment, pageSegment)
        property(EventPropNames.logged_in, logged_in.toString())

        property(EventPropNames.self_service_tool_type, self_service_tool_type)
        property(EventPropNames.self_service_category_main, self_service_category_main)
        property(EventPropNames.self_service_category_sub, self_service_category_sub)
        property(EventPropNames.self_service_action, self_service_action)
        property(EventPropNames.self_service_action_label, self_service_action_label)
        property(EventPropNames.self_service_action_option, self_service_action_option)
        property(EventPropNames.self_service_action_status, self_service_action_status)

        property(EventPropNames.login_method, login_method)
        property(EventPropNames.step_number, step_number)
        property(EventPropNames.step_label, step_label)
        property(EventPropNames.error_message, error_message)
        property(EventPropNames.error_type, error_type)

        property(EventPropNames.funnel_group, funnel_group)
        property(EventPropNames.content_id, content_id)
        property(EventPropNames.content_label, content_label)
        // Currency is the only conditional property: SEK is added only when
        // shouldSetDefaultCurrencyValue is true.
        if (shouldSetDefaultCurrencyValue) property(EventPropNames.currency, currency)
    }

    /**
     * Lowercases and replaces only spaces, so "Card Declined" becomes "card_declined" while tabs
     * and hyphens stay as they are.
     */
    fun String.snakecase() = this.lowercase().replace(" ", "_", false)
    /**
     * The JvmName is needed because this function and the extension above both compile to a method
     * taking one String, which would clash on the JVM.
     */
    @JvmName("snakecaseOf") fun snakecase(value: String) = value.snakecase()

    /**
     * Joins without spaces or quoting, so listOf(1, 2) gives "[1,2]" and an empty list gives "[]".
     */
    fun <T> List<T>.asAnalyticsArrayString(transform: (T) -> String) = joinToString(",", "[", "]", transform = transform)
    fun <T> List<T>.asAnalyticsArrayString(): String = joinToString(",", "[", "]") { it.toString() }
    /**
     * These JvmNames keep the plain-argument forms from clashing with the extension forms, which
     * compile to the same parameter lists.
     */
    @JvmName("analyticsArrayStringOf") fun <T> asAnalyticsArrayString(list: List<T>, transform: (T) -> String) = list.asAnalyticsArrayString(transform)
    @JvmName("analyticsArrayStringOf") fun <T> asAnalyticsArrayString(list: List<T>): String = list.asAnalyticsArrayString()

    /**
     * Uses the monthly regular price when hasMonthlyPrice is true, otherwise the one-time regular
     * price.
     */
    fun ShopPrice.analyticsPrice() = if (hasMonthlyPrice) monthly.regular else oneTime.regular

    /**
     * The monthly discount comes first: a regular price of 499.0 and a discounted one of 399.0
     * give 100.0. The one-time pair is tried only when monthly.discounted is null, and null comes
     * back when neither has a discount. hasMonthlyPrice is not consulted here.
     */
    fun ShopPrice.analyticsDiscount(): Double? =
        monthly.discounted?.let { monthly.regular - it }
            ?: oneTime.discounted?.let { oneTime.regular - it }

}
