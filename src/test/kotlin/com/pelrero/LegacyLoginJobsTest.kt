/*
 * Drives the older program's landing and login pages the way a user does. Each test starts the
 * program, taps through the pages, and then checks the screen reached, the requests the backend
 * recorded, or the intents handed to other apps. The BankID tests have BankIdApp sign for a user,
 * so that the app's own waiting on the order can finish the login.
 */
package com.pelrero

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.fennerel.device.BankIdApp
import com.fennerel.selfservice.R
import com.pelrero.pages.login.LoginActivity
import com.pelrero.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The older program: the start and the ways in. */
class LegacyLoginJobsTest : LegacyProgramTest() {

    @Test fun `splash loads the CMS, shows the landing page, and next time goes straight to the logged-in user`() {
        start()
        assertTrue("${device.activity}", device.waitUntil { device.activity is LoginActivity })
        seen("Get a password")
        // The landing page is expected only after both CMS requests, the checksum and the content,
        // have been made.
        assertTrue(calls().containsAll(listOf("GET /legacy/cms/checksum", "GET /legacy/cms")))

        logIn(remember = true)
        device.close()
        // Clearing the recorded requests before the second start leaves only that start's calls to
        // check. The missing basic-auth POST shows the remembered user was restored without a new
        // login.
        backend.requests.clear()
        start()
        seen("Last updated")
        assertTrue(device.activity is MainActivity)
        assertTrue("no new login: ${calls()}", "POST /legacy/auth/basic" !in calls())
    }

    @Test fun `register-or-login leads to the password page and to the login page`() {
        start()
        device.tap("Get a password")
        seen("Write PASSWORD in the message.")
        device.tap("Log in")
        seen("Log in with your phone number and password.")
    }

    @Test fun `password by SMS hands the SMS app a message to the password number`() {
        start()
        device.tap("Get a password")
        device.tap("Send SMS")
        // The SMS intent is waited for among the intents sent outside the app before the last one
        // is read.
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.action == Intent.ACTION_SENDTO } })
        val sms = device.outside.last()
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The message goes to 72000 with PASSWORD as its body.
        assertEquals("smsto:72000", sms.dataString)
        assertEquals("PASSWORD", sms.getStringExtra("sms_body"))
    }

    @Test fun `choosing the login method switches between BankID and password`() {
        start()
        device.tap("Log in")
        // The pager gets its adapter only once the login page has built its sections, so the test
        // waits for it before reading the pager.
        assertTrue("${device.texts()}", device.waitUntil { device.activity.findViewById<ViewPager>(R.id.vp_sections)?.adapter != null })
        val pager = device.activity.findViewById<ViewPager>(R.id.vp_sections)!!
        // There are two pages: BankID at index 0, where the pager starts, and password at index 1.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        device.tap("Password", 1)  // the tab
        device.waitUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
        device.tap("BankID", 1)  // the tab
        device.waitUntil { pager.currentItem == 0 }
        assertEquals(0, pager.currentItem)
    }

    @Test fun `log in with password opens the main shell with the backend's subscription`() {
        loginWithPassword()
        assertTrue(device.activity is MainActivity)
        seen("070-123 45 67")
        seen("Fennerel Mobil 20 GB")
        assertTrue(calls().containsAll(listOf("POST /legacy/auth/basic", "GET /legacy/subscription", "GET /legacy/usageinfo")))
    }

    @Test fun `BankID on this device opens the BankID app and logs in once it has signed`() {
        start()
        device.tap("Log in")
        device.tap("Open BankID")
        assertTrue("${device.outside}", device.waitUntil { device.openedOutside != null })
        val opened = device.openedOutside!!
        assertEquals(BankIdApp.PACKAGE, opened.`package`)
        // The autostart token in the opened URI must equal the one the backend issued last, which
        // ties the BankID app's signing to this login's order.
        assertEquals(backend.lastBankIdToken, opened.data!!.getQueryParameter("autostarttoken"))
        BankIdApp.sign(device, ANNA)
        seen("Last updated")
        assertTrue(device.activity is MainActivity)
        seen("070-123 45 67")
    }

    @Test fun `BankID on another device opens an order for the personal number typed`() {
        start()
        device.tap("Log in")
        device.tap("BankID on another device")
        device.type("Personal identity number", ERIK)
        device.tap("Continue")
        device.waitUntil { backend.state.bankIdOrders.isNotEmpty() }
        // Continue creates the order, and the latest order must carry the personal number typed.
        assertEquals(ERIK, backend.state.bankIdOrders.values.lastOrNull()?.personalNumber)
        BankIdApp.sign(device, ERIK)
        seen("Last updated")
        seen("070-987 65 43")
    }

    @Test fun `waiting for BankID polls until the order is signed`() {
        start()
        device.tap("Log in")
        device.tap("BankID on another device")
        device.type("Personal identity number", ANNA)
        device.tap("Continue")
        seen("Waiting for BankID")
        val order = backend.state.bankIdOrders.values.last()
        // The order's poll count rising while the app stays on LoginActivity shows it keeps asking
        // until the order is signed.
        assertTrue("polled while pending", device.waitUntil { order.polls > 0 })
        assertTrue(device.activity is LoginActivity)
        BankIdApp.sign(device, ANNA)
        seen("Last updated")
        assertTrue(device.activity is MainActivity)
    }
}
