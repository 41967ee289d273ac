/*
 * A FrameLayout that inflates its unlimited header layout into itself and lets setup swap in an
 * icon and description by resource id.
 */
package com.fennerel.app.core.custom.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.UnlimitedHeaderItemBinding

class UnlimitedHeaderListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = UnlimitedHeaderItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets up the unlimited header list item
     */
    fun setup(icon: Int? = null, description: Int? = null) {
        // A null argument skips its update, keeping whatever the layout or an earlier call set.
        icon?.let { binding.imgIcon.setImageResource(it) }
        description?.let { binding.txtDescription.setText(it) }
    }
}
