package com.fennerel.app.views.fennerel_life

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.fennerel.app.AppJourney
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The goodies flow. No screen of the current app opens its landing page (its actions are the old benefits
 * tab's, `action_benefitsFragment_to_*`), so the test puts it back at the start of the benefits tab, where the old
 * graph had it, and drives it from there against the backend stand-in.
 */
class FennerelLifeJobsTest : AppJourney() {

    private fun goodie(id: String) = backend.state.customers
        .first { it.get("personalNumber")?.asString == ANNA_PERSONAL_NUMBER }.getAsJsonObject("goodies")
        .getAsJsonArray("goodies").map { it.asJsonObject }.first { it.get("id").asString == id }

    private fun openLandingPage() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.tap("btnClose")
        device.tap("Benefits")
        val home = device.activity as HomeActivity
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.isVisible }
        val nav = host.navController
        (nav.graph.findNode(R.id.benefitsFragment) as FragmentNavigator.Destination)
            .setClassName(FennerelLifeLandingPageFragment::class.java.name)
        nav.navigate(R.id.benefitsFragment, null, navOptions { popUpTo(R.id.benefitsFragment) { inclusive = true } })
        device.settle()
        check(device.waitFor("Dubbel surf")) { "no goodies: ${device.texts()}" }
    }

    /** The landing page lists the goodies by level; a goodie is picked and activated. */
    @Test fun activateGoodie() {
        openLandingPage()
        assertTrue("landing page shows: ${device.texts()}", device.waitFor("Mobile + broadband"))
        device.tap("Dubbel surf")
        device.tap("Activate benefit")
        assertTrue("after activating: ${device.texts()}", device.waitFor("Done!"))
        assertEquals(true, goodie("GD-1").get("active")?.asBoolean)
    }
}
