/*
 * Resolves a theme attribute against the context's current theme and returns the color state list,
 * color, string or drawable id it leads to. The versions that take the context as an argument just
 * forward to the extensions, for callers that cannot use extension syntax.
 */
@file:JvmName("ThemeManagerKt")

package com.fennerel.commonUI

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun Context.getThemeColor(@AttrRes attribute: Int): ColorStateList {
    val typedValue = TypedValue()
    // resolveRefs is true, so references are followed and typedValue holds the final resource
    // rather than the attribute's own reference.
    theme.resolveAttribute(attribute, typedValue, true)
    return AppCompatResources.getColorStateList(this, typedValue.resourceId)
}

@ColorInt
fun Context.resolveColor(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

fun Context.resolveAttributeString(@AttrRes attribute: Int): String {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.string.toString()
}

@DrawableRes
fun Context.resolveAttributeDrawableID(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.resourceId
}

/**
 * The same lookups for callers that pass the context as an argument.
 */
@JvmName("getThemeColorOf")
fun getThemeColor(context: Context, @AttrRes attribute: Int): ColorStateList = context.getThemeColor(attribute)

/**
 * These JvmName annotations are needed because each wrapper and its extension would otherwise
 * compile to the same static signature taking a Context and an int.
 */
@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AttrRes attribute: Int): Int = context.resolveColor(attribute)

@JvmName("resolveAttributeStringOf")
fun resolveAttributeString(context: Context, @AttrRes attribute: Int): String = context.resolveAttributeString(attribute)

@DrawableRes
@JvmName("resolveAttributeDrawableIDOf")
fun resolveAttributeDrawableID(context: Context, @AttrRes attribute: Int): Int = context.resolveAttributeDrawableID(attribute)
