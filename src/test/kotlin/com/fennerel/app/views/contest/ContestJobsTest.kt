package com.fennerel.app.views.contest

import com.fennerel.app.AppJourney
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.FennerelButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The league contest, opened by the app's `contest` link, its entry sent to the backend. */
class ContestJobsTest : AppJourney() {
    /** The motivation field, by the hint it shows. */
    private val motivation = "Why should you win? (at most 200 characters)"


    /** A link to the app's `contest` page, as a campaign page or a message hands it to the phone. */
    private val contestLink = "https://fennerel.page.link/?link=https%3A%2F%2Fwww.fennerel.example%2F%3Fpage%3Dcontest&apn=com.fennerel.app.v2"

    /**
     * Opens the contest link: the app takes it in at its launcher, Home hands it on to the phone as the app's own
     * contest link, and the phone opens the screen whose intent filter takes that link.
     */
    private fun openContest() {
        startAndLogin()
        device.open(contestLink)
        assertTrue("on screen: ${device.activity} ${device.texts()}", device.waitFor("Enter the contest"))
        assertTrue("the account's contact details fill the form: ${device.texts()}", device.waitFor("Anna Lind"))
    }

    @Test fun `the contest link opens the contest form, the entry goes to the backend`() {
        openContest()
        device.type(motivation, "I never drop the ball")
        device.tap("I accept the contest rules")
        device.tap("Send")
        assertTrue("${backend.requests.takeLast(3)}", device.waitUntil { backend.state.contestEntries.isNotEmpty() })

        val entry = backend.state.contestEntries.single()
        assertEquals("Anna Lind", entry["name"].asString)
        assertEquals("I never drop the ball", entry["user_motivation"].asString)
        assertTrue("the form closes once the entry is in", device.waitUntil { device.activity !is ContestActivity })
    }

    @Test fun `the form names what is missing and sends nothing, the rules switch governs Send`() {
        openContest()
        device.type("Name", "")
        device.tap("I accept the contest rules")
        device.tap("Send")
        assertTrue("${device.texts()}", device.waitUntil { device.texts().containsAll(listOf("Enter your name", "Write why you should win, in fewer than 200 characters")) })
        assertTrue(backend.state.contestEntries.isEmpty())

        device.tap("I accept the contest rules")
        assertTrue("Send stays enabled", device.waitUntil { !device.activity.findViewById<FennerelButton>(R.id.send)!!.isEnabled })

        device.tap("Read the contest rules")
        assertTrue(device.waitFor("OK"))
        device.tap("OK")
        device.tap("Close")
        assertTrue("${device.activity}", device.waitUntil { device.activity !is ContestActivity })
        assertTrue(backend.state.contestEntries.isEmpty())
    }
}
