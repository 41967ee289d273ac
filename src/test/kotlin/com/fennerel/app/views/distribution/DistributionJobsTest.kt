package com.fennerel.app.views.distribution

import com.fennerel.app.AppJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Sharing the data of a subscription with the family subscriptions under it. */
@Config(qualifiers = "w400dp-h12000dp")
class DistributionJobsTest : AppJourney() {

    /**
     * Finds a family member's limit entry by id inside the limits array of subscription
     * 46701234567. A missing subscription or id throws instead of returning a default.
     */
    private fun limitOf(id: String): Long =
        backend.state.subscription("46701234567")!!.getAsJsonArray("limits").map { it.asJsonObject }
            .first { it.get("id").asString == id }.get("limit").asLong

    @Test fun turningOffAFamilyMembersShareTakesItsDataBack() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue("no share action: ${device.texts()}", device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue("no distribution screen: ${device.texts()}", device.waitFor("Olles mobil"))
        // Olle starts with a share above zero, so turning it off is a visible change to 0.
        assertTrue(limitOf("46701234568") > 0)
        toggleRow("Olles mobil")
        device.tap("OK")
        // The waitUntil result is not asserted here. If the change never lands, the assertEquals
        // below reports the actual value.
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
        // Gives any request half a second to be sent before checking that none went to
        // data-distribution. Without the wait, the check could pass before a request would have
        // been made.
        device.settle(500)
        assertTrue("sent: ${backend.requests}", backend.requests.none { it.startsWith("PUT") && it.contains("data-distribution") })
    }

    @Test fun `a share slides no further than the 20 GB the plan has`() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue(device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue(device.waitFor("Olles mobil"))
        // Slides Olle's row toward 100. The shown value must stop at 20 GB and show neither a bare
        // 100 nor 100 GB.
        device.slide("Olles mobil", 100f)
        val shown = device.texts().map { it.trim() }
        assertTrue("on screen: $shown", "20 GB" in shown && "100" !in shown && "100 GB" !in shown)
    }

    /** Opens data sharing for a family of Olle and ten more members, none of them with a limit set yet. */
    private fun openLargeFamily() {
        // The backend state is changed before login, so the app's first fetch already holds the
        // ten extra members. The %02d gives the copies ids 46701234601 to 46701234610, with
        // aliases Member 1 to Member 10.
        val olle = backend.state.subscription("46701234568")!!
        for (i in 1..10) backend.state.data.getAsJsonArray("subscriptions").add(olle.deepCopy().apply {
            addProperty("id", "467012346%02d".format(i))
            addProperty("aliasChosenByUser", "Member $i")
        })
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        // Scrolls at most eight times, each after a 1.5 s wait, until Share data shows.
        repeat(8) { if (!device.waitFor("Share data", 1500)) device.scroll() }
        device.tap("Share data")
        assertTrue(device.waitFor("Olles mobil"))
    }

    /** Scrolls down to the last member, so the first rows leave the screen, then back up to the top. */
    private fun scrollToTheLastMemberAndBack() {
        repeat(8) { if (!device.waitFor("Member 10", 500)) device.scroll() }
        assertTrue("on screen: ${device.texts()}", device.waitFor("Member 10"))
        // Stops once the top row's plan name shows again, again after at most eight scrolls.
        repeat(8) { if (!device.waitFor("Fennerel Mobil 20 GB", 500)) device.scroll(up = true) }
    }

    /** A family member with no limit set yet keeps the limit she chose when the row scrolls away and back. */
    @Config(qualifiers = "w400dp-h500dp")
    @Test fun aNewLimitStaysWhenItsRowScrollsAwayAndBack() {
        openLargeFamily()
        // Member 1 sits below Olle's row, so one scroll brings it into view.
        device.scroll()
        assertTrue("on screen: ${device.texts()}", device.waitFor("Member 1"))
        toggleRow("Member 1")
        device.slide("Member 1", 5f)
        assertTrue("on screen: ${device.texts()}", device.texts().any { it.trim() == "5 GB" })
        scrollToTheLastMemberAndBack()
        // The helper ends back at the top, so Member 1 has to be scrolled to again.
        device.scroll()
        assertTrue("on screen: ${device.texts()}", device.waitFor("Member 1"))
        assertTrue("on screen: ${device.texts()}", device.texts().any { it.trim() == "5 GB" })
    }

    /** A changed limit is still saved after its row scrolls away and back. */
    @Config(qualifiers = "w400dp-h500dp")
    @Test fun aChangedLimitIsSavedAfterItsRowScrollsAwayAndBack() {
        openLargeFamily()
        device.slide("Olles mobil", 3f)
        assertTrue("on screen: ${device.texts()}", device.texts().any { it.trim() == "3 GB" })
        scrollToTheLastMemberAndBack()
        assertTrue("on screen: ${device.texts()}", device.waitFor("Olles mobil"))
        assertTrue("on screen: ${device.texts()}", device.texts().any { it.trim() == "3 GB" })
        device.tap("OK")
        // The backend holds the limit in bytes: the 3 GB shown is 3 × 1024 × 1024 × 1024 = 3 221
        // 225 472.
        device.waitUntil { limitOf("46701234568") == 3L * 1024 * 1024 * 1024 }
        assertEquals(3L * 1024 * 1024 * 1024, limitOf("46701234568"))
    }
}
