/*
 * Describes an empty state with optional resources and an optional button callback; items compare
 * equal by their resource and color fields alone.
 */
package com.fennerel.domain.details_page

data class EmptyStateItem(
    val imageRes: Int? = null,
    val titleTextRes: Int? = null,
    val bodyTextRes: Int? = null,
    val buttonTextRes: Int? = null,
    val iconColor: Int? = null,
    val buttonAction: (() -> Unit)? = null,
    val showSpinnerOnClick: Boolean = false
) {
    // buttonAction and showSpinnerOnClick are excluded from equals/hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EmptyStateItem
        if (imageRes != other.imageRes) return false
        if (titleTextRes != other.titleTextRes) return false
        if (bodyTextRes != other.bodyTextRes) return false
        if (buttonTextRes != other.buttonTextRes) return false
        if (iconColor != other.iconColor) return false
        return true
    }

    /**
     * Nulls hash as 0 and iconColor is left out, which stays consistent with equals because equal
     * items still hash alike.
     */
    override fun hashCode(): Int {
        // Example: imageRes 1 with the rest null gives 29791.
        var result = imageRes ?: 0
        result = 31 * result + (titleTextRes ?: 0)
        result = 31 * result + (bodyTextRes ?: 0)
        result = 31 * result + (buttonTextRes ?: 0)
        return result
    }
}
