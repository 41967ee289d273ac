/*
 * Lists the kinds of property values an event can carry, each with a numeric index.
 */
package com.fennerel.analytics.models

/**
 * Each index equals its constant's ordinal, from 0 to 13.
 */
enum class PropertyType(val index: Int) {
    NOTHING(0),
    NUMBER_OF_SUBSCRIPTIONS(1),
    CUSTOMER_TYPE(2),
    LOGGED_IN_USERS(3),
    ERROR(4),
    PRODUCT_OFFER(5),
    SUBSCRIPTION_NAME(6),
    SUBSCRIPTION_TYPE(7),
    SUBSCRIPTION_HITS(8),
    FENNEREL_LIFE(9),
    USER_ID(10),
    APP_LANGUAGE(11),
    PUSH_ENABLED(12),
    INVOICE_PAYMENT_METHOD(13)
}
