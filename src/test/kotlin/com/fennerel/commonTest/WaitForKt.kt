/*
 * Builds an Espresso action that, applied to the root view, keeps the main looper running for at
 * least the given milliseconds, so pending UI work can proceed during the pause instead of the
 * thread sleeping.
 */
@file:JvmName("WaitForKt")

package com.fennerel.commonTest

import android.view.View
import androidx.test.espresso.UiController
import androidx.test.espresso.ViewAction
import androidx.test.espresso.matcher.ViewMatchers.isRoot
import org.hamcrest.Matcher

/**
 * Wait for `millis`
 */
fun waitFor(millis: Long): ViewAction {
    return object : ViewAction {
        override fun getConstraints(): Matcher<View> {
            return isRoot()
        }

        override fun getDescription(): String {
            return "Wait for $millis milliseconds."
        }

        override fun perform(uiController: UiController, view: View?) {
            uiController.loopMainThreadForAtLeast(millis)
        }
    }
}
