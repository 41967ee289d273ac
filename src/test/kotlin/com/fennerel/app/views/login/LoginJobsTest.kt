package com.fennerel.app.views.login

import android.webkit.WebView
import com.fennerel.app.AppJourney
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.device.BankIdApp
import com.fennerel.device.Sms
import com.fennerel.domain.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Logging in with BankID, number and password or the web login, logging in again, out, and losing the session. */
class LoginJobsTest : AppJourney() {

    private fun toLoginScreen() {
        startToLogin()
    }

    private fun calls() = backend.requests.map { it.substringBefore(" ->").substringBefore('?') }

    private fun reachesHome() {
        tapIfShown("Accept all", 10000)
        assertTrue("on screen: ${device.texts()}", waitForScreen<HomeActivity>())
        assertEquals("198503152384", app<Session>().user?.let { backend.state.customer(it.id)?.get("personalNumber")?.asString })
    }

    @Test fun `BankID on this device opens the BankID app with the order, and once signed the app is logged in`() {
        toLoginScreen()
        device.tap("Log in with BankID")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.component?.packageName == BankIdApp.PACKAGE } })
        val bankId = device.outside.last { it.component?.packageName == BankIdApp.PACKAGE }
        val token = bankId.data!!.getQueryParameter("autostarttoken")!!
        assertEquals(token, backend.lastBankIdToken)
        BankIdApp.sign(device, ANNA_PERSONAL_NUMBER)
        reachesHome()
        assertTrue(calls().contains("POST /rs/auth/bankid"))
        assertTrue(calls().any { it.startsWith("GET /rs/auth/bankid/") })
    }

    @Test fun `BankID on another device opens the order for the personal number, signed on the other device`() {
        toLoginScreen()
        device.tap("BankID on another device")
        device.type("Personal identity number", ANNA_PERSONAL_NUMBER)
        device.tap("Log in with BankID on another device")
        device.waitUntil { backend.state.bankIdOrders.isNotEmpty() }
        assertEquals(ANNA_PERSONAL_NUMBER, backend.state.bankIdOrders.values.lastOrNull()?.personalNumber)
        BankIdApp.sign(device, ANNA_PERSONAL_NUMBER)
        reachesHome()
    }

    @Test fun `a cancelled BankID order shows an error and leads back to the login`() {
        toLoginScreen()
        device.tap("BankID on another device")
        device.type("Personal identity number", ANNA_PERSONAL_NUMBER)
        device.tap("Log in with BankID on another device")
        BankIdApp.sign(device, ANNA_PERSONAL_NUMBER, sign = false)
        assertTrue(device.waitFor("The login failed. Please try again."))
        // the error banner above the BankID screen says it too
        device.waitUntil { device.texts().count { it == "The login failed. Please try again." } == 2 }
        assertEquals(device.texts().toString(), 2, device.texts().count { it == "The login failed. Please try again." })
        device.tap("Back to login")
        assertTrue(device.waitFor("Log in with BankID on another device"))
        assertNull(app<Session>().user)
    }

    @Test fun `mobile number and password log in, a wrong password is refused`() {
        toLoginScreen()
        device.tap("Mobile number and password")
        device.type("Mobile number", ANNA_PHONE)
        device.type("Password", "fel")
        device.tap("Log in")
        assertTrue(device.texts().toString(), device.waitFor("Wrong number or password."))
        device.settle(1000) // the button takes one tap a second
        device.type("Password", ANNA_PASSWORD)
        device.tap("Log in")
        reachesHome()
    }

    // 5: "Create a password" under the number login opens its screen, whose "Send SMS" writes the SMS to 4466 in the
    // phone's messaging app, and back leads to the form again
    @Test fun `create a password opens its screen from the number login`() {
        Sms.install(device)
        toLoginScreen()
        device.tap("Mobile number and password")
        device.tap("Create a password")
        assertTrue("on screen: ${device.texts()}", device.waitFor("Send SMS") && "Log in" !in device.texts())
        device.tap("Send SMS")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.action == android.content.Intent.ACTION_SENDTO } })
        assertEquals("4466", device.outside.last { it.action == android.content.Intent.ACTION_SENDTO }.getStringExtra("address"))
        device.back()
        assertTrue(device.waitFor("Create a password"))
    }

    @Test fun `the web login opens the login page the backend gives, with its session, closing it cancels`() {
        webLogin(true)
        startToLogin()
        device.waitFor("Log in")
        device.tap("Log in")
        device.waitUntil { loadedPage() != null }
        val page = loadedPage() ?: "none: ${device.texts()}"
        assertTrue(page, page.startsWith(backend.root + "ciam/login?state="))
        val state = page.substringAfter("state=")
        assertEquals("${backend.state.cookieName}=$state", app<Session>().sessionID)
        device.back()
        assertTrue(device.texts().toString(), device.waitFor("The login was cancelled."))
    }

    // 6: six taps on the login screen's logo turn the web login on, and it stays on once the user reopens the app; its
    // page logs in and sends the browser back to the app's return address (backend.ciamReturn, read from the app here)
    @Test fun `six taps on the logo turn the web login on, which stays after a restart`() {
        toLoginScreen()
        repeat(6) { device.tap("Mitt Fennerel") }
        assertTrue(device.texts().toString(), device.waitUntil { webLoginShown() })
        device.restart()
        assertTrue(device.texts().toString(), device.waitUntil { webLoginShown() })
        System.setProperty("backend.ciamReturn", webLoginReturn())
        device.tap("Log in")
        assertTrue(device.waitFor("Logga in"))
        device.type("Personnummer eller mobilnummer", ANNA_PHONE)
        device.type("Lösenord", ANNA_PASSWORD)
        device.tap("Logga in")
        reachesHome()
    }

    /** The login screen offers the web login's one button, not the choice of BankID or password. */
    private fun webLoginShown() = device.texts().let { t -> t.any { it.contains("Log in") } && "Choose how to log in" !in t }

    /** The page the web view on screen has loaded, if any. */
    private fun loadedPage(): String? {
        var found: WebView? = null
        fun walk(v: android.view.View) {
            if (v is WebView) found = v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(device.activity.window.decorView)
        return found?.let { shadowOf(it).lastLoadedUrl }
    }

    @Test fun `a link that needs a fresh login asks for BankID first, then opens`() {
        startAndLogin()
        device.tap("More")
        device.tap("My orders")
        assertTrue("${device.activity}", waitForScreen<ReloginActivity>())
        device.tap("Log in with BankID")
        BankIdApp.sign(device, ANNA_PERSONAL_NUMBER)
        // the link opens once the BankID screen's success animation has played
        device.waitUntil { device.outside.lastOrNull()?.dataString?.startsWith("https") == true }
        assertEquals("on screen: ${device.texts()}", "https://www.fennerel.example/mitt-fennerel/my-orders", device.outside.lastOrNull()?.dataString)
        assertTrue(backend.state.bankIdOrders.values.last().status == "complete")
    }

    @Test fun `logging out from More ends the session and shows the login`() {
        startAndLogin()
        device.tap("More")
        device.tap("Log out")
        device.tap("Log out") // the dialog's button, the last "Log out" on screen
        assertTrue(waitForScreen<LoginActivity>())
        // the app sends the logout on its own while it clears its session and shows the login (whether the call still
        // carries the session cookie is a race in the app: LogoutDialogFragment clears the session as the call starts)
        assertTrue(calls().toString(), device.waitUntil { "GET /rs/auth/logout" in calls() })
        assertNull(app<Session>().user)
    }

    @Test fun `an ended session (401) sends the user back to the login`() {
        startAndLogin()
        // the session runs out while the app stays open; a web page then opens the app at its subscriptions tab
        backend.state.sessions.values.forEach { it.ended = true }
        device.open("https://fennerel.page.link/?link=https%3A%2F%2Fwww.fennerel.example%2F%3Fpage%3Dsubscriptions&apn=com.fennerel.app.v2")
        assertTrue("on screen: ${device.activity}", waitForScreen<LoginActivity>())
        assertNull(app<Session>().user)
    }
}
