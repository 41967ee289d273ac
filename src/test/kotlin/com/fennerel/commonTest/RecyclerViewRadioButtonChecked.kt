/*
 * Espresso assertion that finds a radio button by id inside the matched view and checks its
 * checked state against the expected Boolean.
 */
package com.fennerel.commonTest

import android.view.View
import androidx.annotation.IdRes
import androidx.test.espresso.NoMatchingViewException
import androidx.test.espresso.ViewAssertion
import androidx.test.espresso.matcher.ViewMatchers.assertThat
import com.google.android.material.radiobutton.MaterialRadioButton
import org.hamcrest.Matcher
import org.hamcrest.core.Is

class RecyclerViewRadioButtonChecked private constructor(
    private val matcher: Matcher<Boolean>,
    @IdRes private val radioButtonId: Int
) : ViewAssertion {
    override fun check(view: View?, noViewFoundException: NoMatchingViewException?) {
        // A missing view is rethrown unchanged so Espresso reports the original lookup failure.
        if (noViewFoundException != null) {
            throw noViewFoundException
        }
        val radioButton = view?.findViewById<MaterialRadioButton>(radioButtonId)

        // If no child has radioButtonId, the !! throws a NullPointerException rather than an
        // assertion error.
        assertThat(radioButton?.isChecked!!, matcher)
    }

    companion object {
        fun radioButtonChecked(@IdRes viewId: Int, expected: Boolean): RecyclerViewRadioButtonChecked {
            val matcher: Matcher<Boolean> = Is.`is`(expected)
            return RecyclerViewRadioButtonChecked(matcher, viewId)
        }
    }
}
