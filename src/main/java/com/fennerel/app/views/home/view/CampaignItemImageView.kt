package com.fennerel.app.views.home.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

import com.fennerel.commonCore.extensions.pxFromDp

class CampaignItemImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setImageDrawable(drawable: Drawable?) {
        // Images with transparency get a 12dp inset. A drawable without its own size (a colour)
        // has no image to check and is set as it is.
        val adjustedDrawable = if(
            drawable != null &&
            drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0 &&
            drawable.toBitmap().hasAlpha()
        ) {
            // The drawable is drawn into a bitmap just to read hasAlpha, so every call rasterizes
            // it. The inset applies on all four sides. Null passes through unchanged.
            InsetDrawable(drawable, context.pxFromDp(12))
        } else {
            drawable
        }
        super.setImageDrawable(adjustedDrawable)
    }
}
