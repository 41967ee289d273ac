// Device stand-in: the start of each program (README, "Start the programs"). A plain main() cannot start
// Robolectric, so Main runs one of these classes through JUnit; each starts the backend stand-in first.
package com.fennerel.device

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fennerel.backend.Backend
import com.fennerel.selfservice.application.FennerelApplication
import com.pelrero.pages.splash.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

private fun actions(): List<String> = System.getProperty("device.actions")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()

/** The app: the manifest's Application and launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDeviceRun {
    companion object {
        @JvmStatic @BeforeClass fun backend() { Backend.shared() }
    }

    @Test fun run() = Device().start().run(actions())
}

/** The older generation: its own Application and SplashActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FennerelApplication::class)
class LegacyDeviceRun {
    companion object {
        @JvmStatic @BeforeClass fun backend() { Backend.shared() }
    }

    @Test fun run() = Device().start(Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)).run(actions())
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
