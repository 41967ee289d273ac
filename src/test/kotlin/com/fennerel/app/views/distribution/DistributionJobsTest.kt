package com.fennerel.app.views.distribution

import com.fennerel.app.AppJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Sharing the data of a subscription with the family subscriptions under it. */
@Config(qualifiers = "w400dp-h12000dp")
class DistributionJobsTest : AppJourney() {

    private fun limitOf(id: String): Long =
        backend.state.subscription("46701234567")!!.getAsJsonArray("limits").map { it.asJsonObject }
            .first { it.get("id").asString == id }.get("limit").asLong

    @Test fun turningOffAFamilyMembersShareTakesItsDataBack() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue("no share action: ${device.texts()}", device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue("no distribution screen: ${device.texts()}", device.waitFor("Olles mobil"))
        assertTrue(limitOf("46701234568") > 0)
        toggleRow("Olles mobil")
        device.tap("OK")
        device.waitUntil { limitOf("46701234568") == 0L }
        assertEquals(0L, limitOf("46701234568"))
    }

    @Test fun leavingWithoutChangesSendsNothing() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue(device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue(device.waitFor("Olles mobil"))
        device.tap("OK")
        device.settle(500)
        assertTrue("sent: ${backend.requests}", backend.requests.none { it.startsWith("PUT") && it.contains("data-distribution") })
    }

    @Test fun `a share slides no further than the 20 GB the plan has`() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue(device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue(device.waitFor("Olles mobil"))
        device.slide("Olles mobil", 100f)
        val shown = device.texts().map { it.trim() }
        assertTrue("on screen: $shown", "20 GB" in shown && "100" !in shown && "100 GB" !in shown)
    }
}
