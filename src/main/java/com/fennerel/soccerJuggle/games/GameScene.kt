/*
 * Contract between a game and its view: it takes frame times, size and sprite touches, and exposes
 * sprites, score and background colour.
 */
package com.fennerel.soccerJuggle.games

import android.graphics.PointF

interface GameScene {
    var points: Int
    var dynamicSprites: List<Sprite>
    var staticSprites: List<Sprite>
    val backgroundColor: Int

    fun update(frameTimeNanos: Long)

    fun updateSize(size: PointF)

    fun resetTime()

    fun touched(sprite: Sprite, point: PointF)
}
