/*
 * Builds a row of numeric EditText boxes for entering a code and reports the typed or filled-in
 * code through a callback. Sizes, gap and colour are read once from styled attributes in init.
 * addTextViews must run first: it creates the boxes, links each to its neighbours with
 * CodeInputEditTextWatcher, then adds a ConstraintLayout Flow that lays them out. The views list
 * is kept opposite to screen order, which setCharsToViews, getTextFromAllViews and clear each
 * allow for. textWasPasted is set by setCharsToViews, reset by clear, and sent to the callback
 * with the text.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveColor
import kotlin.text.getOrNull
import kotlin.text.prependIndent

class FlowTextInputView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {
    /**
     * Fallback in pixels for minimum width, width and height when the XML sets none of them.
     */
    private val defaultSize = ScreenUtils.pxFromDp(context, 50f)


    private val defaultGap = ScreenUtils.pxFromDp(context, 16f)

    private val minWidth: Float
    private val width: Float
    private val height: Float
    private val horizontalGap: Float
    private var backgroundCustom = 0
    private var defaultInt = 0

    /**
     * Filled by addEditTextViews in creation order, the reverse of screen order: views[0] is the
     * rightmost box and views.last() the leftmost.
     */
    private var views = arrayListOf<EditText>()

    /**
     * Set to true by setCharsToViews and back to false only by clear(); it becomes the Boolean
     * half of the pair passed to the callback.
     */
    private var textWasPasted = false

    private var action: ((Pair<String, Boolean>) -> Unit)? = null

    init {
        // defaultInt (0) is passed as both defStyleAttr and defStyleRes, so no default style
        // applies and values come from the XML or the fallbacks below.
        val attrs: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.FlowTextInputView, defaultInt, defaultInt
        )
        try {
            minWidth = attrs.getDimension(R.styleable.FlowTextInputView_ftiMinWidth, defaultSize)

            width = attrs.getDimension(R.styleable.FlowTextInputView_ftiWidth, defaultSize)

            height = attrs.getDimension(R.styleable.FlowTextInputView_ftiHeight, defaultSize)

            horizontalGap =
                attrs.getDimension(R.styleable.FlowTextInputView_ftiHorizontalGap, defaultGap)

            backgroundCustom = attrs.getColor(
                R.styleable.FlowTextInputView_ftiBackgroundColor,
                defaultInt
            )
        } finally {
            attrs.recycle()
        }

    }

    /**
     * The boxes are created before the Flow because the Flow needs their generated ids.
     */
    fun addTextViews(count: Int, lastItemFilledAction: (Pair<String, Boolean>) -> Unit) {
        val ids = addEditTextViews(count, lastItemFilledAction)
        addFlowView(ids)
    }

    private fun addFlowView(ids: IntArray) {
        val flow = Flow(context)
        flow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        flow.setReferencedIds(ids)
        // WRAP_NONE keeps every box on a single row, with horizontalGap pixels between neighbours.
        flow.setWrapMode(Flow.WRAP_NONE)

        flow.setHorizontalGap(horizontalGap.toInt())

        addView(flow)
    }

    // The views list is kept in reverse display order, so it is walked backwards here
    fun setCharsToViews(string: String?) {
        // A string shorter than the box count empties the remaining boxes, so "12" into four boxes
        // gives 1, 2, empty, empty. A null string empties every box but still sets textWasPasted.
        views.asReversed().forEachIndexed { index, editText ->
            editText.text.clear()
            val char = string?.getOrNull(index)
            editText.setText(char?.toString() ?: "", TextView.BufferType.EDITABLE)
            textWasPasted = true
        }
    }

    private fun addEditTextViews(count: Int, lastItemFilledAction: (Pair<String, Boolean>) -> Unit): IntArray {
        // index counts down, so ids is filled from its end. With count 3, the first box created
        // goes to ids[2] (rightmost in the Flow) and the last to ids[0]. views gets them in
        // creation order.
        var index = count
        val ids = IntArray(count)
        while (index > 0) {
            // MATCH_CONSTRAINT lets the Flow size the width, capped by matchConstraintMaxWidth at
            // the width attribute, while the height is fixed.
            val params = LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                height.toInt(),
            )

            params.matchConstraintMaxWidth = width.toInt()

            val editText = EditText(context)
            editText.layoutParams = params

            val id = ConstraintLayout.generateViewId()
            editText.id = id

            editText.minimumWidth = minWidth.toInt()
            editText.maxWidth = width.toInt()

            editText.setBackgroundResource(R.drawable.edit_text_inactive)
            index--
            ids[index] = editText.id

            // setTextAppearance(Int) exists only from API 23, so older devices keep the default
            // style. The colour below is applied on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                editText.setTextAppearance(R.style.H1)
            }
            editText.setTextColor(editText.context.resolveColor(R.attr.primaryBodyColor))

            editText.gravity = Gravity.CENTER_HORIZONTAL
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            views.add(editText)

            addView(editText)
        }

        // Watchers are attached only after all boxes exist, because each one is given references
        // to its neighbours.
        setupWatchers(views, lastItemFilledAction)

        return ids
    }

    private fun setupWatchers(views: List<EditText>, lastItemFilledAction: (Pair<String, Boolean>) -> Unit) {
        // Kept in a field so the completion check below reaches the callback through action.
        action = lastItemFilledAction

        val charAction = fun(chars: String) {
            setCharsToViews(chars)
        }

        views.forEachIndexed { index, editText ->
            when (index) {
                0 -> {
                    // Only views[0], the rightmost box, gets the completion check, which fires
                    // only when the joined text has one character per box. For example, four boxes
                    // holding 1, 2, 3 and empty join to "123", whose length 3 is not 4, so nothing
                    // is reported.
                    CodeInputEditTextWatcher(null, editText, views[index + 1], lastItemFilledAction = {
                        val text = getTextFromAllViews()
                        if (text.isNotEmpty() && text.length == views.size) {
                            action?.invoke(Pair(text, textWasPasted))
                        }
                    }, pasteAction = charAction)
                }
                views.lastIndex -> {
                    // The last list entry gets null as its third argument, just as index 0 gets
                    // null as its first. Middle entries get both neighbours.
                    CodeInputEditTextWatcher(views[index - 1], editText, null, pasteAction = charAction)
                }
                else -> {
                    CodeInputEditTextWatcher(views[index - 1], editText, views[index + 1], pasteAction = charAction)
                }
            }
        }
    }

    // Each view's text is put in front of the collected text, restoring display order
    private fun getTextFromAllViews(): String {
        // For a list holding 4, 3, 2, 1 the loop builds "4", "34", "234", "1234". prependIndent
        // puts each single non-blank character before the collected text, and an empty box adds
        // nothing.
        var allText = ""
        views.forEach {
            allText = allText.prependIndent(it.text.toString())
        }
        return allText
    }

    fun clear() {
        textWasPasted = false
        views.forEach {
            it.text.clear()
        }

        // views.last() is the leftmost box, so focus returns to the start of the code.
        views.last().requestFocus()
    }
}
