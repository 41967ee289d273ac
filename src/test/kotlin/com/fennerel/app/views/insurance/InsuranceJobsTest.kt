package com.fennerel.app.views.insurance

import com.fennerel.app.AppJourney
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The customer's phone insurances and the insurance links, from the More tab, against the
 * backend stand-in.
 */
class InsuranceJobsTest : AppJourney() {

    private fun openInsurance() {
        startAndLogin()
        device.tap("More")
        check(device.waitFor("My insurances")) { "no More tab: ${device.texts()}" }
        device.tap("My insurances")
    }

    /** Each insurance shows its phone, price, dates and numbers; the link group's links are listed above. */
    @Test fun seeMyInsurances() {
        openInsurance()
        assertTrue("${device.texts()}", device.waitFor("Telefon Pro 14"))
        val shown = listOf("356789101234563", "FI-448812", "99", "Start date", "Commitment ends", "Mobilförsäkring", "Anmäl skada")
        device.waitUntil { shown.all { device.texts().any { t -> t.contains(it) } } }
        val texts = device.texts()
        shown.forEach { assertTrue("shows $it: $texts", texts.any { t -> t.contains(it) }) }
    }

    /** Without insurances the empty state offers the insurance page. */
    @Test fun noInsurances() {
        backend.state.customers.first { it.get("firstName").asString == "Anna" }.add("insurances", com.google.gson.JsonArray())
        openInsurance()
        assertTrue("${device.texts()}", device.waitFor("You have no insurance"))
        device.tap("Read about our insurances")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString.orEmpty().contains("insurance") } })
    }
}
