package com.pelrero

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fennerel.backend.Backend
import com.fennerel.device.BankIdApp
import com.fennerel.device.Device
import com.fennerel.device.LeakCanaryOff
import com.fennerel.device.LegacyProcess
import com.fennerel.device.PlayServices
import com.fennerel.selfservice.application.FennerelApplication
import com.pelrero.pages.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import com.j256.ormlite.android.apptools.OpenHelperManager

/** The older program as the device runs it (README, "Start the programs"): its Application, SplashActivity, the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FennerelApplication::class, shadows = [PlayServices::class, LeakCanaryOff::class], qualifiers = "w400dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class LegacyProgramTest {
    companion object {
        const val ANNA = "198503152384"
        const val ANNA_PHONE = "0701234567"
        const val ERIK = "197708081232"

        @JvmStatic @BeforeClass fun backend() { Backend.shared() }
    }

    val backend: Backend get() = Backend.shared()
    lateinit var device: Device

    /**
     * Each test is a new process of the program: the Application is created on first use, after what a process keeps
     * and the JVM keeps from the test before is cleared: ORMLite's process-wide database helper (which points at the
     * previous test's database; the next one opened clears ORMLite's caches).
     */
    @Before fun freshProcess() {
        OpenHelperManager.setHelper(null)
        backend.reset()
    }

    /** The process ends with the test: its screens close, so that their work stops with them. */
    @After fun endProcess() {
        if (::device.isInitialized) device.close()
    }

    /** Starts the program from its launcher screen, on a phone with the BankID app. */
    fun start(): Device {
        if (!::device.isInitialized) device = Device().also { LegacyProcess.start(); BankIdApp.install(it) }
        device.start(Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java))
        // the splash screen stays until the CMS has loaded and the stored users are checked; the next screen is there
        // once the phone has drawn its window
        device.waitUntil { device.activity !is SplashActivity && device.activity.window.decorView.isAttachedToWindow }
        return device
    }

    /** From the start to the main shell, logged in with phone number and password. */
    fun loginWithPassword(phone: String = ANNA_PHONE, password: String = "Sommar2024", remember: Boolean = false): Device {
        start()
        return logIn(phone, password, remember)
    }

    /** From the landing page to the main shell, logged in with phone number and password. */
    fun logIn(phone: String = ANNA_PHONE, password: String = "Sommar2024", remember: Boolean = false): Device {
        tapShown("Log in")
        device.tap("Password", 1)  // the tab
        device.type("Phone number", phone)
        device.type("Password", password)
        if (remember) device.tap("Remember password")
        device.tap("Log in")
        seen("Last updated")
        return device
    }

    /** Taps [text] once it shows (content that loads from the backend). */
    fun tapShown(text: String) {
        seen(text)
        device.tap(text)
    }

    fun seen(text: String) {
        // the screen and the calls as they are once the wait has ended (a message argument is built before the wait)
        val shown = device.waitFor(text)
        assertTrue("'$text' did not show; on screen: ${device.texts()}; backend: ${backend.requests}", shown)
    }

    fun shows(text: String): Boolean = device.texts().any { it.contains(text) }

    /** The backend calls of the older program made so far ("GET /legacy/cms?..."), paths only. */
    fun calls(): List<String> = backend.requests.map { it.substringBefore(" -> ").substringBefore('?') }
}
