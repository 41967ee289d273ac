package com.fennerel.app.views.hardware

import com.fennerel.app.AppJourney
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The hardware the customer rents, from the More tab, against the backend stand-in.
 */
class HardwareJobsTest : AppJourney() {

    private fun openHardware() {
        startAndLogin()
        device.tap("More")
        check(device.waitFor("My hardware")) { "no More tab: ${device.texts()}" }
        device.tap("My hardware")
    }

    /** Each device is listed with its installation date, serial number and address. */
    @Test fun seeMyDevices() {
        openHardware()
        assertTrue("${device.texts()}", device.waitFor("Fennerel Router F5"))
        val shown = listOf("Fennerel TV-box", "FR5-22831", "TVB-99112", "2023-04-02", "Storgatan 12, 111 22 Stockholm", "About your hardware")
        device.waitUntil { shown.all { device.texts().any { t -> t.contains(it) } } }
        val texts = device.texts()
        shown.forEach { assertTrue("shows $it: $texts", texts.any { t -> t.contains(it) }) }
    }

    /** A customer without hardware sees the empty state. */
    @Test fun noDevices() {
        backend.state.customers.first { it.get("firstName").asString == "Anna" }.add("hardware", com.google.gson.JsonArray())
        openHardware()
        assertTrue("${device.texts()}", device.waitFor("You have no hardware"))
    }
}
