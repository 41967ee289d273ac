@file:JvmName("ThemeManagerKt")

package com.fennerel.commonUI

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Needs the attribute to resolve to a colour resource; a literal colour leaves resourceId at 0.
 */
fun Context.getThemeColor(@AttrRes attribute: Int): ColorStateList {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return AppCompatResources.getColorStateList(this, typedValue.resourceId)
}

@ColorInt
fun Context.resolveColor(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    // The result of resolveAttribute is ignored, so a missing attribute yields 0.
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

fun Context.resolveAttributeString(@AttrRes attribute: Int): String {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    // A non-string attribute leaves string null, which toString turns into the text "null".
    return typedValue.string.toString()
}

@DrawableRes
fun Context.resolveAttributeDrawableID(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    // 0 if the attribute is missing or holds an inline value.
    return typedValue.resourceId
}
