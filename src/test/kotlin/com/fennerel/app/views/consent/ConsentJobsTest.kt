/*
 * Drives the consent screen through login and the More tab, then compares the answers stored in
 * ConsentRepository with whether the Google Analytics tracker and the BlueConic client are
 * enabled.
 */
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

/** Giving and changing the privacy consents, and the app applying them to its analytics. */
class ConsentJobsTest : AppJourney() {

    /**
     * The tracker is looked up again in Koin's global context under the Google Analytics qualifier
     * at each call.
     */
    private fun googleAnalytics() = GlobalContext.get().get<Tracker>(named(TrackerType.TRACKER_GOOGLE_ANALYTICS))

    @Test fun `the first login asks for consent, only necessary keeps analytics off, accepting all later in More turns it on`() {
        startToLogin()
        loginWithPassword()
        assertTrue("${device.activity}", waitForScreen<ConsentActivity>())
        device.tap("Only necessary")
        assertTrue("${device.activity}", waitForScreen<HomeActivity>())
        // hasAnswered is true even though "Only necessary" leaves analytics false, because an
        // answer is recorded either way.
        assertTrue(app<ConsentRepository>().hasAnswered())
        assertFalse(app<ConsentRepository>().getConsents().analytics)
        assertFalse(googleAnalytics().isEnabled())
        assertFalse(app<BlueConicClient>().isEnabled())

        device.tap("More")
        device.tap("Manage consents")
        assertTrue("${device.activity}", waitForScreen<ConsentActivity>())
        device.tap("Accept all")
        // These checks poll with waitUntil instead of reading once, since the change may land
        // after the tap returns.
        assertTrue(device.waitUntil { app<ConsentRepository>().getConsents().analytics })
        assertTrue(device.waitUntil { googleAnalytics().isEnabled() })
        // BlueConic also needs its feature toggle, which the backend has off
        assertFalse(app<BlueConicClient>().isEnabled())
    }

    @Test fun `the consent settings store each switch`() {
        startToLogin()
        loginWithPassword()
        device.tap("Settings")
        device.toggle("Statistics")
        device.tap("Save choices")
        // The three switches are ordered as functional, analytics, marketing. Turning on
        // Statistics alone should give false, true, false.
        fun consents() = app<ConsentRepository>().getConsents().let { listOf(it.functional, it.analytics, it.marketing) }
        device.waitUntil { consents() == listOf(false, true, false) }
        // The waitUntil result above is not asserted, so this assertion is what fails and shows
        // the actual list.
        assertEquals(listOf(false, true, false), consents())
        assertTrue(device.waitUntil { googleAnalytics().isEnabled() })
    }
}
