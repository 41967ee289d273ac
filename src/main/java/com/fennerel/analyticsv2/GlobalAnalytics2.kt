package com.fennerel.analyticsv2

/**
 * The app-wide Analytics instance behind the top-level functions below. Until setuoGlobalAnalytics2
 * is called, every call does nothing.
 */
@Volatile
private var globalAnalytics2: Analytics? = null

fun setuoGlobalAnalytics2(analytics: Analytics) {
    globalAnalytics2 = analytics
}

/**
 * Builds an event named eventName and runs init on it to add properties and items.
 */
fun analyticsEvent(eventName: String, init: AnalyticsEvent.() -> Unit = {}): AnalyticsEvent =
    AnalyticsEvent(eventName).apply(init)

fun analyticsEvent(eventName: EventNames, init: AnalyticsEvent.() -> Unit = {}): AnalyticsEvent =
    analyticsEvent(eventName.label, init)

fun sendAnalytics2Event(event: AnalyticsEvent) {
    globalAnalytics2?.sendEvent(event)
}

fun sendAnalytics2Screen(screen: Screenv2) {
    globalAnalytics2?.sendScreen(screen)
}

/**
 * Shared event properties are added to every event sent after this call, until they are cleared.
 */
fun addAnalytics2SharedEventProps(name: EventPropNames, value: String?) {
    globalAnalytics2?.addSharedEventProps(name, value)
}

fun clearAnalytics2SharedEventProps() {
    globalAnalytics2?.clearSharedEventProps()
}

fun addAnalytics2SharedUserProps(name: UserPropNames, value: String?) {
    globalAnalytics2?.addSharedUserProps(name, value)
}
