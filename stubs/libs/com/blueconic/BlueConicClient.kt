// Stand-in for the BlueConic Android client (not served by any registry), written from the app's callers:
// profile values and events are kept in memory on the device and sent nowhere.
package com.blueconic

import android.app.Application

class BlueConicClient internal constructor(val application: Application) {

    private val profile = mutableMapOf<String, String>()
    private val events = ArrayDeque<Pair<String, Map<String, String>>>()

    @Volatile
    private var enabled: Boolean = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    fun setProfileValue(property: String, value: String) {
        if (!enabled) return
        synchronized(profile) { profile[property] = value }
    }

    fun getProfileValue(property: String): String? = synchronized(profile) { profile[property] }

    /** Records the event locally (the last 50 are kept); a disabled client drops it. */
    fun createEvent(eventType: String, properties: Map<String, String>) {
        if (!enabled) return
        synchronized(events) {
            events.addLast(eventType to properties.toMap())
            while (events.size > 50) events.removeFirst()
        }
    }

    fun getRecordedEvents(): List<Pair<String, Map<String, String>>> = synchronized(events) { events.toList() }
}

object BlueConicClientFactory {
    private var instance: BlueConicClient? = null

    /** One client per process. */
    @JvmStatic
    @Synchronized
    fun getInstance(application: Application): BlueConicClient =
        instance ?: BlueConicClient(application).also { instance = it }
}
