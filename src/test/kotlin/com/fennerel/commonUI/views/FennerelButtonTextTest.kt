package com.fennerel.commonUI.views

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.fennerel.commonUI.FakeStringsRepository
import com.fennerel.commonUI.R
import com.fennerel.repository.StringsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Where a FennerelButton laid out in XML takes its text from, and which styles it accepts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FennerelButtonTextTest {
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_Light)

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<StringsRepository> { FakeStringsRepository(context, mapOf("close" to "Stäng")) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun button(vararg attributes: Pair<Int, String>): FennerelButton {
        val attrs = Robolectric.buildAttributeSet().apply {
            attributes.forEach { (attr, value) -> addAttribute(attr, value) }
        }.build()
        return FennerelButton(context, attrs)
    }

    @Test
    fun a_string_resource_as_text_is_looked_up_in_the_cms_by_its_name() {
        assertEquals("Stäng", button(R.attr.tbText to "@string/close").getTitle())
    }

    @Test
    fun a_literal_text_is_shown_as_written() {
        assertEquals("Pay now", button(R.attr.tbText to "Pay now").getTitle())
    }

    @Test
    fun a_style_that_is_no_button_style_is_rejected() {
        assertThrows(IllegalArgumentException::class.java) {
            button(R.attr.tbStyle to "@style/H1")
        }
    }
}
