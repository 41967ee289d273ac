/*
 * Preset Espresso swipes along the horizontal centre of a view, each run fast with a finger press.
 */
package com.fennerel.commonTest

import androidx.test.espresso.action.GeneralSwipeAction
import androidx.test.espresso.action.Press
import androidx.test.espresso.action.Swipe

object SwipeActions {
    val swipeUp: GeneralSwipeAction = GeneralSwipeAction(
        Swipe.FAST,
        { view -> floatArrayOf((view.width / 2).toFloat(), (view.height - 1).toFloat()) },
        { view -> floatArrayOf((view.width / 2).toFloat(), 1f) },
        Press.FINGER
    )

    /**
     * Starts 100 pixels from the top, so on a view shorter than that the gesture moves upwards.
     */
    val swipeDown: GeneralSwipeAction = GeneralSwipeAction(
        Swipe.FAST,
        { view -> floatArrayOf(view.width / 2f, 100f) },
        { view -> floatArrayOf(view.width / 2f, view.height - 1f) },
        Press.FINGER
    )
}
