/*
 * A grouped list row with an optional title above three description lines; the title's start
 * margin also sets where the row's divider begins.
 */
package com.fennerel.commonUI.views.list_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fennerel.commonUI.databinding.MultiLinesRowItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GroupViewComponent

import org.koin.core.component.KoinComponent

class MultiLinesRowItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent, GroupViewComponent {

    private val binding: MultiLinesRowItemBinding =
        MultiLinesRowItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null title hides the title view instead of showing an empty line; a non-null one makes it
     * visible again before setting the text.
     */
    fun titleText(title: String?) {
        if (title != null) {
            binding.title.show()
            binding.title.text = title
        } else {
            binding.title.hide()
        }
    }

    /**
     * Each line is set as given, so a null description leaves that line empty rather than hiding
     * it.
     */
    fun setRows(descriptionOne: String?, descriptionTwo: String?, descriptionThree: String?) {
        binding.descriptionLineOne.text =descriptionOne
        binding.descriptionLineTwo.text = descriptionTwo
        binding.descriptionLineThree.text = descriptionThree
    }

    /**
     * Aligns the divider with the title: a title with a 16px start margin gives a 16px divider
     * inset, and layout params without margins give 0.
     */
    override fun getDividerMarginStart(): Int {
        val layoutParams = binding.title.layoutParams
        return if(layoutParams is MarginLayoutParams)
            layoutParams.marginStart
        else 0
    }
}
