/*
 * A list row view that inflates its binding into itself and shows one message; setup fills the
 * text and can also replace the root padding.
 */
package com.fennerel.commonUI.views.list_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fennerel.commonUI.databinding.BorderlessAlertViewBinding
import com.fennerel.commonUI.views.GroupViewComponent
import com.fennerel.commonUI.views.Paddings

import org.koin.core.component.KoinComponent

class BorderlessAlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), GroupViewComponent, KoinComponent {

    private val binding = BorderlessAlertViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The divider below this row is never inset, whatever its content.
     */
    override fun getDividerMarginStart(): Int = 0

    fun setup(message: String, paddings: Paddings?=null){
        binding.message.text = message
        // With null paddings the padding already on the root is kept; values are applied in left,
        // top, right, bottom order.
        paddings?.let { binding.root.setPadding(paddings.leftPx, paddings.topPx, paddings.rightPx, paddings.bottomPx) }
    }
}
