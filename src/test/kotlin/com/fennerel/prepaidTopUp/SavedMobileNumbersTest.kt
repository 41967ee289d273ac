/*
 * Builds a real PrepaidTopUpsRepository on a SharedPreferences-backed AppPreferenceUtils and a
 * proxy Session whose user the test can switch. It then checks the saved-number list against that
 * user. The proxy answers only getUser; any other Session call throws, so a test fails loudly if
 * the repository needs more from the session.
 */
package com.fennerel.prepaidTopUp

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fennerel.commonConst.Version
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.domain.api.User
import com.fennerel.repository.CommonRepository
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The numbers a user has topped up before are kept per user: saved as a list, read back for the
 * same user only, and cleared on request.
 */
@RunWith(RobolectricTestRunner::class)
class SavedMobileNumbersTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val preferences = AppPreferenceUtils(
        application.getSharedPreferences("saved-numbers-test", Context.MODE_PRIVATE), Gson(), Json
    )
    /**
     * Mutable so a test can change who is signed in between calls; the proxy reads it again on
     * every getUser.
     */
    private var user: User? = User(id = "42")

    /** Only the signed-in user is read from the session here. */
    private val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
        if (method.name == "getUser") user else throw UnsupportedOperationException(method.name)
    } as Session

    private val version = Version("1.0", 1)
    /**
     * Real dispatchers are passed in, but the repository's save, get and clear are called
     * directly, without coroutines.
     */
    private val repository = PrepaidTopUpsRepository(
        application, version, preferences, session,
        CommonRepository(AppDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default), AppCoroutineScope(), version)
    )

    @Test
    fun numbersAreKeptPerUserUntilCleared() {
        // Nothing saved yet reads as null, not as an empty list.
        assertNull(repository.getSavedMobileNumbers())

        repository.saveMobileNumbers(listOf("0701234567", "0739876543"))
        assertEquals(listOf("0701234567", "0739876543"), repository.getSavedMobileNumbers())

        // User 7 must not see the numbers saved for user 42.
        user = User(id = "7")
        assertNull(repository.getSavedMobileNumbers())

        user = User(id = "42")
        // Clearing works on the current user, so the test switches back to 42 first.
        repository.clearSavedMobileNumbers()
        assertNull(repository.getSavedMobileNumbers())
    }

    @Test
    fun aStoredValueThatIsNoListReadsAsNone() {
        // Writes a plain string under the key the repository is expected to use:
        // "saved_mobile_number" followed by the user id. Reading it back must give null rather
        // than throw.
        preferences.save("saved_mobile_number42", "0701234567")

        assertNull(repository.getSavedMobileNumbers())
    }
}
