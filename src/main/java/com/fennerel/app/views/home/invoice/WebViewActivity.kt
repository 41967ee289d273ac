/*
 * Shows one web page named by the launching intent and returns a cancelled result when the user
 * leaves. initializer binds the layout, clears the WebView's cache and history, and enables
 * JavaScript. It sends every later navigation out to another app and then loads the URL, or shows
 * an error that finishes the activity. Back goes through web history first; then back and the
 * app-bar cancel button both end the same way, through cancelAction.
 */
package com.fennerel.app.views.home.invoice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentWebViewBinding
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject

class WebViewActivity : BaseActivity() {

    companion object {
        const val URL_KEY = "url"
        const val DISMISSED_BY_USER = "dismissed"
    }

    private lateinit var binding: FragmentWebViewBinding
    private val stringsRepository: StringsRepository by inject()

    /**
     * Read once, on first access. It is null when the intent carries no such extra.
     */
    private val url: String? by lazy {
        intent.getStringExtra(URL_KEY)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_web_view
    }

    override fun initializer() {
        binding = FragmentWebViewBinding.bind(boundView)

        // Both are cleared before the first load, so content cached by an earlier session is not
        // reused.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Hand every navigation over to an external app instead of loading it here
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val httpIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                try {
                    ContextCompat.startActivity(this@WebViewActivity, httpIntent, null)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; stay on the current page.
                }
                // Returning true stops the WebView from loading the link itself, even when no app
                // could open it.
                return true
            }
        }

        // A null or empty URL both take the error path, and the activity closes once the message
        // is dismissed.
        if(url!=null && !url!!.isEmpty()) binding.webView.loadUrl(url!!)
        else {
            showErrorMessage(stringsRepository.getString(R.string.something_wrong)) {
                finish()
            }
        }

        // The layout is shared with WebViewFragment, which shows a back button instead.
        binding.appBar.setup(titleResId = R.string.invoices_tink_button, showStartTextButton = true, startTextButtonStringResId = R.string.cancel)
        binding.appBar.setStartTextButtonListener {
            cancelAction()
        }
    }

    override fun onBackPressed() {
        if(binding.webView.canGoBack()) binding.webView.goBack()
        else cancelAction()
    }

    private fun cancelAction() {
        val returnIntent = Intent()
        returnIntent.putExtra(DISMISSED_BY_USER, true)
        // This is the only place the activity sets a result, always RESULT_CANCELED with
        // DISMISSED_BY_USER set to true.
        setResult(RESULT_CANCELED, returnIntent)
        finishAfterTransition()
    }

}
