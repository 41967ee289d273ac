/*
 * Checks LocaleManager against a Robolectric application whose resources are Swedish. A manager
 * built on the context reports the stored choice through getLocalLanguage (null when there is
 * none) and falls back to the JVM default language in language. setNewLocale stores a language and
 * returns a wrapped context, and a second manager on the same context then reads that choice back.
 */
package com.fennerel.commonCore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app language: the device language until the user picks one, then the picked one, kept across
 * restarts and applied to every context the app wraps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sv-rSE")
class LocaleManagerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var defaultLocale: java.util.Locale

    /**
     * setNewLocale also changes the JVM default locale (checked below with "en"), so it is saved
     * here and restored after each test; otherwise later tests in the same JVM would start in
     * English.
     */
    @Before
    fun keepDefault() {
        defaultLocale = java.util.Locale.getDefault()
    }

    @After
    fun restoreDefault() {
        java.util.Locale.setDefault(defaultLocale)
    }

    @Test
    fun withoutAChoiceTheDeviceLanguageIsUsed() {
        val manager = LocaleManager(context)

        assertNull(manager.getLocalLanguage())
        assertEquals(java.util.Locale.getDefault().language, manager.language)
        // Nothing to apply: the context is handed back as it is.
        assertSame(context, manager.setLocale(context))
        // With no stored choice, the "sv-rSE" qualifiers alone make the context's resources map to
        // the app's SWEDISH entry.
        assertEquals(Locale.SWEDISH, LocaleManager.getLocalLocale(context.resources))
    }

    @Test
    fun aChosenLanguageIsAppliedAndSurvivesARestart() {
        val wrapped = LocaleManager(context).setNewLocale(context, Locale.ENGLISH.value)

        assertEquals("en", LocaleManager.getLocale(wrapped.resources).language)
        assertEquals(Locale.ENGLISH, LocaleManager.getLocalLocale(wrapped.resources))
        assertEquals("en", java.util.Locale.getDefault().language)

        // A new process reads the stored choice.
        val afterRestart = LocaleManager(context)
        assertEquals("en", afterRestart.getLocalLanguage())
        assertEquals("en", afterRestart.language)
        assertEquals("en", LocaleManager.getLocale(afterRestart.setLocale(context).resources).language)
    }

    @Test
    fun languagesOutsideTheAppsAreNotMapped() {
        // "de" is still applied to the wrapped context, but getLocalLocale finds no app entry for
        // it and gives null, just as Locale.fromValue does.
        val wrapped = LocaleManager(context).setNewLocale(context, "de")

        assertNull(LocaleManager.getLocalLocale(wrapped.resources))
        assertNull(Locale.fromValue("de"))
        assertEquals(Locale.SWEDISH, Locale.fromValue("sv"))
    }
}
