/*
 * Holds four padding sides in dp and converts each to pixels once, at construction, with the
 * context passed in; equality and hashing use only the dp values.
 */
package com.fennerel.commonUI.views

import android.content.Context
import com.fennerel.commonCore.ScreenUtils

class Paddings(context: Context, val leftDp: Int, val topDp: Int, val rightDp: Int, val bottomDp: Int) {
    /**
     * Pixel values are fixed when the object is built, so a later density change does not update
     * them.
     */
    val leftPx = ScreenUtils.pxFromDpI(context, this.leftDp)
    val topPx = ScreenUtils.pxFromDpI(context, this.topDp)
    val rightPx = ScreenUtils.pxFromDpI(context, this.rightDp)
    val bottomPx = ScreenUtils.pxFromDpI(context, this.bottomDp)
    /**
     * Only the dp fields are compared, so two instances built with contexts of different density
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Paddings
        if (leftDp != other.leftDp) return false
        if (topDp != other.topDp) return false
        if (rightDp != other.rightDp) return false
        if (bottomDp != other.bottomDp) return false
        return true
    }
    /**
     * Folds the same four dp fields that equals compares, seeding with leftDp and multiplying by
     * 31 before adding each next side.
     */
    override fun hashCode(): Int {
        var result = leftDp
        result = 31 * result + topDp
        result = 31 * result + rightDp
        result = 31 * result + bottomDp
        return result
    }
}
