@file:JvmName("TestExtKt")

package com.fennerel.commonTest

import android.app.Application
import android.content.Context
import androidx.test.platform.app.InstrumentationRegistry

/**
 * important!
 * should be used instead of getting the context in test using
 * [androidx.test.platform.app.InstrumentationRegistry.getInstrumentation]#targetContext
 */
val testAppContext: Context by lazy {
    // Resolved once on first access and shared by every test in the process.
    InstrumentationRegistry.getInstrumentation().targetContext.applicationContext
}

/**
 * Throws ClassCastException if the application context is not an Application.
 */
val testApplication by lazy { testAppContext as Application }
