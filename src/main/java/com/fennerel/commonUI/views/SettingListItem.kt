/*
 * Custom view for a settings row that holds a title and a status badge. The badge text is set once
 * at construction, and callers show or hide the badge on demand.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.SettingListItemBinding
import com.fennerel.commonUI.extensions.toggleVisibility
import org.koin.core.component.KoinComponent

class SettingListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), KoinComponent, GroupViewComponent {
    private val binding = SettingListItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.statusBadge.setText(R.string.addons_settings_processing_settings)
    }

    /**
     * Each time the badge is shown, it is reset to the INFORMATION state. Hiding it leaves its
     * state unchanged.
     */
    fun toggleStatusBadge(isVisible: Boolean) {
        if (isVisible) {
            binding.statusBadge.setState(BadgeView.State.INFORMATION, true)
        }
        binding.statusBadge.toggleVisibility(isVisible)
    }

    fun titleText(title: String) = with(binding) {
        titleTextView.text = title
    }

    /**
     * The divider starts at the title's start margin, or at 0 when the title's layout params carry
     * no margins.
     */
    override fun getDividerMarginStart(): Int {
        return (binding.titleTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    }
}
