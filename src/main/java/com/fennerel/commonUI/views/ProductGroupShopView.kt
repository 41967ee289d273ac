/*
 * Custom view that inflates a product row with an image, a title and a description. It fills the
 * row through setup and reports where a divider should start so that the divider lines up past the
 * image.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fennerel.commonUI.databinding.ProductGroupShopViewItemBinding
import com.fennerel.commonUI.extensions.loadUrl
import org.koin.core.component.KoinComponent

class ProductGroupShopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), KoinComponent, GroupViewComponent {
    private val binding = ProductGroupShopViewItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(title: String?, description: String?, imageUrl: String?) {
        with(binding) {
            this.title.text = title
            this.description.text = description
            this.image.loadUrl(imageUrl)
        }
    }

    /**
     * Adds this view's start margin, the info block's start margin, the image's width and both
     * image margins, counting any margin as 0 when its layout params are not margin params.
     * Example: 16 + 0 + 48 + 0 + 12 = 76. The image width stays 0 until layout has run.
     */
    override fun getDividerMarginStart(): Int {
        val parentLeftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val infoLeftMargin = (binding.info.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val imageWidth = binding.image.width
        val imageLeftMargin = (binding.image.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val imageRightMargin = (binding.image.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        return parentLeftMargin + infoLeftMargin + imageWidth + imageLeftMargin + imageRightMargin
    }
}
