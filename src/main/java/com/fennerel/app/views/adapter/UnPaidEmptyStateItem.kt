/*
 * Holds the resource ids, color, click action and spinner flag that the empty-state delegate hands
 * to its view, all of them optional; equality compares the five display values.
 */
package com.fennerel.app.views.adapter

data class UnPaidEmptyStateItem(
    val imageRes: Int? = null,
    val titleTextRes: Int? = null,
    val bodyTextRes: Int? = null,
    val buttonTextRes: Int? = null,
    val iconColor: Int? = null,
    val buttonAction: (() -> Unit)? = null,
    val showSpinnerOnClick: Boolean = false
) {
    // The click action and spinner flag take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnPaidEmptyStateItem

        if (imageRes != other.imageRes) return false
        if (titleTextRes != other.titleTextRes) return false
        if (bodyTextRes != other.bodyTextRes) return false
        if (buttonTextRes != other.buttonTextRes) return false
        if (iconColor != other.iconColor) return false

        return true
    }

    /**
     * Leaves out iconColor, which still keeps equal items hashing equally; with imageRes 2 and the
     * rest null, the result goes 2, 62, 1922, then 59582.
     */
    override fun hashCode(): Int {
        var result = imageRes ?: 0
        result = 31 * result + (titleTextRes ?: 0)
        result = 31 * result + (bodyTextRes ?: 0)
        result = 31 * result + (buttonTextRes ?: 0)
        return result
    }
}
