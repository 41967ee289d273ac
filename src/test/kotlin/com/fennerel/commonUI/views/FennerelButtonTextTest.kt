/*
 * Builds each FennerelButton from a Robolectric attribute set, as an XML layout would. A Koin
 * module supplies a fake strings repository whose only CMS text is the one for "close". Koin is
 * started before each test and stopped after it, because startKoin fails while a container is
 * already running. The last test measures and lays out the button, then reads the inner button's
 * text layout, insets, text colour and background tint.
 */
package com.fennerel.commonUI.views

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.fennerel.commonUI.FakeStringsRepository
import com.fennerel.commonUI.R
import com.fennerel.repository.StringsRepository
import org.junit.After
import android.view.View
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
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
 * Where a FennerelButton laid out in XML takes its text from, which styles it accepts, and where
 * its label is drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FennerelButtonTextTest {
    /**
     * Wraps the application context in the light app theme, so the button's styled attributes and
     * colours resolve as they do in the app.
     */
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_Light)

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                // Only "close" has a CMS text; every other string name falls back to its bundled
                // resource.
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
        // Passes only if the button looks up the CMS by the resource's entry name, because the map
        // holds "Stäng" under close.
        assertEquals("Stäng", button(R.attr.tbText to "@string/close").getTitle())
    }

    @Test
    fun a_literal_text_is_shown_as_written() {
        assertEquals("Pay now", button(R.attr.tbText to "Pay now").getTitle())
    }

    @Test
    fun a_style_that_is_no_button_style_is_rejected() {
        assertThrows(IllegalArgumentException::class.java) {
            // H1 is not a button style, so the constructor is expected to throw while it reads the
            // attribute.
            button(R.attr.tbStyle to "@style/H1")
        }
    }

    @Test
    fun the_label_is_centred_inside_the_pill_in_a_readable_colour_and_disabled_looks_different() {
        val fennerelButton = button(R.attr.tbText to "Next")
        // The width is fixed at exactly 360 px and the height is left unbounded, so the button
        // picks its own height. layout then fixes the bounds that the label is checked against.
        fennerelButton.measure(
            View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        fennerelButton.layout(0, 0, fennerelButton.measuredWidth, fennerelButton.measuredHeight)
        val b = fennerelButton.button
        val top = b.totalPaddingTop
        val bottom = top + b.layout.height
        // The label's horizontal extent is the first line's left and right edges, shifted by the
        // inner button's total left padding.
        val left = b.totalPaddingLeft + b.layout.getLineLeft(0)
        val right = b.totalPaddingLeft + b.layout.getLineRight(0)
        // The label's rows must lie between the top and bottom insets, which is the drawn pill
        // rather than the whole view.
        assertTrue("label rows $top..$bottom outside the pill ${b.insetTop}..${b.height - b.insetBottom}",
            top >= b.insetTop && bottom <= b.height - b.insetBottom)
        // Centred means the gaps on both sides are equal, so left + right must equal the width
        // within 2 px. For example, width 300 with the line from 120 to 180 gives 300.
        assertTrue("label $left..$right not centred in 0..${b.width}", left > 0 && Math.abs(left + right - b.width) <= 2)

        // Reads the tint for the button's current drawable state, so calling it after disabling
        // gives the disabled entry. The 0 is the fallback colour when no state matches.
        fun pill() = b.backgroundTintList!!.getColorForState(b.drawableState, 0)
        val enabledText = b.currentTextColor
        val enabledPill = pill()
        // A ratio of 4.5:1 is the usual minimum contrast for normal-size text.
        assertTrue("label contrast", ColorUtils.calculateContrast(enabledText, enabledPill) >= 4.5)

        // Disabling the outer view is expected to reach the inner button, so both the text colour
        // and the tint must change.
        fennerelButton.isEnabled = false
        assertNotEquals("disabled label colour", enabledText, b.currentTextColor)
        assertNotEquals("disabled pill colour", enabledPill, pill())
    }
}
