/*
 * Builds and edits FennerelEvent objects through builder lambdas and chainable extensions, then
 * hands them to an AnalyticService through sendTo. Most add functions change the receiver and
 * return it so calls can chain, while addProviders and addError return nothing. The file name
 * annotation fixes the Java class these top-level functions appear on.
 */
@file:JvmName("FennerelEventKt")

package com.fennerel.analytics.models

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType

/**
 * Runs the builder lambda on a new FennerelEvent that starts with all default values.
 */
fun fennerelEvent(lambda: FennerelEvent.() -> Unit): FennerelEvent {
    val fennerelEvent = FennerelEvent()
    lambda(fennerelEvent)
    return fennerelEvent
}

/**
 * Collects event properties into a fresh mutable list, ready for add or for the properties field.
 */
fun properties(lambda: ArrayList<Any>.() -> Unit): ArrayList<Any> {
    val properties = ArrayList<Any>()
    lambda(properties)
    return properties
}

fun FennerelEvent.addProviders(vararg newProviders: ProviderType) {
    // distinct keeps first occurrences in order, so [A] plus (A, B) becomes [A, B].
    providers = (providers + newProviders).distinct()
}

fun FennerelEvent.addLabel(label: String): FennerelEvent {
    this.label = label
    return this
}

fun FennerelEvent.addCategory(category: String): FennerelEvent {
    this.category = category
    return this
}

fun FennerelEvent.addBlueConicInteractionId(recommendationId: String): FennerelEvent {
    blueconicInteractionId = recommendationId
    return this
}

fun FennerelEvent.addCustomAction(action: String): FennerelEvent {
    this.customAction = action
    return this
}

/**
 * Appends by copying both lists into a new one, so an existing read-only list is not modified;
 * when properties is null, the given list is stored as it is.
 */
fun FennerelEvent.add(properties: List<Any>): FennerelEvent {
    this.properties?.let {
        val list = arrayListOf<Any>()
        list.addAll(it)
        list.addAll(properties)
        this.properties = list
    } ?: run {
        this.properties = properties
    }
    return this
}

fun FennerelEvent.add(action: EventAction): FennerelEvent {
    this.action = action
    return this
}

fun FennerelEvent.replaceProviders(providers: List<ProviderType>): FennerelEvent {
    this.providers = providers
    return this
}

infix fun FennerelEvent.sendTo(tracker: AnalyticService) {
    tracker.send(this)
}

/**
 * Java callers see this as a static sendEventTo(event, tracker) method.
 */
@JvmName("sendEventTo")
fun sendTo(event: FennerelEvent, tracker: AnalyticService) = event.sendTo(tracker)

/**
 * Replaces any existing properties with a single error entry rather than appending, unlike add.
 */
fun FennerelEvent.addError(message: String?) {
    properties = listOf(
        fennerelProperty {
            type = PropertyType.ERROR
            value = message ?: "no error message"
        }
    )
}
