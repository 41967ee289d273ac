/*
 * A FrameLayout row that inflates its layout into itself when it is built. It shows a due date, an
 * amount, a status text and a status icon passed to setup. It also reports a divider start margin
 * for GroupViewComponent.
 */
package com.fennerel.app.views.home.invoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.PaidInvoicesItemFragmentBinding
import com.fennerel.commonUI.views.GroupViewComponent
import org.koin.core.component.KoinComponent

class PaidInvoicesItemFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), KoinComponent, GroupViewComponent {


    private var binding : PaidInvoicesItemFragmentBinding

    init {
        // Passing true attaches the inflated layout as this view's child. Because this runs in
        // init, setup and getDividerMarginStart can use binding right away.
        binding = PaidInvoicesItemFragmentBinding.inflate(LayoutInflater.from(context),this,true)
    }


    fun setup(dueDate:String?,tvAmout:String,status:String,imageResource:Int){

        binding.dueDate.text = dueDate
        binding.tvAmout.text = tvAmout
        binding.status.text = status
        binding.statusImage.setImageResource(imageResource)


    }


    /**
     * The divider start follows the expiration date header's start margin. It falls back to 0 when
     * the header's layout params are null or are not margin params.
     */
    override fun getDividerMarginStart(): Int =
        (binding.expirationDateHeader.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
            ?: 0


}
