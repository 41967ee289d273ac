/*
 * Exercises the older program in Robolectric through the helpers of LegacyProgramTest, which gives
 * each test a fresh process. The UI tests start or log in, tap and type by visible text, and then
 * wait on screen texts or on the backend's request log. Each log entry reads like "POST /path ->
 * status". A few tests reach private presenter fields by reflection and call their methods
 * directly, so renaming those fields breaks the tests. The rest call small domain and view classes
 * (logging tags, date parsing, list spacers, data balances) with fixed values.
 */
package com.pelrero

import android.app.Application
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.fennerel.device.BankIdApp
import com.fennerel.selfservice.R
import com.fennerel.selfservice.application.FennerelApplication
import com.pelrero.data.balance.quota.Quota
import com.pelrero.data.common.Session
import com.pelrero.data.subscription.Subscription
import com.pelrero.data.tools.Logs
import com.pelrero.domain.DataBalance
import com.pelrero.domain.Topup
import com.pelrero.domain.time.TimeInstant
import com.pelrero.domain.utils.Formatting
import com.pelrero.list.items.common.SpaceListItem
import com.pelrero.pages.login.LoginActivity
import com.pelrero.pages.main.MainActivity
import com.pelrero.pages.main.MainPresenter
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsFragment
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsPresenter
import com.pelrero.pages.overview.subscription.usage.PrioTopupListItem
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules and error paths the older program's jobs rest on. */
class LegacyRulesTest : LegacyProgramTest() {

    /**
     * The password typed here differs from the one loginWithPassword uses by default, so the
     * basic-auth request is expected to answer 403. The test first waits for that entry in the
     * request log, because the error view can only change after the answer has arrived.
     */
    @Test fun `a wrong password is refused on the login page`() {
        start()
        device.tap("Log in")
        // Index 1 picks the second view with the text "Password", which is the tab and not the
        // input field.
        device.tap("Password", 1)
        device.type("Phone number", ANNA_PHONE)
        device.type("Password", "Vinter2024")
        device.tap("Log in")
        assertTrue("${backend.requests}", device.waitUntil { backend.requests.any { it.startsWith("POST /legacy/auth/basic -> 403") } })
        // The result of this wait is not checked; if the view never shows, the assertEquals below
        // fails and reports the actual visibility.
        device.waitUntil { device.activity.findViewById<View>(R.id.credentialsError)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, device.activity.findViewById<View>(R.id.credentialsError)!!.visibility)
        assertTrue(device.activity is LoginActivity)
    }

    /**
     * A personal number typed with hyphens must set the field's error and keep Continue disabled.
     * The plain 12-digit form must then enable Continue. The request log must contain no BankID
     * order, which shows the check runs in the app before any request.
     */
    @Test fun `a malformed personal number is refused before any BankID order`() {
        start()
        device.tap("Log in")
        device.tap("BankID on another device")
        device.type("Personal identity number", "1985-0315-2384")
        val continueButton = device.activity.findViewById<View>(R.id.btn_continue)!!
        // The error is read again on each call because it is set after typing, not at once; null
        // means no error is shown.
        fun error() = device.activity.findViewById<EditText>(R.id.et_personal_id)!!.error?.toString()
        device.waitUntil { error() != null }
        assertFalse(continueButton.isEnabled)
        assertEquals("Invalid personal identity number", error())
        device.type("Personal identity number", ANNA)
        assertTrue(device.waitUntil { continueButton.isEnabled })
        // calls() strips the query and the " -> status" part, so the entry is compared as a bare
        // method and path.
        assertFalse(calls().contains("POST /legacy/auth/bankId"))
    }

    /**
     * BankIdApp.sign with sign = false declines the order in the BankID app. The program must go
     * back to the login choices and clear the waiting text. A poll of that order must have been
     * answered with 409.
     */
    @Test fun `a BankID order cancelled in the BankID app ends on the login page`() {
        start()
        device.tap("Log in")
        device.tap("BankID on another device")
        device.type("Personal identity number", ANNA)
        device.tap("Continue")
        seen("Waiting for BankID")
        BankIdApp.sign(device, ANNA, sign = false)
        seen("BankID on another device")
        // seen only proves that the choice text has appeared; the waiting text can still be there
        // at that moment, so its absence is waited for separately.
        assertTrue(device.texts().toString(), device.waitUntil { !shows("Waiting for BankID") })
        assertTrue(device.activity is LoginActivity)
        assertTrue(device.waitUntil { backend.requests.any { it.contains("/legacy/auth/bankId/") && it.endsWith("-> 409") } })
    }

    /**
     * Every session on the backend is marked ended. The taps on Invoices and on the two numbers
     * then make the program fetch again with a dead session, and these fetches must be answered
     * with 403. The program must then offer "Log in".
     */
    @Test fun `an expired session asks the user to log in again`() {
        loginWithPassword()
        backend.state.sessions.values.forEach { it.ended = true }
        device.tap("Invoices")
        device.tap("070-123 45 67")
        device.tap("076-123 45 67")
        seen("Log in")
        assertTrue(device.waitUntil { backend.requests.any { it.endsWith("-> 403") } })
        // Index 1 picks the second view with the text "Log in".
        device.tap("Log in", 1)
        seen("Log in with your phone number and password.")
        // logInAgain skips the first "Log in" tap because the login page is already open at this
        // point.
        logInAgain()
        assertTrue(device.activity is MainActivity)
    }

    /**
     * With "remember" on, the password must be absent from the default shared preferences under
     * SAVED_PASSWORD, yet Session must still return it. So it is kept somewhere other than those
     * plain preferences.
     */
    @Test fun `a remembered password is kept out of the plain preferences and still fills in the login`() {
        loginWithPassword(remember = true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("SAVED_PASSWORD", null))
        assertEquals("Sommar2024", Session.getInstance(app).getPassword())
    }

    @Test fun `a subscription renamed elsewhere shows its new name once the program fetches it again`() {
        loginWithPassword()
        // 46701234567 is the international form of the default login number 0701234567. Only the
        // backend's copy of the subscription gets the alias; the program has not seen it yet.
        backend.state.subscription("46701234567")!!.addProperty("aliasChosenByUser", "Jobbmobil")
        // Closing the device and calling start again begins a new run of the program, which must
        // fetch the subscriptions anew and show the alias.
        device.close()
        start()
        seen("Jobbmobil")
    }

    @Test fun `disabled and verbose tags are off and fully on`() {
        Logs.disableTag("RulesQuiet")
        Logs.verboseTag("RulesLoud")
        assertFalse(Logs("RulesQuiet").isError())
        assertTrue(Logs("RulesLoud").isVerbose())
    }

    /**
     * The JVM default zone is set to one that is not UTC. In March, Stockholm is UTC+1, so reading
     * the Z time as local time would be off by one hour. The default zone is process-wide, so the
     * finally puts it back for later tests.
     */
    @Test fun `a date-time marked Z is read in UTC`() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"))
        try {
            assertEquals(Instant.parse("2024-03-01T10:00:00Z").toEpochMilli(), Formatting(null).getDateFromString("2024-03-01T10:00:00Z").time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test fun `the main shell selects the first subscription when none is stored and its picker opens`() {
        loginWithPassword()
        // mainPresenter is a private field of MainActivity and is read by reflection; renaming it
        // breaks this test.
        val presenter = MainActivity::class.java.getDeclaredField("mainPresenter").apply { isAccessible = true }.get(device.activity) as MainPresenter
        // An empty Bundle restores a model with no stored selection, so
        // updateAvailableSubscriptions has to choose a subscription itself.
        presenter.restoreModelFromArguments(Bundle())
        presenter.updateAvailableSubscriptions()
        device.waitUntil { presenter.model.selectedMsisdn != null }
        // Tapping the number shown in the action bar opens the subscription picker, which offers
        // "Add subscription".
        device.tap("070-123 45 67")
        seen("Add subscription")
    }

    @Test fun `balance details load again for the same subscription`() {
        loginWithPassword()
        tapShown("Current bill | 87.50 kr")
        seen("Balance details")
        // Counts the usage requests made for the number. A higher count after the direct load
        // shows the details were fetched again, not reused.
        fun loads() = backend.requests.count { "usageinfo?msisdn=46701234567" in it }
        val before = loads()
        // Walks the fragments recursively, including child fragments, because the details fragment
        // can sit inside another fragment; single() fails if none or more than one is found.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val fragment = fragments((device.activity as FragmentActivity).supportFragmentManager).filterIsInstance<BalanceDetailsFragment>().single()
        (BalanceDetailsFragment::class.java.getDeclaredField("balanceDetailsPresenter").apply { isAccessible = true }.get(fragment) as BalanceDetailsPresenter)
            .loadBalanceDetails()
        assertTrue("${backend.requests}", device.waitUntil { loads() > before })
    }

    @Test fun `the spacers grow from xsmall to xxl`() {
        val context = start().activity
        // Each factory renders onto a bare View, and the height set in its layout params is read.
        val heights = listOf(SpaceListItem::xsmall, SpaceListItem::small, SpaceListItem::medium, SpaceListItem::large, SpaceListItem::xl, SpaceListItem::xxl)
            .map { factory -> View(context).also { factory(context).onPostRenderView(it) }.layoutParams.height }
        // sorted().distinct() equals the list only if the heights strictly increase, so two equal
        // sizes fail as well as a wrong order.
        assertEquals(heights.sorted().distinct(), heights)
    }

    @Test fun `a prioritized top-up row drawn again counts down to its new top-up only`() {
        val context = start().activity
        // One row view is bound twice, the way a list row is reused.
        val row = View.inflate(context, R.layout.prio_topups_counter_list_item, null)
        fun render(days: Long) = PrioTopupListItem(context, Topup(Quota().apply {
            // The expiry is set 30 days from now with nanos cut off for the ISO format. Because
            // time has passed since then, 29 whole days remain.
            setExpireDate(LocalDateTime.now().plusDays(days).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
            // 1_073_741_824 bytes is 1 GiB, used as both the limit and the remaining amount.
            setLimit(BigDecimal(1_073_741_824)); setRemaining(BigDecimal(1_073_741_824))
        })).onPostRenderView(row)
        fun days() = row.findViewById<TextView>(R.id.prio_topups_counter_day)!!.text.toString()
        render(30)
        assertTrue(device.waitUntil { days() == "29" })
        render(10) // the list binds the row's view again, to a top-up that ends sooner
        // Days are shown with two digits, so 10 days ahead shows as "09".
        assertTrue(device.waitUntil { days() == "09" })
        // For 3 seconds the row must not go back to 29, so the countdown from the first binding
        // must no longer write to the view.
        assertFalse(device.waitUntil(3000) { days() == "29" })
    }

    @Test fun `a data balance counts used bytes past 2 GiB`() {
        // 5 GiB and 2 GiB give 3 GiB used, which is 3221225472 bytes. That is above Int.MAX_VALUE
        // (2147483647), so the result would be wrong if it passed through a 32-bit Int.
        assertEquals(3L * 1_073_741_824, DataBalance(5L * 1_073_741_824, 2L * 1_073_741_824).used())
    }

    @Test fun `a date-time with a negative offset is read at that offset`() {
        // 12:00 at -02:00 is 14:00 UTC, and 12:00 at +02:00 is 10:00 UTC. Checking both signs
        // catches an offset applied the wrong way round.
        assertEquals(TimeInstant(Instant.parse("2024-03-01T14:00:00Z").toEpochMilli()), TimeInstant("2024-03-01T12:00:00-02:00"))
        assertEquals(TimeInstant(Instant.parse("2024-03-01T10:00:00Z").toEpochMilli()), TimeInstant("2024-03-01T12:00:00+02:00"))
    }

    @Test fun `a new name for a subscription that is not shown leaves the shown one in the action bar`() {
        loginWithPassword()
        seen("070-123 45 67")
        // The stream of subscription name updates comes from the application's component, the same
        // object the main shell listens to.
        val names = (ApplicationProvider.getApplicationContext<Application>() as FennerelApplication).component.subscriptionNameUpdatesSubjectDelegate()
        // The rename is for the other number, not the one shown. For 3 seconds it must not appear,
        // the shown number must stay, and no usage fetch for that number may start.
        names.emit(Subscription().apply { setPhone("46761234567"); setAlias("Jobbmobil") })
        assertFalse(device.waitUntil(3000) { shows("Jobbmobil") })
        assertTrue(device.texts().toString(), shows("070-123 45 67"))
        assertFalse(backend.requests.any { "usageinfo?msisdn=46761234567" in it })
        // A rename of the shown number must then reach the action bar.
        names.emit(Subscription().apply { setPhone("46701234567"); setAlias("Privat") })
        seen("Privat")
    }

    /**
     * These are the steps of logIn after its first "Log in" tap, for when the login page is
     * already open.
     */
    private fun logInAgain() {
        device.tap("Password", 1)
        device.type("Phone number", ANNA_PHONE)
        device.type("Password", "Sommar2024")
        device.tap("Log in")
        seen("Last updated")
    }
}
