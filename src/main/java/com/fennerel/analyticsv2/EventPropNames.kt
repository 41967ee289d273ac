/*
 * Each entry names a parameter key for analytics events and screens. A sender puts the entry's
 * label into its parameters, as Ga4Dst does with logged_in on every screen view and funnel_group
 * inside each item. The blank lines only group the entries and change nothing that is sent.
 */
package com.fennerel.analyticsv2

/**
 * The event property names the app sends. label is the string that is sent, which here equals the
 * entry name.
 */
enum class EventPropNames(val label: String) {
    business_area("business_area"),
    page_segment("page_segment"),
    logged_in("logged_in"),
    language("language"),
    push_enabled("push_enabled"),

    /**
     * Senders key on label, not on the entry name, so changing a label changes the key that
     * reports receive while every caller still compiles.
     */
    self_service_tool_type("self_service_tool_type"),
    self_service_category_main("self_service_category_main"),
    self_service_category_sub("self_service_category_sub"),
    self_service_action("self_service_action"),
    self_service_action_label("self_service_action_label"),
    self_service_action_option("self_service_action_option"),
    self_service_action_status("self_service_action_status"),

    login_method("login_method"),
    step_number("step_number"),
    step_label("step_label"),
    error_message("error_message"),
    error_type("error_type"),

    funnel_group("funnel_group"),
    content_id("content_id"),
    content_label("content_label"),
    content_type("content_type"),

    item_list_name("item_list_name"),
    /**
     * The backticks only quote the identifier; the key sent is the plain text value.
     */
    `value`("value"),
    currency("currency"),
    transaction_id("transaction_id"),
    promotion_name("promotion_name"),
    promotion_source("promotion_source"),

    click_action("click_action"),
    click_type("click_type"),
    session_id("session_id"),
    user_id("user_id"),
    campaign("campaign"),
    source("source"),
    medium("medium"),
    term("term"),
    content("content")
}
