package com.fennerel.app.v2.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.fennerel.app.core.koin.appComponent
import com.fennerel.app.v2.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/**
 * Every binding class of the app (and of its modules soccerJuggle and commonUI) inflates its layout:
 * a layout whose root or looked-up views don't match what the binding casts or requires fails here.
 * The app's Koin graph runs, as the custom views take what they need from it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class LayoutsInflateTest(private val binding: String) {

    @Before
    fun startAppKoin() {
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(appComponent) }
    }

    @After
    fun stopAppKoin() = stopKoin()

    @Test
    fun inflates() {
        // an activity of the app's theme: layouts hosting fragments need its inflater
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.create().get()
        val inflater = activity.layoutInflater
        val parent = FrameLayout(activity)
        val type = Class.forName(binding)
        val threeArgs = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
        try {
            val result = if (threeArgs != null) threeArgs.invoke(null, inflater, parent, false)
            // a <merge> layout: its binding inflates into the parent it is given
            else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            assertNotNull(binding, result)
        } catch (e: InvocationTargetException) {
            throw AssertionError("$binding: ${e.targetException}", e.targetException)
        }
    }

    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun bindings(): List<String> {
            val root = File(R::class.java.getResource("R.class")!!.toURI()).parentFile.parentFile.parentFile.parentFile.parentFile
            return listOf("com/fennerel/app/v2/databinding", "com/fennerel/soccerJuggle/databinding", "com/fennerel/commonUI/databinding")
                .flatMap { dir -> root.resolve(dir).listFiles().orEmpty().map { "${dir.replace('/', '.')}.${it.name.removeSuffix(".class")}" } }
                .filter { it.endsWith("Binding") }
                .sorted()
        }
    }
}
