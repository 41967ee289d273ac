/*
 * Resolves string resource ids to display text through one shared StringsRepository, and falls
 * back to Android string resources when composing in inspection mode, such as previews.
 * setupGlobalCmsStrings must run before any of these functions composes outside inspection mode.
 * The HTML, annotated and rendered variants fetch text the same way, then parse or transform it,
 * caching with remember keyed on the fetched text.
 */
package com.fennerel.commonUI.views.compose_components

import android.annotation.SuppressLint
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.core.text.HtmlCompat
import com.fennerel.repository.StringsRepository

/**
 * Unset until setupGlobalCmsStrings runs; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
private lateinit var _cmsStrings: StringsRepository

@SuppressLint("ComposableNaming")
@Composable
fun cmsString(@StringRes id: Int): String =
    if (LocalInspectionMode.current) {
        stringResource(id)
    } else {
        _cmsStrings.getString(id)
    }

@SuppressLint("ComposableNaming")
@Composable
fun cmsString(@StringRes id: Int, vararg vars: Any): String =
    if (LocalInspectionMode.current) {
        stringResource(id, *vars)
    } else {
        _cmsStrings.getString(id, *vars)
    }

@Composable
fun cmsStringHtml(@StringRes stringId: Int): CharSequence =
    if (LocalInspectionMode.current) {
        // In inspection mode the raw resource text is returned without HTML parsing, unlike the
        // repository path.
        stringResource(stringId)
    } else {
        _cmsStrings.getHTMLString(stringId)
    }

@Composable
fun cmsStringHtml(@StringRes stringId: Int, vararg vars: Any): Spanned {
    val res = if (LocalInspectionMode.current) {
        stringResource(stringId, *vars)
    } else {
        // Arguments are substituted before parsing, so markup inside substituted values is parsed
        // as HTML too.
        _cmsStrings.getString(stringId, *vars)
    }
    return HtmlCompat.fromHtml(res, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

@SuppressLint("ComposableNaming")
@Composable
@JvmName("cmsStringOf")
fun Int.cmsString(): String = cmsString(this)

@Composable
fun cmsStringArgs(@StringRes id: Int, vararg vars: Any): String = cmsString(id, *vars)

/**
 * A screen title, a section title and an accessibility label are CMS strings like any other.
 */
@Composable
fun cmsStringScreenTitle(@StringRes id: Int): String = cmsString(id)

@Composable
fun cmsStringSectionTitle(@StringRes id: Int): String = cmsString(id)

@Composable
fun cmsStringAccessibilityLabel(@StringRes id: Int): String = cmsString(id)

/**
 * The CMS text read as HTML, kept as styled text.
 */
@Composable
fun annotatedCmsString(@StringRes id: Int): AnnotatedString {
    val html = cmsString(id)
    // Parsing reruns only when the fetched text differs from the one last remembered.
    return remember(html) { AnnotatedString.fromHtml(html) }
}

/**
 * The CMS text rendered into a value by [render]; null when the text names nothing it knows.
 */
@Composable
fun <T> cmsRender(@StringRes id: Int, render: (String) -> T?): T? {
    val text = cmsString(id)
    // Render sees trimmed text, and its result, null included, is reused until the text changes.
    return remember(text) { render(text.trim()) }
}

/**
 * Replaces any earlier repository; later calls read the new one.
 */
fun setupGlobalCmsStrings(stringsRepository: StringsRepository) {
    _cmsStrings = stringsRepository
}
