/*
 * A FrameLayout that inflates its header item layout into itself; a single setup call fills value,
 * unit and caption and sets the limited icon's visibility.
 */
package com.fennerel.app.core.custom.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.ViewRoundedHeaderListItemBinding
import com.fennerel.commonUI.extensions.toggleVisibility

class RoundedHeaderListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewRoundedHeaderListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets up the rounded header list item, showing the limited icon when [isLimited] is set
     */
    fun setup(value: String? = null, unit: Int = 0, isLimited: Boolean = false, caption: String? = null) {
        // Null leaves the text as it was, so later setup calls with defaults keep earlier values.
        value?.let { binding.txtValue.text = it }
        // Zero means no unit resource was passed; any other value is used as a string resource id.
        if (unit != 0) binding.txtUnit.setText(unit)
        // Unlike the texts, this is applied on every call, even with the default false.
        binding.iconLimited.toggleVisibility(isLimited)
        caption?.let { binding.txtCaption.text = it }
    }

}
