package com.fennerel.commonUI.views.compose_components

import android.annotation.SuppressLint
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.core.text.HtmlCompat
import com.fennerel.repository.StringsRepository

/**
 * Must be set through setupGlobalCmsStrings before any non-preview read. Reading it earlier throws
 * UninitializedPropertyAccessException.
 */
private lateinit var _cmsStrings: StringsRepository

/**
 * Previews read bundled resources, so they work without a repository.
 */
@SuppressLint("ComposableNaming")
@Composable
fun cmsString(@StringRes stringId: Int): String =
    if (LocalInspectionMode.current) {
        stringResource(stringId)
    } else {
        _cmsStrings.getString(stringId)
    }

@SuppressLint("ComposableNaming")
@Composable
fun cmsString(@StringRes stringId: Int, vararg vars: Any): String =
    if (LocalInspectionMode.current) {
        stringResource(stringId, *vars)
    } else {
        _cmsStrings.getString(stringId, *vars)
    }

@Composable
fun cmsStringHtml(@StringRes stringId: Int): CharSequence =
    if (LocalInspectionMode.current) {
        stringResource(stringId)
    } else {
        _cmsStrings.getHTMLString(stringId)
    }

/**
 * Arguments are substituted before HTML parsing, so any markup inside vars is parsed too.
 */
@Composable
fun cmsStringHtml(@StringRes stringId: Int, vararg vars: Any): Spanned {
    val res = if (LocalInspectionMode.current) {
        stringResource(stringId, *vars)
    } else {
        _cmsStrings.getString(stringId, *vars)
    }
    return HtmlCompat.fromHtml(res, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/**
 * Call this before any composable reads a string outside inspection mode.
 */
fun setupGlobalCmsStrings(stringsRepository: StringsRepository) {
    _cmsStrings = stringsRepository
}
