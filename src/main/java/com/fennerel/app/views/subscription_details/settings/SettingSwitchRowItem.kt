/*
 * A list row view that inflates its switch-row layout straight into itself and gives its title's
 * start margin as the divider start offset, so dividers can line up with the title text.
 */
package com.fennerel.app.views.subscription_details.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fennerel.app.v2.databinding.SettingSwitchRowItemBinding
import com.fennerel.commonUI.views.GroupViewComponent

import org.koin.core.component.KoinComponent

class SettingSwitchRowItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), GroupViewComponent, KoinComponent {

    val binding: SettingSwitchRowItemBinding = SettingSwitchRowItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Falls back to 0 when the title's layout params carry no margins, so no divider inset is
     * applied in that case.
     */
    override fun getDividerMarginStart(): Int = (binding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart?:0
}
