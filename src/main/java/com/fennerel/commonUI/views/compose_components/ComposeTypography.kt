/*
 * Builds the app's Compose text styles from a color set and stores them in one file-level variable
 * that other code reads. Three font families, each holding a single font file registered at Normal
 * weight, back every style. _setupTypography must run before _fennerelTypography is read, because
 * the variable starts out null. Each later call replaces the whole object with a freshly built
 * one.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.fennerel.commonUI.R

/**
 * Null until _setupTypography runs. It is public and mutable, so any code can read or overwrite
 * it, and holders of an earlier instance keep the old styles.
 */
var _fennerelTypography: FennerelTypography? = null

/**
 * Each family registers only one Font, and at FontWeight.Normal. Styles below that ask for
 * FontWeight.Bold therefore have no bold file of their own to match.
 */
private val roboto_med = FontFamily(
        Font(R.font.roboto_med, weight = FontWeight.Normal)
    )

private val roboto_reg = FontFamily(
        Font(R.font.roboto_reg, weight = FontWeight.Normal)
    )

/**
 * The bold font file is registered under FontWeight.Normal, so h1 to h3, which request Normal,
 * resolve directly to it.
 */
private val fennerelSans = FontFamily(
        Font(R.font.fennerel_sans_bold, weight = FontWeight.Normal)
    )

/**
 * The colors are copied into each style when this runs, so a theme or color change needs another
 * call. isDark is only passed through to FennerelTypography and does not pick any style value here.
 */
fun _setupTypography(colors: ComposeColors, isDark: Boolean) {
    // h1, h2 and h3 share fennerelSans and differ only in size: 32, 24 and 20 sp.
    val h1 = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fennerelSans
    )
    val h2 = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fennerelSans
    )
    val h3 = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fennerelSans
    )
    // h4 and h5 switch to roboto_med and add a slight 0.01 sp letter spacing; h4 at 16 sp matches
    // bodyTitle's size.
    val h4 = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.01.sp
    )
    val h5 = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.01.sp
    )
    // introHeadline2 further down has identical values, but each is its own TextStyle, so editing
    // one leaves the other unchanged.
    val introHeadline = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    val headline = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    // bodyTitle is the only style here that sets lineHeight: 21 sp on 16 sp text. bodyTitleBold
    // below omits it, so its line height falls back to the default.
    val bodyTitle = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_reg,
        letterSpacing = 0.03.sp,
        lineHeight = 21.sp
    )
    val bodyTitleBold = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = roboto_reg,
        letterSpacing = 0.03.sp
    )
    val bodyText = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_reg,
        letterSpacing = 0.02.sp
    )
    val boldBodyText = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = roboto_reg,
        letterSpacing = 0.02.sp
    )
    val introHeadline2 = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    val header = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    val settingsText = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    val footNoteText = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    // buttonText has the widest letter spacing of any style, 0.12 sp, which is four times the
    // common 0.03 sp.
    val buttonText = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_reg,
        letterSpacing = 0.12.sp
    )
    // No color set: the text color is left unspecified
    val stolpeHeader = TextStyle(
        fontSize= 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.05.sp
    )
    // Like stolpeHeader, this style carries no color, so its text color comes from wherever it is
    // used.
    val stolpeText = TextStyle(
        fontSize= 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_med,
        letterSpacing = 0.03.sp
    )
    // At 13 sp, navbarText sits between bodyText at 14 sp and footNoteText at 12 sp.
    val navbarText = TextStyle(
        color = colors.primaryBodyColor,
        fontSize= 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = roboto_reg,
        letterSpacing = 0.02.sp
    )
    // The arguments are positional and all of the same type, so this order must match the
    // FennerelTypography constructor. A swapped pair still compiles.
    _fennerelTypography = FennerelTypography(
        isDark,
        h1,
        h2,
        h3,
        h4,
        h5,
        introHeadline,
        headline,
        bodyTitle,
        bodyTitleBold,
        bodyText,
        boldBodyText,
        introHeadline2,
        header,
        settingsText,
        footNoteText,
        buttonText,
        stolpeHeader,
        stolpeText,
        navbarText
    )
}
