/*
 * Inflates ViewHeaderListItemBinding into itself and fills its value, unit, limited icon and
 * caption through a single setup call.
 */
package com.fennerel.app.core.custom.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StringRes

import com.fennerel.app.v2.databinding.ViewHeaderListItemBinding
import com.fennerel.commonUI.extensions.toggleVisibility

class HeaderListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewHeaderListItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(
        value: String? = null, @StringRes unit: Int = 0, isLimited: Boolean = false, caption: String? = null
    ) {
        // A null value or caption leaves the text already shown, while unit 0 clears the unit
        // label.
        value?.let { binding.txtValue.text = it }
        if (unit != 0) binding.txtUnit.setText(unit) else binding.txtUnit.text = ""
        // The limited icon's visibility follows isLimited on every call.
        binding.iconLimited.toggleVisibility(isLimited)
        caption?.let { binding.txtCaption.text = it }
    }
}
