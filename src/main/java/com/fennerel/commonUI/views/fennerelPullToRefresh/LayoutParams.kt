/*
 * Margin layout params that tag a child view with a BasePullToRefresh.ViewType. Views inflated
 * from XML read it from the layout_type attribute, and the other constructors leave it UNKNOWN
 * until code assigns it.
 */
package com.fennerel.commonUI.views.fennerelPullToRefresh

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import com.fennerel.commonUI.R

class LayoutParams : ViewGroup.MarginLayoutParams {
    /**
     * Stays UNKNOWN for programmatic params unless set directly, as LottiePullToRefresh does with
     * TOP_VIEW.
     */
    var type: BasePullToRefresh.ViewType = BasePullToRefresh.ViewType.UNKNOWN

    constructor(width: Int, height: Int) : super(width, height)
    constructor(source: ViewGroup.LayoutParams) : super(source)
    constructor(source: ViewGroup.MarginLayoutParams) : super(source)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BasePullToRefresh_LayoutParams, 0, 0
        )
        try {
            type = BasePullToRefresh.ViewType.fromValue(
                array.getInt(
                    R.styleable.BasePullToRefresh_LayoutParams_layout_type,
                    BasePullToRefresh.ViewType.UNKNOWN.value
                )
            )
        } finally {
            // Recycled in finally so the styled attributes are released even if fromValue throws.
            array.recycle()
        }
    }
}
