/*
 * Shows images loaded from URLs in a row that wraps onto further lines when it runs out of width.
 * Size, gap and background colour come from XML attributes read once in init. loadImages then
 * creates one fixed-size ImageView per URL and a ConstraintLayout Flow that chains those views by
 * id.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.R
import com.fennerel.commonUI.extensions.loadUrl

class OverflowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var defaultInt = 0
    private val defaultSize = ScreenUtils.pxFromDp(context, 50f)
    private val defaultGap = ScreenUtils.pxFromDp(context, 16f)

    private val width: Float
    private val height: Float
    private val horizontalGap: Float
    private var backgroundCustom: Int

    init {
        // defaultInt is passed as both the default style attribute and the default style resource,
        // so no default style is applied. The recycle call in finally releases the TypedArray even
        // if a read throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.OverflowImageView, defaultInt, defaultInt)
        try {
            width = attributes.getDimension(R.styleable.OverflowImageView_oivWidth, defaultSize)
            height = attributes.getDimension(R.styleable.OverflowImageView_oivHeight, defaultSize)
            horizontalGap = attributes.getDimension(R.styleable.OverflowImageView_oivHorizontalGap, defaultGap)
            backgroundCustom = attributes.getColor(R.styleable.OverflowImageView_oivBackgroundColor, defaultInt)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * The views are added first so that their generated ids exist when the Flow references them.
     * Each call adds new views and a new Flow alongside any already present.
     */
    fun loadImages(urls: List<String>) {
        val imageIds = addImageViews(urls)
        addFlowView(imageIds)
    }

    private  fun addFlowView(viewIds: IntArray) {
        val flowView = Flow(context)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        flowView.layoutParams = lp
        flowView.setReferencedIds(viewIds)
        flowView.setWrapMode(Flow.WRAP_CHAIN)
        // The gap is truncated to whole pixels, so 42.75f becomes 42. No vertical gap is set.
        flowView.setHorizontalGap(horizontalGap.toInt())
        addView(flowView)
    }

    private fun addImageViews(urls: List<String>): IntArray {
        val viewIds = IntArray(urls.size)
        urls.forEachIndexed { index, url ->
            val imageView = ImageView(context)
            // Every image gets the same attribute-defined box, truncated to pixels, whatever the
            // size of the loaded image.
            val lp = LayoutParams(width.toInt(), height.toInt())
            imageView.layoutParams = lp
            imageView.loadUrl(url)
            // A generated id is required before Flow can reference the view. Ids are stored in URL
            // order, which fixes each image's place in the chain.
            imageView.id = View.generateViewId()
            imageView.setBackgroundColor(backgroundCustom)
            addView(imageView)

            viewIds[index] = imageView.id
        }

        return viewIds
    }
}
