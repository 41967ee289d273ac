/*
 * Shows a numeric string as a row of per-character views in a centred LinearLayout: each digit
 * gets its own TextSwitcher, and each ',' or '.' becomes a static separator TextView. showData
 * rebuilds the whole row only when the text changes. It first cancels any running digit
 * animations, so no coroutine keeps writing into a removed switcher. Animated digits are driven by
 * coroutines on a main-thread scope, and detaching from the window stops them. The font size comes
 * from the itemsFontSize attribute and must be read before any digit is built.
 */
package com.fennerel.app.core.custom.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.fennerel.app.v2.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AmountCounter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel size from itemsFontSize, or 20 when the attribute is absent. Each view reads it when
     * it is created, so a later change does not resize existing digits.
     */
    private var fontSize = 20
    /**
     * Last string passed to showData, compared before trimming, so passing the same string again
     * does nothing.
     */
    private var previousText = ""
    private val animationJob = SupervisorJob()
    /**
     * Only the children of animationJob are ever cancelled, never the job itself, so this scope
     * can still launch coroutines after a cancel or after the view is reattached.
     */
    private val animationScope = CoroutineScope(Dispatchers.Main + animationJob)

    init {
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, 0)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AmountCounter,
            0, 0
        ).apply {
            try {
                // Read before itemsText is handled, because showData below builds views sized with
                // fontSize.
                fontSize = getDimensionPixelSize(R.styleable.AmountCounter_itemsFontSize, fontSize)
                getString(R.styleable.AmountCounter_itemsText)?.also {
                    // The initial text skips the spin, so the digits show their final values
                    // straight away.
                    showData(it, false)
                }
            } finally {
                recycle()
            }
        }
    }

    fun showData(number: String, animation: Boolean = true) {
        if (previousText != number) {
            previousText = number
            // Stops pending spins before their switchers are removed below.
            animationJob.cancelChildren()
            removeAllViews()
            // Only leading and trailing whitespace is trimmed; for example " 1,25" yields
            // switchers 1, a separator, then 2 and 5.
            number.trim().forEach {
                // Both separators are drawn by the same view, which always shows ','.
                if(it == ',' || it == '.') {
                    addQom()
                } else {
                    addNumberSwitcher(it.toString(), animation)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        animationJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    private fun addQom() {
        val textView = TextView(context)
        textView.text = ","
        textView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
        // Padding and margins in this class are in raw pixels, not dp.
        textView.setPadding(5, 5, 5, 5)
        textView.setTextColor(Color.parseColor("#9933FF"))
        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        addView(textView)
    }

    private fun addNumberSwitcher(number: String, animation: Boolean = true) {
        val textSwitcher =
            TextSwitcher(context).apply {
                setBackgroundColor(Color.parseColor("#F2F2F7"))
                gravity = Gravity.CENTER
                this.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply{
                    setMargins(5,0,5,0)
                }
                // setFactory builds the switcher's two child TextViews immediately, so they take
                // the fontSize in effect at this moment.
                setFactory {
                    val textView = TextView(context)
                    textView.gravity = Gravity.CENTER
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
                    textView.typeface =
                        ResourcesCompat.getFont(textView.context, R.font.fennerel_sans_bold)
                    textView.includeFontPadding = false
                    textView.setLines(1)
                    textView.setLineSpacing(0f, 0f)
                    textView.setPadding(15, 0, 15, 0)
                    textView.setTextColor(Color.parseColor("#990AE3"))
                    textView.layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    return@setFactory textView
                }
            }
        val animin = AnimationUtils.loadAnimation(context, R.anim.in_animation)
        val animout = AnimationUtils.loadAnimation(context, R.anim.out_animation)

        textSwitcher.inAnimation = animin
        textSwitcher.outAnimation = animout
        addView(textSwitcher)

        // When animation is false no coroutine is started and the digit is set in one step.
        if(animation) show(textSwitcher, number.toInt())
        else textSwitcher.setText(number)
    }

    // Spins through all digits once, then counts up from 0 to the target digit.
    private fun show(tv: TextSwitcher, numberToShow: Int) {
        // Timing example for target 3: ten 70 ms steps show 0 to 9 (700 ms), then one 70 ms pause,
        // then 0, 1, 2, 3 with three pauses between them, about 980 ms in all.
        animationScope.launch {
            repeat(10) { count ->
                delay(70)
                tv.setText("$count")
            }
            // Digits parsed from single characters fall in 0..9, so this branch normally runs; a
            // negative target ends after the spin.
            if(numberToShow >= 0) {
                delay(70)
                for (i in 0..numberToShow) {
                    tv.setText("$i")
                    // Breaking here avoids a pointless delay after the target digit is shown.
                    if (i == numberToShow) break
                    delay(70)
                }
            } else {
                return@launch
            }
        }.invokeOnCompletion { cause ->
            // A stopped spin leaves the target digit shown.
            if (cause != null && numberToShow >= 0) tv.setCurrentText("$numberToShow")
        }
    }
}
