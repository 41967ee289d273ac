/*
 * Runs a one-ball juggling game. updateSize builds the bottom-aligned scenery and places the ball,
 * update advances it in four substeps per frame, and touched kicks it upward. Sprites are changed
 * in place, so whatever draws them reads their current state. Each substep moves the ball sideways
 * with damped wall bounces and downward under gravity, and any floor contact ends the game. The
 * touch count is the score and goes out through the GameViewState callback; updateSize must run
 * before update or touched has a ball to act on, and resetTime stops a pause from becoming one
 * huge step.
 */
package com.fennerel.soccerJuggle.games

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.fennerel.commonCore.ScreenUtils
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.views.SoccerJuggleViewState

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class SoccerJuggle(
    val context: Context,
) : GameScene {
    override var points: Int = 0
    override var staticSprites = listOf<Sprite>()
    override var dynamicSprites = listOf<Sprite>()
    override val backgroundColor = ContextCompat.getColor(context, R.color.lightGrey)

    private var rect = RectF()
    /**
     * Acceleration in world units per second squared, turned into pixels by scale; it starts at 3
     * and is set to 9.807 on game over.
     */
    private var gravity = 120f / 40
    /**
     * Fraction of speed kept after a wall or floor bounce.
     */
    private val damping = 0.75f
    /**
     * Milliseconds on the System.nanoTime clock, so frame times passed to update must use that
     * same clock.
     */
    private var lastTime = System.nanoTime() / 1_000_000

    /**
     * Touch count, reported as the score.
     */
    private var currentPoint = 0
    private var gameOver = false
    private var gameViewState: GameViewState? = null
    fun setGameViewState(gameViewState: GameViewState?) { this.gameViewState = gameViewState }

    private val background = BitmapFactory.decodeResource(context.resources, R.drawable.background)
    private val backgroundSpotlights = BitmapFactory.decodeResource(context.resources, R.drawable.background_spotlights)
    private val grassBack = BitmapFactory.decodeResource(context.resources, R.drawable.grass_back)
    private val grassFront = BitmapFactory.decodeResource(context.resources, R.drawable.grass_front)
    private val ballDeviceSize = 90f
    private val ballWorldSize = 0.22f
    /**
     * Draws the drawable into a 90dp square bitmap; if the drawable is null, the bitmap stays
     * blank.
     */
    private val ball = ContextCompat.getDrawable(context, R.drawable.football).let {
        val size = ScreenUtils.pxFromDp(context, ballDeviceSize).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        it?.setBounds(0, 0, canvas.width, canvas.height)
        it?.draw(canvas)
        bitmap
    }
    /**
     * Pixels per world unit: the bitmap width spread over a 0.22-unit ball, so 270 px gives about
     * 1227.
     */
    private val scale = ball.width / ballWorldSize

    override fun updateSize(size: PointF) {
        rect = RectF(0f, 0f, size.x, size.y)
        // Each layer is scaled to the view width and, except the spotlights, aligned to the
        // bottom: a 1000x500 bitmap on a 1080x1920 view gets scale 1.08 and top 1920 - 540 = 1380.
        // The front grass has zIndex 2 so it covers the ball.
        staticSprites = listOf(
            Sprite(
                position = PointF(0f, rect.height() - (background.height * size.x) / background.width),
                scale = size.x / background.width,
                bitmap = background
            ), Sprite(
                position = PointF(0f, ScreenUtils.pxFromDp(context, -30f)),
                scale = size.x / backgroundSpotlights.width,
                bitmap = backgroundSpotlights
            ), Sprite(
                position = PointF(0f, rect.height() - (grassBack.height * size.x) / grassBack.width),
                scale = size.x / grassBack.width,
                bitmap = grassBack
            ), Sprite(
                position = PointF(0f, rect.height() - (grassFront.height * size.x) / grassFront.width),
                scale = size.x / grassFront.width,
                bitmap = grassFront,
                zIndex = 2,
            )
        )
        // Every call replaces the ball, centred and launched upward at 1000 px/s.
        dynamicSprites = listOf(
            Sprite(
                position = PointF(rect.centerX() - ball.width / 2, rect.centerY() - ball.height / 2),
                speed = PointF(0f, -400f * 2.5f),
                angle = 0f,
                rotationSpeed = 10f,
                pressForce = PointF(0f, 0f),
                mass = 0.45f,
                bitmap = ball,
                zIndex = 1
            )
        )
    }

    override fun update(frameTimeNanos: Long) {
        // A frame 16 ms after the last gives delta 0.016 s and four substeps of 0.004 s, so each
        // edge check sees a smaller move.
        val now = frameTimeNanos / 1_000_000
        val delta = (now - lastTime) / 1000f
        val parts = 4
        for (i in 0 until parts) {
            dynamicSprites.forEach { updateSprite(it, delta / parts) }
        }
        lastTime = now
    }

    private fun updateSprite(item: Sprite, diff: Float) {
        // Uses the rotation speed from the previous substep, because updateXPosition then replaces
        // it with the horizontal speed.
        item.angle += item.rotationSpeed * diff
        updateXPosition(item, diff)
        updateYPosition(item, diff)
    }

    private fun updateXPosition(item: Sprite, diff: Float) {
        val maxX = rect.width()
        val width = item.bitmap.width
        val v = item.speed.x * diff

        // Right wall: with maxX 1000, width 100, x 890 and v 20 the test reaches 1010, x becomes
        // 860, and the speed flips leftward at 75%.
        if (item.position.x + v + width >= maxX) {
            item.position.x -= maxX - item.position.x - width + v
            item.speed.x = -abs(item.speed.x) * damping
        } else if (item.position.x + v <= 0) {
            item.position.x += max(v + item.position.x, 0f)
            item.speed.x = abs(item.speed.x) * damping
        } else {
            // Slight drag, applied only while the ball is clear of the walls.
            item.speed.x -= item.speed.x * 0.00005f
            item.position.x += v
        }
        item.rotationSpeed = item.speed.x
    }

    private fun updateYPosition(item: Sprite, diff: Float) {
        val maxY = rect.height()
        val height = item.bitmap.height
        // Mass cancels, so every sprite falls alike: gravity 3, scale 1000 and diff 0.004 add 12
        // px/s per substep.
        val dy = (item.mass * gravity * scale) / item.mass * diff
        item.speed.y += dy
        val v = item.speed.y * diff
        if (item.position.y + v + height >= maxY) {
            // Overshoot past the floor; the ball is lifted by it, and its speed is reversed and
            // damped, with a share of this substep's gravity added back.
            val fraction = abs(maxY - item.position.y - height - v)
            item.position.y -= fraction
            item.speed.y = -abs(item.speed.y) * damping + dy * (fraction / v)

            if (item.speed.y > -50f) {
                gravity = 0f
            }
            // Runs on every floor contact; gameOver reports only the first.
            gameOver()
        } else {
            item.position.y += v
        }
    }

    override fun resetTime() {
        lastTime = System.nanoTime() / 1_000_000
    }

    override fun touched(sprite: Sprite, point: PointF) {
        if (gameOver) return
        // The kick is 1.1 times the current gravity, negative so it points up, and mass cancels
        // again: gravity 3 with scale 1000 gives factor -3300.
        val factorBase = -(gravity + (0.1f * gravity))
        val factor = sprite.mass * factorBase * scale / sprite.mass

        val normal = getPointNormal(sprite, point)
        // Measured from the top-centre of the bitmap. For touches below that point, a touch to its
        // left gives a positive angle and a kick to the right, a touch to its right gives a kick
        // left, and a touch straight below keeps angle 0.
        var angle = atan2(normal.y, normal.x) - PI.toFloat() / 2
        // Only the side of the touch matters: tilt the kick by a fixed 5 degrees
        if (angle < 0) {
            angle = -0.08726646f
        } else if (angle > 0) {
            angle = 0.08726646f
        }

        // Rotate the vertical unit vector (0, 1) by the tilt
        val rotation = -angle.toDouble()
        normal.x = cos(rotation).toFloat() * 0f + sin(rotation).toFloat() * 1f
        normal.y = sin(rotation).toFloat() * 0f + cos(rotation).toFloat() * 1f

        // With factor -3300 and normal.y about 0.996, the ball gains about 3287 px/s upward on top
        // of its current vertical speed.
        val speedY = sprite.speed.y + normal.y * factor
        val speedX = sprite.speed.x + factor * normal.x

        // Only vertical speed is capped, at 3000 px/s either way with its sign kept; horizontal
        // speed is left as it is.
        val maxSpeed = 3000f
        sprite.speed.y = if (speedY < 0) {
            -min(abs(speedY), maxSpeed)
        } else {
            min(abs(speedY), maxSpeed)
        }
        sprite.speed.x = speedX

        // Gravity rises only over the first 40 touches, so it tops out at 3 + 40 × 0.15 = 9.
        if (currentPoint < 40) {
            gravity += 0.15f
        }
        currentPoint += 1
        updateUiState()
    }

    private fun getPointNormal(sprite: Sprite, point: PointF): PointF {
        val center = PointF(sprite.bitmap.width / 2 + sprite.position.x, sprite.position.y)
        return normalizeVector(
            PointF(
                point.x - center.x,
                point.y - center.y
            )
        )
    }

    private fun normalizeVector(vector: PointF): PointF {
        val l = sqrt(vector.x * vector.x + vector.y * vector.y)
        vector.x /= l
        vector.y /= l
        return vector
    }

    private fun updateUiState() {
        // Sends the running touch count after each accepted kick.
        gameViewState?.viewState(SoccerJuggleViewState.Playing(currentPoint))
    }

    private fun gameOver() {
        // Set on every floor contact, while the flag lets GameOver fire only once and makes
        // touched ignore later input.
        gravity = 9.807f
        if (!gameOver) {
            gameOver = true
            gameViewState?.viewState(SoccerJuggleViewState.GameOver(currentPoint))
        }
    }
}
