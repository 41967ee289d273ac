/*
 * Reads the displayed text of an Espresso-matched view by performing a custom ViewAction that
 * copies the TextView's text into a captured local. The local is returned after perform completes.
 */
package com.fennerel.commonTest

import android.view.View
import android.widget.TextView
import androidx.test.espresso.UiController
import androidx.test.espresso.ViewAction
import androidx.test.espresso.ViewInteraction
import androidx.test.espresso.matcher.ViewMatchers
import org.hamcrest.Matcher

fun getText(matcher: ViewInteraction): String {
    var text = ""
    matcher.perform(object : ViewAction {
        // Espresso rejects views that are not TextViews before perform runs, which keeps the cast
        // below from failing.
        override fun getConstraints(): Matcher<View>  = ViewMatchers.isAssignableFrom(TextView::class.java)

        override fun perform(uiController: UiController, view: View) {
            val tv = view as TextView
            text = tv.text.toString()
        }

        override fun getDescription(): String = "Text of the view"
    })

    return text
}
