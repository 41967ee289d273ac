package com.fennerel.commonConst

import android.os.Build

object AppConstants {

    /**
     * True when the app runs inside a test environment (Robolectric) rather than on a device.
     */
    private val runsUnderTest: Boolean by lazy {
        runCatching { Build.FINGERPRINT == "robolectric" }.getOrDefault(false)
    }

    fun isTest(): Boolean = runsUnderTest
}
