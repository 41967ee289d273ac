/*
 * Mutable state of one drawable item; the scene changes its position, speed and angle in place
 * each step.
 */
package com.fennerel.soccerJuggle.games

import android.graphics.Bitmap
import android.graphics.PointF

class Sprite(
    var position: PointF,
    var scale: Float = 1f,
    var speed: PointF = PointF(),
    var angle: Float = 0f,
    var rotationSpeed: Float = 0f,
    var pressForce: PointF = PointF(),
    var mass: Float = 0f,
    var zIndex: Int = 0,
    var bitmap: Bitmap
)
