/*
 * Lays out an indicator child and a content child at one shared vertical offset, and moves that
 * offset by touch or by an animator. Each gesture reaches onInterceptTouchEvent first, which
 * claims it once the finger moves down past the touch slop. onTouchEvent then turns the finger's
 * distance into offset and asks for a new layout. onLayout puts the indicator's bottom edge and
 * the content's top edge at offset, so the two move together. settleTo animates offset toward a
 * target, and while refreshing is set, both touch handlers let gestures pass.
 */
package com.fennerel.commonUI.views.fennerelPullToRefresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.fennerel.commonUI.views.fennerelPullToRefresh.LayoutParams as PullLayoutParams

/**
 * A pull-to-refresh layout. Its child whose layout_type is top_view is the indicator, kept above
 * the content; the other child is the content. When the content is scrolled to its top, dragging
 * down pulls both down and reports the pull (0..1 of the indicator's height) to the listener.
 * Releasing past the indicator's height starts a refresh: the indicator stays in view and the
 * listener hears onLoading until isRefreshing(false) slides it back.
 */
abstract class BasePullToRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * fromValue maps any integer that no constant carries, such as 7, to UNKNOWN.
     */
    enum class ViewType(val value: Int) {
        UNKNOWN(0),
        TOP_VIEW(1),
        CONTENT(2);

        companion object {
            fun fromValue(value: Int): ViewType = values().find { it.value == value } ?: UNKNOWN
        }
    }

    private var listener: BasePullToRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * While true, no gesture can drag the indicator.
     */
    private var refreshing = false
    /**
     * Pixels the children are pushed down, 0 at rest; written by drags and by the animator, read
     * by onLayout.
     */
    private var offset = 0
    private var downY = 0f
    private var dragging = false
    /**
     * Kept so that a later settleTo can cancel it before it writes offset again.
     */
    private var animator: ValueAnimator? = null

    internal fun setListener(listener: BasePullToRefreshListener) {
        this.listener = listener
    }

    /**
     * Both branches animate from the current offset, so a refresh begun mid-drag continues
     * smoothly.
     */
    open fun isRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        settleTo(if (refreshing) topViewHeight() else 0)
    }

    private fun topView(): View? = children().firstOrNull { (it.layoutParams as? PullLayoutParams)?.type == ViewType.TOP_VIEW }

    /**
     * Any child not marked top_view counts, including UNKNOWN ones; the first such child wins.
     */
    private fun content(): View? = children().firstOrNull { (it.layoutParams as? PullLayoutParams)?.type != ViewType.TOP_VIEW }

    private fun children(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * This is 0 before measuring or with no indicator, which stops both progress reports and
     * refresh starts.
     */
    private fun topViewHeight(): Int = topView()?.measuredHeight ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        children().forEach { measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0) }
        val width = View.resolveSize(children().maxOfOrNull { it.measuredWidth } ?: 0, widthMeasureSpec)
        // Only the content sets the height, because the indicator sits above the top edge at rest.
        val height = View.resolveSize(content()?.measuredHeight ?: 0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val topView = topView()
        // With offset 0 the indicator spans -height..0, just out of view.
        topView?.layout(0, offset - topView.measuredHeight, topView.measuredWidth, offset)
        content()?.let { it.layout(0, offset, it.measuredWidth, offset + it.measuredHeight) }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The content keeps the gesture here, but downY still follows each event, so a later pull
        // is measured from the point where the content reached its top.
        if (refreshing || content()?.canScrollVertically(-1) == true) {
            downY = event.y
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragging = false
            }
            // Only a downward move claims the gesture.
            MotionEvent.ACTION_MOVE -> if (event.y - downY > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (refreshing) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The pull follows the finger at half speed, up to twice the indicator's height.
                val height = topViewHeight()
                // With an indicator 100 px high, a 150 px drag gives offset 75 and progress 0.75.
                // A 500 px drag is capped at offset 200 and progress 1.
                offset = ((event.y - downY) / 2).toInt().coerceIn(0, height * 2)
                if (height > 0) listener?.onProgress((offset.toFloat() / height).coerceAtMost(1f))
                requestLayout()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val height = topViewHeight()
                // A release at offset 100 or more, with height 100, starts a refresh; a smaller
                // offset slides back to 0.
                if (height > 0 && offset >= height) {
                    refreshing = true
                    settleTo(height)
                    listener?.onLoading()
                } else {
                    settleTo(0)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun settleTo(target: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(offset, target).apply {
            addUpdateListener {
                offset = it.animatedValue as Int
                requestLayout()
            }
            start()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = PullLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        PullLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = PullLayoutParams(p)

    /**
     * Params of any other class fail this check, so ViewGroup converts them through
     * generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is PullLayoutParams
}
