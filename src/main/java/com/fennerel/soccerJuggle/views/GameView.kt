/*
 * Runs a frame loop that advances a game scene and redraws it, and sends taps on the scene's
 * moving sprites back to the scene. Each display frame, doFrame queues itself again, updates the
 * scene according to the current view state, and invalidates so that onDraw paints the background
 * and then every sprite in zIndex order. The view state lives in LiveData: start() and the scene's
 * callback (set in setScene) write it, and update and onTouchEvent read it. A scene may be set at
 * any time; until one is set, frames and touches do nothing.
 */
package com.fennerel.soccerJuggle.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fennerel.soccerJuggle.SoundManager
import com.fennerel.soccerJuggle.games.GameScene
import com.fennerel.soccerJuggle.games.SoccerJuggle
import com.fennerel.soccerJuggle.games.Sprite

internal class GameView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet), Choreographer.FrameCallback {

    private val _viewState =
        MutableLiveData<SoccerJuggleViewState>(SoccerJuggleViewState.Initiate)
    fun getViewState(): LiveData<SoccerJuggleViewState> = _viewState

    private var scene: GameScene? = null

    private var soundManager: SoundManager? = null
    fun getSoundManager() = soundManager
    fun setSoundManager(soundManager: SoundManager?) { this.soundManager = soundManager }

    /**
     * The callback is queued from construction, so frames run even before the view is attached.
     */
    init {
        isFocusable = true
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the callback before posting it again keeps a single pending callback, since
        // init has already queued one.
        Choreographer.getInstance().removeFrameCallback(this)
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun onDetachedFromWindow() {
        Choreographer.getInstance().removeFrameCallback(this)
        super.onDetachedFromWindow()
    }

    override fun doFrame(frameTimeNanos: Long) {
        // Queuing the next frame first keeps the loop alive every frame, and invalidate then leads
        // to onDraw.
        Choreographer.getInstance().postFrameCallback(this)
        update(frameTimeNanos)
        invalidate()
    }

    fun start() {
        // postValue applies later on the main thread, so update can still see Initiate for a frame
        // after this call.
        _viewState.postValue(SoccerJuggleViewState.Playing(0))
    }

    private fun update(frameTimeNanos: Long) {
        // While the state is Initiate, each frame resizes the scene to the view and resets its
        // clock, so play starts from a fresh time. BallResting freezes the scene, and any other
        // state, including a null value, advances it.
        when (_viewState.value) {
            is SoccerJuggleViewState.Initiate -> {
                scene?.updateSize(PointF(width.toFloat(), height.toFloat()))
                scene?.resetTime()
            }

            is SoccerJuggleViewState.BallResting -> Unit
            else -> scene?.update(frameTimeNanos)
        }
    }

    fun setScene(scene: GameScene?) {
        this@GameView.scene = scene
        (scene as? SoccerJuggle)?.setGameViewState { _viewState.postValue(it) }
        scene?.updateSize(PointF(width.toFloat(), height.toFloat()))
    }

    private fun draw(canvas: Canvas, sprite: Sprite) {
        val matrix = Matrix()
        // Move to the center of the sprite
        matrix.postTranslate(-(sprite.bitmap.width / 2).toFloat(), (-sprite.bitmap.height / 2).toFloat())
        // Apply rotation
        matrix.postRotate(sprite.angle)
        // Move back to original position
        matrix.postTranslate(
            sprite.position.x + (sprite.bitmap.width / 2),
            sprite.position.y + (sprite.bitmap.height / 2)
        )
        canvas.drawBitmap(sprite.bitmap, matrix, null)
    }

    private fun drawStatic(canvas: Canvas, sprite: Sprite) {
        val matrix = Matrix()
        // Static sprites are scaled but not rotated, and dynamic sprites are rotated but not
        // scaled.
        matrix.postScale(sprite.scale, sprite.scale)
        matrix.postTranslate(sprite.position.x, sprite.position.y)
        canvas.drawBitmap(sprite.bitmap, matrix, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scene = scene ?: return
        canvas.drawColor(scene.backgroundColor)

        (scene.staticSprites + scene.dynamicSprites).sortedBy { it.zIndex }.forEach { sprite ->
            if(scene.dynamicSprites.contains(sprite)) {
                draw(canvas, sprite)
            } else {
                drawStatic(canvas, sprite)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        if (event.action != MotionEvent.ACTION_DOWN) return false
        // Taps are ignored before play starts and after game over.
        if (_viewState.value is SoccerJuggleViewState.Initiate || _viewState.value is SoccerJuggleViewState.GameOver) return false

        PointF(event.x, event.y).also { downPress ->
            scene?.dynamicSprites?.forEach { sprite ->
                if (didPressOnSprite(sprite, downPress)) {
                    soundManager?.play(SoundManager.Sound.BALLKICK)
                    scene?.touched(sprite, downPress)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * A click carries no position (a tap from accessibility services or a test device): it
     * touches the ball at its centre, as a finger on the ball does.
     */
    override fun performClick(): Boolean {
        scene?.dynamicSprites?.firstOrNull()?.let { ball ->
            val x = ball.position.x + ball.bitmap.width / 2
            val y = ball.position.y + ball.bitmap.height / 2
            // The synthetic down event at time zero goes through the same state checks as a real
            // tap, and it is recycled afterwards.
            MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0).also { onTouchEvent(it) }.recycle()
        }
        return super.performClick()
    }

    private fun didPressOnSprite(sprite: Sprite, pressPoint: PointF): Boolean {
        // Bounds are inclusive and use the unscaled bitmap size. A sprite at x=10 with width 50 is
        // hit for any x from 10 to 60.
        return isWithinX(sprite.position.x, sprite.bitmap.width, pressPoint.x)
                && isWithinY(sprite.position.y, sprite.bitmap.height, pressPoint.y)
    }

    private fun isWithinX(spritePosition: Float, width: Int, downPress: Float) =
        downPress >= spritePosition && downPress <= (spritePosition + width)

    private fun isWithinY(spritePosition: Float, height: Int, downPress: Float) =
        downPress >= spritePosition && downPress <= (spritePosition + height)
}
