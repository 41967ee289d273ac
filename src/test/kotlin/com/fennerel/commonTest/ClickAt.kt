/*
 * Builds an Espresso single-tap action at a point given as fractions of a view's size, sent as a
 * primary mouse button.
 */
package com.fennerel.commonTest

import android.view.InputDevice
import android.view.MotionEvent
import androidx.test.espresso.ViewAction
import androidx.test.espresso.action.CoordinatesProvider
import androidx.test.espresso.action.GeneralClickAction
import androidx.test.espresso.action.Press
import androidx.test.espresso.action.Tap

fun clickAt(percX: Float, percY: Float): ViewAction {
    return GeneralClickAction(
        Tap.SINGLE,
        CoordinatesProvider { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Fractions scale the width and height and are then offset by the view's screen
            // position, so (0.5, 0.5) on a 200×100 view at (10, 20) taps at (110, 70).
            val x = view.width * percX
            val y = view.height * percY
            floatArrayOf(location[0] + x, location[1] + y)
        },
        Press.FINGER,
        InputDevice.SOURCE_MOUSE,
        MotionEvent.BUTTON_PRIMARY
    )
}
