/*
 * Hosts a WebView that loads the URL from the navigation arguments and runs in one of two modes
 * chosen by isLogin: a CIAM login flow, or a plain in-app browser. Each navigation goes through
 * _shouldOverrideUrlLoading, which catches CIAM redirects, bankid: links, dynamic links and Play
 * intent links, and either hands them to another app or returns a navigation result and pops this
 * screen. In login mode, success, a missing bank app, a main-page load error and the close button
 * each set a CiamResult before popWebView. Outside login mode, close finishes the activity.
 * openedBankIdTimestamp is written when the bank app opens and read on success to log the redirect
 * delay.
 */
package com.fennerel.app.views.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.LoginEvents
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.error.RemoteErrorLogs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.setNavigationResult
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentWebViewBinding
import com.fennerel.app.views.login.ciam.CiamResult
import com.fennerel.app.views.login.ciam.CiamResultAndReason
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.repository.CommonRepository

import org.koin.android.ext.android.inject

class WebViewFragment : BaseFragment(R.layout.fragment_web_view) {
    private val TAG = "WebViewFragment"
    private val args: WebViewFragmentArgs by navArgs()
    /**
     * Resolved once from the arguments. onReceivedError compares request URLs to it by exact
     * string equality, so a redirected or normalised main-page URL will not match.
     */
    private val url: String by lazy { args.url }
    private val commonRepository: CommonRepository by inject()
    private val isLogin: Boolean by lazy { args.isLogin }
    /**
     * Stays null until a bankid: link opens without throwing; while it is null,
     * logRedirectDelayOnSuccess logs nothing.
     */
    private var openedBankIdTimestamp: Long? = null

    /**
     * Assigned at the start of created; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWebViewBinding

    /**
     * Only login mode reports a screen name; the browser mode reports none.
     */
    override val screenv2: Screenv2? by lazy {
        if (isLogin) {
            Screenv2("login_bankid")
        } else {
            null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun created(view: View) {
        binding = FragmentWebViewBinding.bind(boundView)
        // Scripts, script-opened windows and DOM storage are turned on, and third-party cookies
        // are accepted for this WebView only.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logx.sensitive(TAG, "onPageStarted ${url?.let { Uri.parse(it) }}")

                if (!isLogin) {
                    // Show the page host without a leading "www." as the title
                    binding.appBar.setTitle(runCatching { url?.let { Uri.parse(it) }}.getOrNull()?.host?.replace("^www\\.".toRegex(), ""))
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs on every finished page, so later pages call fadeOutAndHide again on the
                // already hidden loader.
                binding.loader.fadeOutAndHide()
                Logx.sensitive(TAG, "onPageFinished $url")
            }

            // Older string overload: a null or unparsable URL returns false, so the WebView loads
            // it itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = runCatching {
                    url?.let { Uri.parse(url) }
                }.getOrNull()

                return if (uri != null) {
                    _shouldOverrideUrlLoading(uri)
                } else {
                    Logx.sensitive(TAG, "shouldOverrideUrlLoading (old) failed $url")
                    false
                }
            }

            // Newer overload; both overloads share the same routing below.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url

                return if (uri != null) {
                    _shouldOverrideUrlLoading(uri)
                } else {
                    Logx.sensitive(TAG, "shouldOverrideUrlLoading (new) failed $url")
                    false
                }
            }

            // Returning true stops the WebView from loading the URI, and false lets it load.
            // Checks run top to bottom on the URI string, so the first prefix that matches wins.
            fun _shouldOverrideUrlLoading(uri: Uri): Boolean {
                Logx.sensitive(TAG, "shouldOverrideUrlLoading $uri")

                return when {
                    // CIAM redirect back into the app after login
                    uri.toString().startsWith("se.mitttelia.app.ciam:/") -> {
                        // Outside login mode the redirect is still swallowed (true) but no result
                        // is sent.
                        if (isLogin) {
                            Logx.v(TAG, "success")
                            // If the fragment is no longer attached, setting the result or popping
                            // can throw; that is logged as a premature-close CIAM error instead of
                            // crashing.
                            runCatching {
                                setNavigationResult(
                                    CiamResult.OK to uri.toString()
                                )
                                popWebView()
                                // Runs after the pop and uses the timestamp from the earlier bank
                                // app launch, if there was one.
                                logRedirectDelayOnSuccess()
                            }.onFailure {
                                RemoteErrorLogs.logCiamError(
                                    CiamResultAndReason(
                                        CiamResult.ERROR_PREMATURE_CLOSE,
                                        "WebView was closed and CIAM success result could not be emitted"
                                    )
                                )
                            }
                        }
                        true
                    }
                    uri.toString().startsWith("bankid:/") -> {
                        // Starting an ACTION_VIEW intent for a bankid: URI throws
                        // ActivityNotFoundException when no installed app handles it, which leads
                        // to onFailure.
                        Intent(Intent.ACTION_VIEW).apply {
                            data = uri
                        }.also {
                            runCatching {
                                startActivity(it)
                                Logx.v(TAG, "opened BankId app")
                                // Recorded only after startActivity returns, so a failed launch
                                // leaves the previous value unchanged.
                                openedBankIdTimestamp = System.currentTimeMillis()
                                sendAnalyticsEvent(LoginEvents.loginEventOpenBankId())
                            }.onFailure {
                                // Outside login mode a failed launch is ignored; the link is still
                                // reported as handled.
                                if (isLogin) {
                                    AlertDialog.Builder(requireContext())
                                        .setMessage(R.string.login_ciam_no_bank_id_app)
                                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                                        .show()
                                    // There is no reason string for this result; the dialog shown
                                    // above tells the user.
                                    setNavigationResult(
                                        CiamResult.ERROR_NO_BANK_ID_APP to null
                                    )
                                    popWebView()
                                    Logx.e(TAG, "error no BankId app")
                                }
                            }
                        }
                        true
                    }
                    // Uses contains rather than startsWith, so the host text matches anywhere in
                    // the URL, including in a query parameter.
                    uri.toString().contains("mittteliaapp.page.link") -> {
                        Logx.v(TAG, "open dynamic link")
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = uri
                        }
                        try {
                            startActivity(intent)
                            Logx.v(TAG, "opened dynamic link $uri")
                        } catch (e: Exception) {
                            // The failure is reported, but true is still returned, so the WebView
                            // never loads the link itself.
                            Logx.eReport(CouldNotOpenDynamicLinkException("Could not handle the dynamic link, maybe there's no browser that can handle it? (link: $uri)"))
                        }

                        true
                    }
                    uri.toString().startsWith("intent://play.google.com/") -> {
                        try {
                            // parseUri throws on a malformed intent URI, and startActivity throws
                            // when nothing resolves it; both end in the catch.
                            val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                            // Only allow browsable targets, never an explicit component from web content
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null

                            startActivity(intent)
                            Logx.v(TAG, "opened google play intent link $uri")
                        } catch (e: Exception) {
                            Logx.eReport(IllegalStateException("failed to open google play intent link $uri"))
                        }

                        true
                    }
                    else -> false
                }
            }

            // Called for subresource failures as well as the main page, hence the URL filter
            // below.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // The error fields are read defensively; a null error gives "null" in the message.
                val msg = runCatching { error?.description }.getOrNull()
                val errorCode = runCatching { error?.errorCode }.getOrNull()
                val url = request?.url
                val errorMsg = "Error: (msg: $msg, code: $errorCode, url: $url)"
                Log.e(TAG, errorMsg)

                val urlString = request?.url?.toString()
                if (urlString == this@WebViewFragment.url) {
                    // main page failed to load
                    runCatching {
                        if (isLogin) {
                            setNavigationResult(
                                CiamResult.ERROR_INTERNAL_CIAM to errorMsg
                            )
                            popWebView()
                        }
                    }
                }
            }
        }

        // Loaded after the client is attached, so the first navigation already goes through the
        // routing above.
        binding.webView.loadUrl(url)

        // The close icon goes through cancelAction, which picks the result or the finish by mode.
        binding.appBar.setup(
            showBackButton = true,
            backButtonListener = { cancelAction() },
            backButtonIconResId = R.drawable.ic_close_circle
        )

        // Pads the view below the system bars by setting its top margin to the inset height.
        // Returning CONSUMED stops child views from receiving these insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }

            WindowInsetsCompat.CONSUMED
        }

        binding.appBar.toggleShadow(false)

        // Hardware back steps back through the WebView history while there is any. Otherwise it
        // returns false, and the key event is left for others to handle.
        binding.webView.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val webView = v as WebView
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Login mode reports CANCEL to the previous screen and pops; browser mode closes the whole
     * hosting activity.
     */
    private fun cancelAction() {
        if (isLogin) {
            setNavigationResult(CiamResult.CANCEL to "Appbar close button clicked")
            popWebView()
        } else {
            requireActivity().finish()
            Logx.v(TAG, "close (finish activity)")
        }
    }

    /**
     * Pops the current back stack entry, which is expected to be this fragment.
     */
    private fun popWebView() {
        findNavController().popBackStack()
        Logx.v(TAG, "close (pop)")
    }

    /**
     * Logs the elapsed time since the bank app was opened through the common repository. For
     * example, opened at 1000 ms and succeeded at 4500 ms gives 3500.
     */
    private fun logRedirectDelayOnSuccess() {
        openedBankIdTimestamp?.let {
            commonRepository.logToSplunk(
                tag = "ciam_login_flow",
                message = "Successful login redirect delay millis: ${System.currentTimeMillis() - it}",
                isError = false
            )
        }
    }

    /**
     * Wraps a failure to open a dynamic link so it can be passed to Logx.eReport.
     */
    class CouldNotOpenDynamicLinkException(message: String) : Exception(message)
}
