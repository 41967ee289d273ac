/*
 * Builds a vertical RecyclerView divider decoration drawn with a drawable resource.
 */
package com.fennerel.commonUI.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.fennerel.commonUI.R

fun Context.getDividerItemDecorator(resId: Int = R.drawable.divider_item_decorator): DividerItemDecoration {
    return DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
        // The !! throws if the resource cannot be loaded as a drawable, so resId must name one.
        ContextCompat.getDrawable(this@getDividerItemDecorator, resId)!!.run {
            setDrawable(this)
        }
    }
}
