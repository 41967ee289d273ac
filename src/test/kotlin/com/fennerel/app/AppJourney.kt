package com.fennerel.app

import com.fennerel.app.MittFennerelApplication
import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.backend.Backend
import com.fennerel.device.BankIdApp
import com.fennerel.device.Device
import com.fennerel.device.PdfPages
import com.fennerel.device.PhoneRunner
import com.fennerel.domain.SessionManagement
import com.google.gson.JsonPrimitive
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start shared by the app's job tests: one backend stand-in for the run, put back to its seed before each test;
 * a phone ([device]) with the BankID app on it; the app started from its launcher icon, through the first-run
 * screens and the login, onto Home.
 *
 * Use: `class MyJobsTest : AppJourney() { @Test fun x() { startAndLogin(); device.tap(...) } }`.
 */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MittFennerelApplication::class, shadows = [PdfPages::class, PdfPages.Page::class], qualifiers = "w400dp-h1200dp")
abstract class AppJourney {
    companion object {
        /** Seeded users (stubs/backend/.../backend-data.json). */
        const val ANNA_PERSONAL_NUMBER = "198503152384"
        const val ANNA_PHONE = "0701234567"
        const val ANNA_PASSWORD = "Sommar2024"
        const val ERIK_PERSONAL_NUMBER = "197708081232"
        const val ERIK_PHONE = "0709876543"
        const val ERIK_PASSWORD = "Vinter2024"

        @JvmStatic @BeforeClass fun startBackend() { Backend.shared() }
    }

    val backend: Backend get() = Backend.shared()
    lateinit var device: Device

    @Before fun phone() {
        backend.reset()
        device = Device()
        BankIdApp.install(device)
    }

    /** The app's process ends with the test (Koin is process-wide; the next test's Application starts it again). */
    @After fun endProcess() {
        device.close()
        stopKoin()
        SessionManagement.getInstance().reset()
    }

    /** An object of the running app's graph (Koin), e.g. `app<Session>()`. */
    inline fun <reified T : Any> app(): T = GlobalContext.get().get()

    /** The phone's user has allowed the app's notifications (so the first run does not ask). */
    fun allowNotifications() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The CMS switches the web login on or off (the app reads it at start). The seed has it off, so the app offers the
     * BankID and password login: the stand-in's web login page cannot hand its code back to the app (the app's return
     * address names the maker's product, which no file here may name).
     */
    fun webLogin(enabled: Boolean) {
        backend.state.data.getAsJsonObject("cms").getAsJsonObject("systemProperties").add("isCiamEnabled", JsonPrimitive(enabled))
    }

    /**
     * A link of the app's own scheme to [path] (a DeepLink id, e.g. "subscriptions"), as a page or a message hands it to
     * the phone. The scheme names the maker's product, so it stands only in `DeepLink.uriToDeeplinkPath`: it is read
     * there, as the build reads it for the manifest's intent filters.
     */
    fun appLink(path: String): String {
        val source = File("src/main/java/com/fennerel/app/push/DeepLink.kt").readText()
        val scheme = Regex("""fun uriToDeeplinkPath\b.*?"([a-z][a-z0-9+.-]*)" ->""", RegexOption.DOT_MATCHES_ALL).find(source)!!.groupValues[1]
        return "$scheme://$path"
    }

    /** The stand-in's campaign of [type] (the key by which a link asks for it). */
    fun campaign(type: String) = backend.state.data.getAsJsonArray("campaigns")
        .map { it.asJsonObject }.first { it.get("type").asString == type }

    /** The app's web-login return address, read from WebViewFragment as the app compares it; the login page sends the browser there. */
    fun webLoginReturn(): String {
        val source = File("src/main/java/com/fennerel/app/views/webview/WebViewFragment.kt").readText()
        return Regex("""startsWith\("([a-z][a-z0-9+.-]*ciam:/)"\)""").find(source)!!.groupValues[1]
    }

    /** Starts the app from its launcher icon. */
    fun start(): Device = device.start()

    /** Taps [text] if it shows within [ms]; true if it did. */
    fun tapIfShown(text: String, ms: Long = 3000): Boolean = device.waitFor(text, ms).also { if (it) device.tap(text) }

    /** First run, as a user who allows notifications: starts the app, approves the data-collection notice and skips the onboarding. */
    fun startToLogin(): Device {
        allowNotifications()
        start()
        // each first-run screen shows once the app has loaded what it needs (slow on a busy machine): wait for the login
        val end = System.currentTimeMillis() + 30000
        while (device.activity !is LoginActivity && System.currentTimeMillis() < end) {
            val texts = device.texts()
            when {
                texts.any { it.contains("I approve") } -> device.tap("I approve")
                texts.any { it == "Skip" } -> device.tap("Skip")
                else -> device.settle(100)
            }
        }
        return device
    }

    /** Waits until the screen on top is a [T] (true) or [ms] pass (false). */
    inline fun <reified T : Activity> waitForScreen(ms: Long = Device.WAIT): Boolean = device.waitUntil(ms) { device.activity is T }

    /**
     * First run, as a user who allows notifications: starts the app, approves the data-collection notice, skips the
     * onboarding, logs in with mobile number and password, accepts the consents, and returns once Home shows its
     * subscriptions tab.
     */
    fun startAndLogin(phone: String = ANNA_PHONE, password: String = ANNA_PASSWORD): Device {
        startToLogin()
        loginWithPassword(phone, password)
        tapIfShown("Accept all", 8000)
        assertTrue("Home shows: ${device.texts()}", waitForScreen<HomeActivity>())
        return device
    }

    /**
     * First run, as a user who allows notifications: starts the app, approves the data-collection notice, skips the
     * onboarding, logs in with BankID on this device as [personalNumber] (the BankID app on the phone signs the order),
     * accepts the consents, and returns once Home shows its subscriptions tab.
     */
    fun startAndLoginWithBankId(personalNumber: String = ANNA_PERSONAL_NUMBER): Device {
        startToLogin()
        check(device.waitFor("Log in with BankID")) { "no login screen: ${device.texts()}" }
        device.tap("Log in with BankID")
        BankIdApp.sign(device, personalNumber)
        tapIfShown("Accept all", 10000)
        assertTrue("Home shows: ${device.texts()}", waitForScreen<HomeActivity>())
        return device
    }

    /**
     * Flips the switch or check box of the list row that shows [label] (a row drawn with views), as a user taps the
     * control beside the row's text: the first shown one in the smallest part of the screen that holds both.
     */
    fun toggleRow(label: String) {
        fun shown(v: View, each: (View) -> Unit) {
            if (!v.isShown) return
            each(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), each)
        }
        fun control(v: View): CompoundButton? { var c: CompoundButton? = null; shown(v) { if (c == null && it is CompoundButton) c = it }; return c }
        fun text(): View? { var t: View? = null; shown(device.activity.window.decorView) { if (it is TextView && it !is CompoundButton && it.text.toString() == label) t = it }; return t }
        device.waitUntil { text() != null }
        var row: View = text() ?: error("no row '$label': ${device.texts()}")
        while (control(row) == null) row = row.parent as? View ?: error("no switch by '$label'")
        control(row)!!.performClick()
        device.settle()
    }

    /** On the login screen: picks the password login, types [phone] and [password] and logs in. */
    fun loginWithPassword(phone: String = ANNA_PHONE, password: String = ANNA_PASSWORD) {
        check(device.waitFor("Mobile number and password")) { "no login screen: ${device.texts()}" }
        device.tap("Mobile number and password")
        device.type("Mobile number", phone)
        device.type("Password", password)
        device.tap("Log in")
        device.waitFor("Accept all", 8000)
    }

    /** The Compose text [text] on screen is laid out on one line (a row title squeezed to no width stands a letter a line). */
    fun assertOnOneLine(text: String) {
        fun lines() = device.composeNodes(false).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?.let { node -> mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(it) }.singleOrNull()?.lineCount }
        device.waitUntil { lines() == 1 }
        assertEquals("lines of '$text'", 1, lines())
    }
}
