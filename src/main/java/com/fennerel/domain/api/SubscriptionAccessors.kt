/*
 * Gives the Subscription extensions other call forms: properties over functions, functions over
 * properties, and top-level functions that take the subscription or number as an argument. The
 * @JvmName annotations give each form its own JVM method name.
 */
@file:JvmName("SubscriptionAccessorsKt")

package com.fennerel.domain.api

// The Subscription extensions of SubscriptionExtensions.kt in the other forms their callers use: as
// properties, as functions, and called with the subscription as argument.

val Subscription.displayNumber: String get() = getDisplayNumber()
/**
 * Each property forwards to the function of the same name, so the two forms cannot disagree.
 */
val Subscription.nameOrID: String get() = getNameOrID()
val Subscription.isHinkiHink: Boolean @JvmName("isHinkiHinkValue") get() = isHinkiHink()
val Subscription.isConnection: Boolean @JvmName("isConnectionValue") get() = isConnection()
val Subscription.isMobile: Boolean @JvmName("isMobileValue") get() = isMobile()
val Subscription.isVoice: Boolean @JvmName("isVoiceValue") get() = isVoice()

fun Subscription.isMobileBroadband(): Boolean = isMobileBroadband
fun Subscription.isOwner(): Boolean = isOwner
fun Subscription.getDescription(): String? = description
fun Subscription.getBinding(): String? = binding
fun Subscription.getNoticePeriod(): String? = noticePeriod
fun Subscription.getTypeSimpleName(): String = typeSimpleName

/**
 * Kotlin callers pass the subscription as an argument; Java sees these under their Of-suffixed
 * names.
 */
@JvmName("displayNumberOf") fun getDisplayNumber(subscription: Subscription): String = subscription.getDisplayNumber()
@JvmName("nameOrIDOf") fun getNameOrID(subscription: Subscription): String = subscription.getNameOrID()
@JvmName("descriptionOf") fun getDescription(subscription: Subscription): String? = subscription.description
@JvmName("bindingOf") fun getBinding(subscription: Subscription): String? = subscription.binding
@JvmName("noticePeriodOf") fun getNoticePeriod(subscription: Subscription): String? = subscription.noticePeriod
@JvmName("isOwnerOf") fun isOwner(subscription: Subscription): Boolean = subscription.isOwner
@JvmName("isVASOf") fun isVAS(subscription: Subscription): Boolean = subscription.isVAS()
/**
 * Takes a raw number string rather than a subscription, and formats it through
 * String.getFormatNumber.
 */
@JvmName("formatNumberOf") fun getFormatNumber(number: String): String = number.getFormatNumber()
@JvmName("limitsChildrenPairsOf")
fun getLimitsChildrenPairs(subscription: Subscription, limits: List<Limit>): List<Pair<Subscription, Limit?>> =
    subscription.getLimitsChildrenPairs(limits)
