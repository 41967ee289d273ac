package com.fennerel.app.views.benefits

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fennerel.app.AppJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The benefits tab's job, from the launcher icon against the backend stand-in.
 */
class BenefitsJobsTest : AppJourney() {

    private fun goodies(personalNumber: String = ANNA_PERSONAL_NUMBER) = backend.state.customers
        .first { it.get("personalNumber")?.asString == personalNumber }.getAsJsonObject("goodies")

    private fun goodie(id: String) = goodies().getAsJsonArray("goodies").map { it.asJsonObject }.first { it.get("id").asString == id }

    private fun openBenefits() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.tap("Close")
        device.tap("Benefits")
        check(device.waitFor("Dubbel surf")) { "no benefits: ${device.texts()}" }
    }

    /** The tab lists the benefits and the family; a benefit is activated for the chosen subscription. */
    @Test fun seeAndActivateBenefit() {
        openBenefits()
        val shown = listOf("Benefits for your family", "Snabbare bredband", "Mobilt bredband", "Your family:", "Olle Lind", "Manage your family")
        device.waitUntil { shown.all { device.texts().any { t -> t.contains(it) } } }
        val texts = device.texts()
        shown.forEach {
            assertTrue("benefits tab shows $it: $texts", texts.any { t -> t.contains(it) })
        }
        device.tap("Dubbel surf")
        assertTrue(device.waitFor("Confirm subscription"))
        device.tap("Activate benefit")
        assertTrue(device.waitFor("Benefit activated"))
        val g = goodie("GD-1")
        assertEquals(true, g.get("active")?.asBoolean)
        assertEquals("46701234567", g.get("activeSubscriptionId").asString)
    }

    /** Opens the benefits tab and activates "Dubbel surf" until its success shows. */
    private fun activateDoubleSurf() {
        openBenefits()
        device.tap("Dubbel surf")
        assertTrue(device.waitFor("Confirm subscription"))
        device.tap("Activate benefit")
        assertTrue(device.waitFor("Benefit activated"))
    }

    /** The activation screen's view is made again (as when she comes back to it): the benefit is not activated a second time. */
    @Test fun aRecreatedActivationScreenActivatesOnce() {
        activateDoubleSurf()
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { it as? BenefitsTransactionFragment ?: find(it.childFragmentManager) }
        val screen = find((device.activity as FragmentActivity).supportFragmentManager)!!
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        device.settle(2000)
        assertTrue(device.waitFor("Benefit activated"))
        assertEquals("${backend.requests}", 1, backend.requests.count { it.startsWith("PUT") && it.contains("/goodies") })
    }

    /** A faster-broadband benefit names the speed it upgrades the fibre to, down and up, with its unit. */
    @Test fun broadbandBenefitNamesItsSpeed() {
        openBenefits()
        device.tap("Snabbare bredband")
        assertTrue(device.waitFor("Confirm subscription"))
        assertTrue("${device.texts()}", device.waitFor("Upgrade to 500/500 Mbit/s"))
    }

    /** After an activation the benefit shows as active and the others cannot be ordered until the change date. */
    @Test fun activeBenefitBlocksChangeUntilChangeDate() {
        activateDoubleSurf()
        device.tap("Close")
        assertTrue(device.waitFor("Your active benefit"))
        assertTrue("${device.texts()}", device.waitFor("There are no benefits to choose right now"))
    }
}
