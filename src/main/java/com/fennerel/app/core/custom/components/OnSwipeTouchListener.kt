/*
 * Touch listener that feeds every event to a GestureDetector and maps taps, long presses and
 * flings onto overridable no-op callbacks. A fling counts as a swipe only along its dominant axis,
 * and only when both distance and speed pass their thresholds. Subclasses override just the
 * callbacks they need.
 */
package com.fennerel.app.core.custom.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
open class OnSwipeTouchListener(c: Context?) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    private inner class GestureListener : SimpleOnGestureListener() {
        /**
         * Claiming the down event makes onTouch return true, so the view keeps receiving the
         * gesture's later events.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick()
            return super.onDoubleTap(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // This also fires on the first tap of a double tap, so a double tap calls onClick
            // before onDoubleClick.
            onClick()
            return super.onSingleTapUp(e)
        }

        override fun onLongPress(e: MotionEvent) {
            onLongClick()
            super.onLongPress(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A null start event is treated as starting at 0.
                val diffY = e2.y - (e1?.y ?: 0.0f)
                val diffX = e2.x - (e1?.x ?: 0.0f)
                // Example: diffX 150, diffY -40 and velocityX 300 give onSwipeRight; a diffX of 80
                // gives nothing because it is under the threshold.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Reports false whether or not a swipe was recognised.
            return false
        }
    }

    open fun onClick() {}
    open fun onDoubleClick() {}
    open fun onLongClick() {}
    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}

    companion object {
        /**
         * Distance threshold in pixels; the velocity threshold is in pixels per second.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    init {
        gestureDetector = GestureDetector(c, GestureListener())
    }
}
