/*
 * Espresso action that presses at the view's visible center and holds for 1.5 times the long-press
 * timeout. It then moves the finger down by 1.2 view heights in ten steps and ends the gesture
 * with a cancel event, not an up event.
 */
package com.fennerel.commonTest

import android.view.View
import android.view.ViewConfiguration
import androidx.test.espresso.UiController
import androidx.test.espresso.ViewAction
import androidx.test.espresso.action.GeneralLocation
import androidx.test.espresso.action.MotionEvents
import androidx.test.espresso.action.Press
import androidx.test.espresso.matcher.ViewMatchers
import org.hamcrest.Matcher

class LongPressDragAndDropAction :  ViewAction {
    override fun getConstraints(): Matcher<View> =  ViewMatchers.isDisplayed()

    override fun perform(uiController: UiController, view: View) {
        val from = GeneralLocation.VISIBLE_CENTER.calculateCoordinates(view)
        // For a view 100 px high centered at y 50, the drag target is y 170.
        val to = floatArrayOf(
            from[0],
            (from[1] + view.height * 1.2).toFloat()
        )

        val downMotionEvent = MotionEvents.sendDown(uiController, from, Press.FINGER.describePrecision()).down
        // Keeps the main thread looping while the finger is held, so the long press is recognized
        // before any movement.
        uiController.loopMainThreadForAtLeast((ViewConfiguration.getLongPressTimeout() * 1.5f).toLong())
        val smoothPoints = interpolate(from, to)

        for (smoothPoint in smoothPoints) {
            // If a move is not delivered, the gesture is cancelled and the action stops early.
            if(!MotionEvents.sendMovement(uiController, downMotionEvent, smoothPoint)) {
                MotionEvents.sendCancel(uiController, downMotionEvent)
                return
            }
        }
        MotionEvents.sendCancel(uiController, downMotionEvent)
    }

    override fun getDescription(): String = "Long press then drag down and finally drop"

    private fun interpolate(start: FloatArray, end: FloatArray): Array<FloatArray> {
        val segmentCount = 10
        val coordinates = Array(segmentCount) { FloatArray(2) }
        // Starting at 1 puts the first point one step past start and the last exactly at end; with
        // y from 50 to 170, point 1 is 62 and point 10 is 170.
        for (index in 1..segmentCount) {
            coordinates[index - 1][0] = start[0] + (end[0] - start[0]) * index / segmentCount
            coordinates[index - 1][1] = start[1] + (end[1] - start[1]) * index / segmentCount
        }
        return coordinates
    }
}
