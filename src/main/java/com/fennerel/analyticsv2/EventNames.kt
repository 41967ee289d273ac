package com.fennerel.analyticsv2

/**
 * The event names the app sends. label is the string that is sent, which here equals the entry name.
 */
enum class EventNames(val label: String) {
    view_item_list("view_item_list"),
    view_item("view_item"),
    select_item("select_item"),
    select_content("select_content"),
    begin_checkout("begin_checkout"),
    purchase("purchase"),
    view_promotion("view_promotion"),
    select_promotion("select_promotion"),
    ecommerce_funnel_fail("ecommerce_funnel_fail"),
    login_initiate("login_initiate"),
    login_complete("login_complete"),
    login_fail("login_fail"),
    mobile_configuration("mobile_configuration"),
    data_limit_complete("data_limit_complete"),
    data_distribute_complete("data_distribute_complete"),
    invoice_configuration("invoice_configuration"),
    goodie_activate_complete("goodie_activate_complete"),
    goodie_change_complete("goodie_change_complete"),
    device_valuate_complete("device_valuate_complete"),
    push_notification("push_notification")
}
