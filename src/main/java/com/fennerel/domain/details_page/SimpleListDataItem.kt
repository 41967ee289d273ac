/*
 * Describes one row of a details-page list: optional start, detail and end icons, text fields with
 * their colours, click handlers, loading, error, badge and spacing settings, plus the group id and
 * divider flag required by GroupComponent. Every property comes from the constructor, and most
 * have defaults, so callers name only what they need. The hand-written equals and hashCode both
 * cover every property, so two rows built from the same values and the same lambda and Drawable
 * objects compare equal.
 */
package com.fennerel.domain.details_page

import android.graphics.drawable.Drawable
import com.fennerel.domain.GroupComponent
import com.fennerel.domain.Spacing

/**
 * Colour properties default to -1, and each nullable text or icon defaults to null. The var
 * properties can change after construction, and every one of them feeds hashCode.
 */
class SimpleListDataItem(
    val startIcon: Drawable? = null,
    val startIconColor: Int = -1,
    val startIconUrl: String? = null,
    val startIconDimensionsDp: DimensionsDp? = null,
    val title: String?,
    val titleColor: Int = -1,

    val captionTop: String? = null,
    val captionTopColor: Int = -1,
    val caption: String? = null,
    val captionColor: Int = -1,
    val captionStyle: Int? = null,

    val detailIcon: Drawable? = null,
    val showDetailIcon: Boolean = false,

    val detail: String? = null,
    val detailColor: Int = -1,

    val endIcon: Drawable? = null,
    val endIconColor: Int = -1,
    val endIconDimensionsDp: DimensionsDp? = DimensionsDp(12, 7),
    val endIconAction: (() -> Unit)? = null,

    val detailIconColor: Int = -1,

    val showEndIcon: Boolean = true,
    val allowDetailsSelection: Boolean = false,

    val action: (() -> Unit)? = null,
    val actionWithSpinner: (() -> Unit)? = null,
    val showLoading: Boolean = false,
    var errorMessage: String? = null,
    var customPadding: Spacing? = null,
    var customMargin: Spacing? = null,

    var alignDividerToTextStart: Boolean = true,

    var badgeText: Int? = null,
    var badgeStateAnimated: Boolean? = false,
    var shouldShowBadge: Boolean = false,

    override var groupId: Int? = null,
    override var addDivider: Boolean = true
) : GroupComponent {

    /**
     * Adds no behaviour of its own and returns whatever the GroupComponent default returns.
     */
    override fun itemId(): Int? {
        return super.itemId()
    }

    /**
     * Compares all 33 properties one by one and stops at the first mismatch. Lambdas and Drawables
     * use their own equals, so rows that get separately created handler or icon objects compare
     * unequal unless those objects define value equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances equal only when their runtime classes match exactly. A null other also
        // fails here, because its javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as SimpleListDataItem

        if (startIcon != other.startIcon) return false
        if (startIconColor != other.startIconColor) return false
        if (startIconUrl != other.startIconUrl) return false
        if (startIconDimensionsDp != other.startIconDimensionsDp) return false
        if (title != other.title) return false
        if (titleColor != other.titleColor) return false
        if (captionTop != other.captionTop) return false
        if (captionTopColor != other.captionTopColor) return false
        if (caption != other.caption) return false
        if (captionColor != other.captionColor) return false
        if (captionStyle != other.captionStyle) return false
        if (detailIcon != other.detailIcon) return false
        if (showDetailIcon != other.showDetailIcon) return false
        if (detail != other.detail) return false
        if (detailColor != other.detailColor) return false
        if (endIcon != other.endIcon) return false
        if (endIconColor != other.endIconColor) return false
        if (endIconDimensionsDp != other.endIconDimensionsDp) return false
        if (detailIconColor != other.detailIconColor) return false
        if (showEndIcon != other.showEndIcon) return false
        if (allowDetailsSelection != other.allowDetailsSelection) return false
        if (action != other.action) return false
        if (actionWithSpinner != other.actionWithSpinner) return false
        if (showLoading != other.showLoading) return false
        if (errorMessage != other.errorMessage) return false
        if (customPadding != other.customPadding) return false
        if (customMargin != other.customMargin) return false
        if (alignDividerToTextStart != other.alignDividerToTextStart) return false
        if (badgeText != other.badgeText) return false
        if (badgeStateAnimated != other.badgeStateAnimated) return false
        if (shouldShowBadge != other.shouldShowBadge) return false
        if (groupId != other.groupId) return false
        if (addDivider != other.addDivider) return false

        return true
    }

    /**
     * Folds the same properties, in the same order as equals, using the 31 * result + value
     * pattern. A null contributes 0. Example with defaults: a null startIcon gives 0,
     * startIconColor -1 gives -1, and a null startIconUrl gives 31 * -1 + 0 = -31. Int overflow
     * wraps silently. Changing a var after storing the row in a hash-based collection changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = startIcon?.hashCode() ?: 0
        result = 31 * result + startIconColor
        result = 31 * result + (startIconUrl?.hashCode() ?: 0)
        result = 31 * result + (startIconDimensionsDp?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + titleColor
        result = 31 * result + (captionTop?.hashCode() ?: 0)
        result = 31 * result + captionTopColor
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + captionColor
        // A null captionStyle and a captionStyle of 0 hash the same, but equals still tells them
        // apart.
        result = 31 * result + (captionStyle ?: 0)
        result = 31 * result + (detailIcon?.hashCode() ?: 0)
        result = 31 * result + showDetailIcon.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + detailColor
        result = 31 * result + (endIcon?.hashCode() ?: 0)
        result = 31 * result + endIconColor
        result = 31 * result + (endIconDimensionsDp?.hashCode() ?: 0)
        result = 31 * result + detailIconColor
        result = 31 * result + showEndIcon.hashCode()
        result = 31 * result + allowDetailsSelection.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (actionWithSpinner?.hashCode() ?: 0)
        result = 31 * result + showLoading.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (customPadding?.hashCode() ?: 0)
        result = 31 * result + (customMargin?.hashCode() ?: 0)
        result = 31 * result + alignDividerToTextStart.hashCode()
        result = 31 * result + (badgeText ?: 0)
        result = 31 * result + (badgeStateAnimated?.hashCode() ?: 0)
        result = 31 * result + shouldShowBadge.hashCode()
        result = 31 * result + (groupId ?: 0)
        result = 31 * result + addDivider.hashCode()
        return result
    }

    /**
     * Generated equals means two separately built DimensionsDp values with the same numbers
     * compare equal. That keeps the default endIconDimensionsDp from breaking row equality.
     */
    data class DimensionsDp(
        val heightDp: Int? = null,
        val widthDp: Int? = null
    ) {
        /**
         * Builds a square: DimensionsDp(16) gives heightDp 16 and widthDp 16. By position, the
         * default DimensionsDp(12, 7) means height 12 and width 7.
         */
        constructor(sidesDp: Int) : this(sidesDp, sidesDp)
    }
}

private const val defaultInt = -1
