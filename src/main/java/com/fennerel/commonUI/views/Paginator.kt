/*
 * Inflates a header with a title, a description and two chevrons, and runs the back or forward
 * callback when the matching chevron is clicked. Callers pass a PagingState to updateChevrons,
 * which sets each chevron's visibility, enabled state and tint through toggleChevron. Active and
 * inactive tints come from theme attributes, resolved once at construction.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.PaginatorViewBinding
import com.fennerel.commonUI.getThemeColor

open class Paginator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = PaginatorViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The setter writes to the bound text view before storing the value, so view and field stay in
     * step.
     */
    var title: String? = null
        set(value) {
            binding.title.text = value
            field = value
        }
    var description: String? = null
        set(value) {
            binding.description.text = value
            field = value
        }

    /**
     * Read from the theme only once, so a later theme change does not alter the chevron tints.
     */
    private val activeColor: ColorStateList = context.getThemeColor(R.attr.primaryBodyColor)
    private val inactiveColor: ColorStateList = context.getThemeColor(R.attr.labelDisabledColor)

    /**
     * The listeners read onBackPress and onForwardPress when a click happens, so callbacks
     * assigned after construction still take effect, and a null callback makes the click do
     * nothing.
     */
    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        with(binding) {
            chevronLeft.setOnClickListener {
                onBackPress?.invoke()
            }
            chevronRight.setOnClickListener {
                onForwardPress?.invoke()
            }
        }
    }

    var onBackPress: (() -> Unit)? = null
    var onForwardPress: (() -> Unit)? = null

    /**
     * Each moving state sets both chevrons before showing them. For example, CAN_MOVE_FORWARD
     * disables the left chevron with the inactive tint and enables the right one with the active
     * tint.
     */
    internal fun updateChevrons(state: PagingState) = when (state) {
        PagingState.NO_PAGING -> toggleChevronsVisibility(false)
        PagingState.CAN_MOVE_FORWARD -> {
            toggleChevronLeft(canMove = false)
            toggleChevronRight(canMove = true)
            toggleChevronsVisibility(isVisible = true)
        }
        PagingState.CAN_MOVE_BACKWARD -> {
            toggleChevronLeft(canMove = true)
            toggleChevronRight(canMove = false)
            toggleChevronsVisibility(isVisible = true)
        }
        PagingState.CAN_MOVE_BACK_AND_FORWARD -> {
            toggleChevronLeft(canMove = true)
            toggleChevronRight(canMove = true)
            toggleChevronsVisibility(isVisible = true)
        }
    }

    private fun toggleChevronsVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.chevronLeft.visibility = View.VISIBLE
            binding.chevronRight.visibility = View.VISIBLE
        }
        else {
            binding.chevronLeft.visibility = View.GONE
            binding.chevronRight.visibility = View.GONE
            toggleChevronLeft(canMove = false)
            toggleChevronRight(canMove = false)
        }
    }

    private fun toggleChevronLeft(canMove: Boolean) {
        toggleChevron(binding.chevronLeft, canMove)
    }

    private fun toggleChevronRight(canMove: Boolean) {
        toggleChevron(binding.chevronRight, canMove)
    }

    /**
     * A disabled view does not fire its click listener, and the tint shows that same state to the
     * user.
     */
    private fun toggleChevron(view: ImageView, canMove: Boolean) {
        view.isEnabled = canMove
        view.imageTintList = if (canMove) activeColor else inactiveColor
    }

    enum class PagingState {
        NO_PAGING, CAN_MOVE_FORWARD, CAN_MOVE_BACKWARD, CAN_MOVE_BACK_AND_FORWARD
    }
}
