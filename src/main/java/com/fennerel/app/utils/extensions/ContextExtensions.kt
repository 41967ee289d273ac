/*
 * Opens other apps, store pages, links, a relogin screen and PDF files from a Context through
 * intents. The store helpers ask the package manager first: openAppOrStore launches an installed
 * app or falls back to openStorePage, which pins the store activity or else uses the web store
 * URL. Links go through openLinkInBrowserAndReloginIfNeeded, which starts the relogin screen when
 * the link carries relogin data and otherwise calls openLinkInBrowser. That picks an in-app web
 * view or a Custom Tab by the global isCiamEnabledGlobal flag, and turns any failure into an
 * analytics event plus a toast. The PDF helpers build content URIs with the FileProvider authority
 * taken from resources.
 */
package com.fennerel.app.utils.extensions

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.app.session.isCiamEnabledGlobal
import com.fennerel.app.v2.R
import com.fennerel.app.views.login.ReloginActivity
import com.fennerel.app.views.webview.WebViewActivity2
import com.fennerel.app.views.webview.WebViewFragmentArgs
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.App
import com.fennerel.domain.LinkProperties

import java.io.File

fun Context.openAppOrStore(packageName: String) {
    if (isAppInstalled(packageName)) {
        openExternalApp(packageName)
    } else {
        openStorePage(packageName)
    }
}

/**
 * getApplicationInfo throws NameNotFoundException for an unknown package. Catching any Exception
 * turns that, and any other failure, into false.
 */
fun Context.isAppInstalled(packageName: String) = try {
    packageManager.getApplicationInfo(packageName, 0)
    true
} catch (e: Exception) {
    false
}

fun Context.openExternalApp(packageName: String) {
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    // A package that is installed but has no launcher activity returns a null intent, so nothing
    // happens and the store is not opened either.
    if (intent != null) {
        startActivity(intent)
    }
}

fun Context.openStorePage(packageName: String) {
    val marketLink = "market://details?id=$packageName"
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(marketLink))
    val list = packageManager.queryIntentActivities(marketIntent, 0)

    // Only a resolved activity from the one fixed store package is used. The first match is
    // launched and the method returns, so the web fallback runs only when no match exists.
    for (i in list) {
        if (i.activityInfo.applicationInfo.packageName != "com.android.vending") continue

        val activityInfo = i.activityInfo
        val comp = ComponentName(
            activityInfo.applicationInfo.packageName, activityInfo.name
        )

        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        marketIntent.component = comp
        startActivity(marketIntent)
        return
    }
    // No Play Store app found, fall back to the web page
    val webLink = "https://play.google.com/store/apps/details?id=$packageName"
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webLink)))
}

fun Context.openLinkInBrowser(@StringRes url: Int) = openLinkInBrowser(getString(url))

fun Context.openLinkInBrowser(url: String) {
    try {
        when {
            isCiamEnabledGlobal -> {
                // Lowercasing first makes the scheme match case-insensitive. Such URLs go out as a
                // plain VIEW intent, and every other URL opens in WebViewActivity2 with its
                // arguments bundled.
                if (url.lowercase().startsWith("mitttelia://")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    startActivity(
                        Intent(
                            this,
                            WebViewActivity2::class.java
                        ).putExtras(
                            WebViewFragmentArgs(
                                url,
                                false
                            ).toBundle()
                        )
                    )
                }
            }

            else -> {
                // The Custom Tab toolbar takes its color from the theme's backgroundColor
                // attribute, so it follows the current theme.
                CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(this.resolveColor(R.attr.backgroundColor))
                            .build()
                    )
                    .build()
                    .launchUrl(this, Uri.parse(url))
            }

        }
    } catch (t: Throwable) {
        // Any Throwable from either branch ends here, including a failure to find a handling
        // activity. The URL and stack trace are logged as an analytics error, then a short toast
        // is shown.
        sendAnalyticsEvent(
            fennerelEvent {
                category = "Custom Tab"
                action = EventAction.ERROR
                label = "Error opening custom tab for url $url.\n${t.stackTraceToString()}"
                properties = properties {
                    add(
                        fennerelProperty {
                            type = PropertyType.ERROR
                            value = ""
                        }
                    )
                }
            }
        )

        showErrorMessage()
    }
}

fun Context.openLinkInBrowserAndReloginIfNeeded(linkProperties: LinkProperties) {
    // The browser opens only when openReloginIfNeeded returns false. This keeps the two paths
    // exclusive, so a link needing relogin is handed to ReloginActivity instead.
    if (!openReloginIfNeeded(linkProperties)) {
        openLinkInBrowser(linkProperties.link.url)
    }
}

fun Context.openReloginIfNeeded(linkProperties: LinkProperties): Boolean {
    // A non-null relogin value on the link is the sole trigger. The whole LinkProperties goes
    // along as an extra, so the relogin screen gets the link too.
    if (linkProperties.link.relogin != null) {
        val intent = Intent(this, ReloginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "LINK_PROPERTIES",
            linkProperties
        )
        startActivity(intent)
        return true
    }
    return false
}

private fun Context.showErrorMessage() {
    Toast.makeText(
        this,
        R.string.recorded_error,
        Toast.LENGTH_SHORT
    ).show()
}

fun Context.canPerformIntent(intent: Intent): Boolean {
    val mgr = packageManager
    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the ones
    // startActivity can resolve.
    val list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0
}

fun Context.openMittFennerelInGooglePlay() {
    // The bare market scheme tests whether any app handles store links. If one does, the resource
    // store link is used; if not, the fixed web URL is used.
    val uri = if (canPerformIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://")))) {
        Uri.parse(getString(R.string.store_link))
    } else {
        Uri.parse("https://play.google.com/store/apps/details?id=com.fennerel.selfservice")
    }
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}

fun Context.openGooglePlayWith(app: App) {
    // If no activity handles the market URL, startActivity throws and the catch retries with the
    // web store URL for the same package.
    try {
        // Try the Play Store app first.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}")))
    } catch (e: Exception) {
        // Fall back to opening the store page in the browser.
        val link = app.packageName
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$link")
            )
        )
    }
}

/**
 * The non-null assertion throws if the divider drawable cannot be loaded.
 */
fun Context.getLineDividerItemDecorator() = DividerItemDecoration(
    this,
    DividerItemDecoration.VERTICAL
).apply { setDrawable(ContextCompat.getDrawable(this@getLineDividerItemDecorator, R.drawable.divider)!!) }

fun Context.sharePdf(file: File) {
    val intent = Intent(Intent.ACTION_SEND)
    // getUriForFile throws IllegalArgumentException when the file lies outside the paths
    // configured for this authority.
    val fileUri =
    FileProvider.getUriForFile(
        this,
        this.getString(R.string.file_provider_authority),
        file
    )

    intent.type = "application/pdf"
    intent.putExtra(Intent.EXTRA_STREAM, fileUri)
    intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share))
    intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share))
    startActivity(Intent.createChooser(intent, this.getString(R.string.share)))
}

/**
 * Only builds the intent. The caller must start it, and may first check it with canPerformIntent.
 */
fun Context.openPdfWithIntent(file: File): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    // Assigning flags replaces all other flags. The read grant lets the viewing app open the
    // content URI.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    val fileUri = FileProvider.getUriForFile(
        this,
        this.getString(R.string.file_provider_authority),
        file
    )

    intent.setDataAndType(fileUri, "application/pdf")
    return intent
}
