/*
 * Sink for hits: it holds screen name and keyed fields, sends parameter maps, and can be toggled.
 */
package com.fennerel.analytics.providers

interface Tracker {

    fun setScreenName(screenName: String?)
    fun set(key: String?, value: String?)
    fun send(params: Map<String, String>?)

    fun isEnabled(): Boolean
    fun setEnabled(isEnabled: Boolean)
}
