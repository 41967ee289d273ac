// Device stand-in: the start of each program (README, "Start the programs"). A plain main() cannot start
// Robolectric, so Main runs one of these classes through JUnit; each starts the backend stand-in first.
package com.fennerel.device

import com.fennerel.app.MittFennerelApplication
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.fennerel.backend.Backend
import com.fennerel.selfservice.application.FennerelApplication
import com.pelrero.pages.splash.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import java.io.File
import kotlin.system.exitProcess

private fun actions(): List<String> = System.getProperty("device.actions")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()

/** A phone's build fingerprint. Robolectric's is "robolectric", by which the program's code and libraries tell a test. */
private const val FINGERPRINT = "generic/phone/phone:15/AP3A.241005.015/1:user/release-keys"

/** The app: the manifest's Application and launcher, its process started as a phone starts it. */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MittFennerelApplication::class, shadows = [PdfPages::class, PdfPages.Page::class, PlayServices::class,
    PlayServicesLocation::class, PlayServicesMapView::class, PlayServicesCameraUpdates::class, DeviceEuicc::class], qualifiers = "w400dp-h1200dp")
class AppDeviceRun {
    companion object {
        @JvmStatic @BeforeClass fun backend() { Backend.shared() }
        // the phone reports a phone's fingerprint from before the program's process starts: a program run is no test
        @JvmStatic @BeforeClass fun phone() { ShadowBuild.setFingerprint(FINGERPRINT) }
    }

    @Test fun run() {
        PhoneLocation.fix(ApplicationProvider.getApplicationContext())
        val device = Device()
        BankIdApp.install(device)
        PaymentPage.install(device)
        SwishApp.install(device)
        Sms.install(device)
        device.start().run(actions())
    }
}

/** The older generation: its own Application and SplashActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FennerelApplication::class, shadows = [PlayServices::class, LeakCanaryOff::class, PlayServicesLocation::class,
    PlayServicesMapView::class, PlayServicesCameraUpdates::class, DeviceEuicc::class], qualifiers = "w400dp-h2400dp")
class LegacyDeviceRun {
    companion object {
        @JvmStatic @BeforeClass fun backend() { Backend.shared() }
        // the phone reports a phone's fingerprint from before the program's process starts: a program run is no test
        @JvmStatic @BeforeClass fun phone() { ShadowBuild.setFingerprint(FINGERPRINT) }
    }

    @Test fun run() {
        LegacyProcess.start()
        PhoneLocation.fix(ApplicationProvider.getApplicationContext())
        val device = Device()
        BankIdApp.install(device)
        device.start(Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)).run(actions())
    }
}

/**
 * The BankID app on the phone, played by the backend stand-in. Action `bankid <personal number> [cancel]`: that
 * person's BankID signs (or cancels) the open order, in the app on this phone if the program opened it (which then
 * returns to the program), else on another device. The user waits (up to [Device.WAIT]) for the program to open the
 * app, or for the order to reach that person's BankID on the other device.
 */
object BankIdApp {
    const val PACKAGE = "com.bankid.bus"

    fun install(device: Device) {
        device.install(PACKAGE, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("bankid")
        })
        // the app finds BankID by its launch intent
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).addIntentFilterForActivity(
            ComponentName(PACKAGE, "$PACKAGE.MainActivity"), IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        device.actions["bankid"] = { arg -> sign(device, arg.substringBefore(' '), !arg.endsWith(" cancel")) }
    }

    /** Orders already signed here, so a later sign does not take an old autostart token. */
    private val used = mutableSetOf<Intent>()

    fun sign(device: Device, personalNumber: String, sign: Boolean = true) {
        fun opened() = device.openedOutside?.takeIf { it.`package` == PACKAGE }
        // the app opens BankID with its launch intent, not for a result, and polls the order meanwhile
        fun launched() = device.outside.lastOrNull { it.component?.packageName == PACKAGE }?.takeIf { it !in used }
        device.waitUntil { opened() != null || launched() != null || Backend.shared().bankIdOrderOpenFor(personalNumber) }
        val opened = opened()
        val started = opened ?: launched()?.also { used.add(it) }
        val token = started?.data?.getQueryParameter("autostarttoken")
        Backend.shared().bankIdSign(token ?: personalNumber, personalNumber, sign)
        if (opened != null) device.answer(if (sign) Activity.RESULT_OK else Activity.RESULT_CANCELED) else device.settle()
    }
}

/**
 * The payer's Swish app (on this phone or another), played by the backend stand-in. Action `swish approve` or
 * `swish cancel`: the payer approves (or cancels) the payment request the program opened last, once it is there (the
 * payer waits up to [Device.WAIT] for it).
 */
object SwishApp {
    fun install(device: Device) {
        device.actions["swish"] = { arg -> answer(device, arg.trim() != "cancel") }
    }

    fun answer(device: Device, approve: Boolean) {
        device.waitUntil { Backend.shared().openSwishPayment != null }
        Backend.shared().confirmSwish(Backend.shared().openSwishPayment ?: error("no payment request is open"), approve)
        device.settle()
    }
}

/**
 * The SMS the phone's user reads, sent by the backend stand-in. Action `sms <number>`: the user reads the newest SMS to
 * that number and types its code into the field that has the cursor. The phone's messaging app opens for a message the
 * program writes (`smsto:`), with its number and text.
 */
object Sms {
    const val PACKAGE = "com.android.messaging"

    fun install(device: Device) {
        device.install(PACKAGE, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
        device.actions["sms"] = { number ->
            val text = Backend.shared().sms(number.trim()).lastOrNull() ?: error("no SMS was sent to $number")
            println("-- SMS to $number: $text")
            device.type("", Regex("\\d{4,}").find(text)?.value ?: error("the SMS holds no code"))
        }
    }
}

/** usage: Main app|legacy [actions file] [screenshot dir] */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        val run = when (args.firstOrNull()) {
            "legacy" -> LegacyDeviceRun::class.java
            else -> AppDeviceRun::class.java
        }
        args.getOrNull(1)?.let { System.setProperty("device.actions", File(it).absolutePath) }
        args.getOrNull(2)?.let { System.setProperty("device.out", File(it).absolutePath) }
        val result = JUnitCore().apply { addListener(org.junit.internal.TextListener(System.out)) }.run(run)
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
