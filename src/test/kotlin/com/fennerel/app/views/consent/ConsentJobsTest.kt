package com.fennerel.app.views.consent

import com.blueconic.BlueConicClient
import com.fennerel.analytics.enums.TrackerType
import com.fennerel.analytics.providers.Tracker
import com.fennerel.app.AppJourney
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.repository.ConsentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** Job 3: giving and changing the privacy consents, and the app applying them to its analytics. */
class ConsentJobsTest : AppJourney() {

    private fun googleAnalytics() = GlobalContext.get().get<Tracker>(named(TrackerType.TRACKER_GOOGLE_ANALYTICS))

    @Test fun `the first login asks for consent, only necessary keeps analytics off, accepting all later in More turns it on`() {
        startToLogin()
        loginWithPassword()
        assertTrue(device.activity is ConsentActivity)
        device.tap("Only necessary")
        device.settle(500)
        assertTrue(device.activity is HomeActivity)
        assertTrue(app<ConsentRepository>().hasAnswered())
        assertFalse(app<ConsentRepository>().getConsents().analytics)
        assertFalse(googleAnalytics().isEnabled())
        assertFalse(app<BlueConicClient>().isEnabled())

        device.tap("More")
        device.tap("Manage consents")
        assertTrue(device.activity is ConsentActivity)
        device.tap("Accept all")
        device.settle(500)
        assertTrue(app<ConsentRepository>().getConsents().analytics)
        assertTrue(googleAnalytics().isEnabled())
        // BlueConic also needs its feature toggle, which the backend has off
        assertFalse(app<BlueConicClient>().isEnabled())
    }

    @Test fun `the consent settings store each switch`() {
        startToLogin()
        loginWithPassword()
        device.tap("Settings")
        device.toggle("Statistics")
        device.tap("Save choices")
        device.settle(500)
        val consents = app<ConsentRepository>().getConsents()
        assertEquals(listOf(false, true, false), listOf(consents.functional, consents.analytics, consents.marketing))
        assertTrue(googleAnalytics().isEnabled())
    }
}
