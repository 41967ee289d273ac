/*
 * Hosts a configurable WebView screen that loads the URL from its navigation arguments and
 * decides, for each navigation the page attempts, whether to load it in place, hand it to another
 * app or open it in a modal copy of this screen. Setup happens once in created(): WebView
 * settings, a download listener, the chrome and view clients, insets and back handling. Back
 * presses and app-bar buttons go through onBackClick, which walks WebView history unless the
 * previous entry is a login page. Downloads run on the injected IO dispatcher and return to the
 * main dispatcher to launch a chooser. Style injection to hide site navigation retries itself on
 * the same shared app scope.
 */
package com.fennerel.app.views.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentHybridWebViewBinding
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.domain.AppDirs
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import org.koin.android.ext.android.inject

class HybridWebViewFragment :
    BaseFragment(R.layout.fragment_hybrid_web_view) {

    val TAG: String = "HybridWebViewFragment"

    private val args: HybridWebViewFragmentArgs by navArgs()

    /**
     * Arguments are read lazily because navArgs can only resolve once the fragment has its
     * arguments bundle.
     */
    private val url by lazy { args.url }
    private val showAppBar by lazy { args.showAppBar }
    private val appBarTitle by lazy { args.appBarTitle }
    private val isInModal by lazy { args.isInModal }
    /**
     * Appends a fixed marker to the device default user agent; the WebView reports this string,
     * and the download listener passes it back into downloadFile, so downloads send it too.
     */
    private val userAgent by lazy { "${WebSettings.getDefaultUserAgent(context)} MT-APP-MODE" }

    lateinit var binding: FragmentHybridWebViewBinding
    private val appDispatchers: AppDispatchers by inject()
    private val appCoroutineScope: AppCoroutineScope by inject()
    private val appDirs: AppDirs by inject()

    /**
     * Patterns must match the whole URL string, hence the leading and trailing wildcards; they
     * feed both the allow list and the back-navigation check.
     */
    private val loginRegexes = listOf(
        Regex(".*identity\\.exampleco\\.example.*"),
        Regex(".*springfield-authentication.*"),
    )
    /**
     * Login patterns are appended, so every login URL is also always loaded in place.
     */
    private val allowListRegexes = listOf(
        Regex(".*my-pages/meddelanden.*"),
    ) + loginRegexes

    override fun created(view: View) {
        binding = FragmentHybridWebViewBinding.bind(boundView)

        appBarTitle?.let { binding.appBar.setTitle(it) }

        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
        }

        // WebView hands file responses here instead of rendering them; the lambda parameters
        // shadow the fragment's url and userAgent, so downloadFile receives the WebView's values.
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            this@HybridWebViewFragment.downloadFile(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }

        binding.webView.settings.apply {
            userAgentString = this@HybridWebViewFragment.userAgent
            // Pinch zoom is enabled only when shown as a modal, while the on-screen zoom buttons
            // stay hidden either way.
            setSupportZoom(isInModal)
            builtInZoomControls = isInModal
            setDisplayZoomControls(false)
        }

        // Third-party cookies are accepted for this WebView so embedded login flows on other hosts
        // can keep their sessions.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webChromeClient = object : WebChromeClient() {
            // Returning true marks the console message as handled after it is forwarded to the
            // log.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Logx.v(TAG, "jslog: " + consoleMessage.message())
                return true
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // CSS is injected on every page start outside modals, since each new document
                // loses earlier injected styles.
                if (!isInModal) {
                    injectCssToHideNavFooter(view)
                }

                Logx.sensitive(TAG, "onPageStarted ${url?.toUri()}")
                // Set app bar title
                (appBarTitle ?: runCatching { url?.toUri() }.getOrNull()?.let {
                    // Remove the www. prefix if it exists
                    it.host?.replace(Regex("^www\\."), "")
                })?.let { binding.appBar.setTitle(it) }

                binding.appBar.toggleVisibility(showAppBar)

                // The app bar is configured again on each page start; the close icon appears only
                // in modal mode and pops this screen directly, skipping WebView history.
                if (showAppBar) {
                    binding.appBar.setup(
                        showBackButton = true,
                        backButtonListener = { onBackClick() },
                        showEndIconButton = isInModal,
                        endIconButtonResId = R.drawable.ic_close_with_circle,
                        endButtonListener = { findNavController().popBackStack() },
                    )
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The loader is hidden after the first finished page; later loads do not show it
                // again.
                binding.loader.fadeOutAndHide()

                Logx.sensitive(TAG, "onPageFinished $url")
            }

            // Legacy overload; a URL that cannot be parsed falls back to false, letting WebView
            // load it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return runCatching { url?.toUri() }.getOrNull()?.let {
                    _shouldOverrideUrlLoading(it)
                } ?: let {
                    Logx.sensitive(TAG, "shouldOverrideUrlLoading (old) failed $url")
                    false
                }
            }

            // Newer overload with the same routing; a null request URL also lets WebView load
            // normally.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return request.url?.let {
                    _shouldOverrideUrlLoading(it)
                } ?: let {
                    Logx.sensitive(TAG, "shouldOverrideUrlLoading (new) failed $url")
                    false
                }
            }

            /**
             * @return true if the url should be overridden, if false it will load the url
             */
            fun _shouldOverrideUrlLoading(uri: Uri): Boolean {
                // Decision order: allow list first, then modal mode, then the scheme/host
                // branches; the first match wins.
                Logx.sensitive(TAG, "shouldOverrideUrlLoading $uri")

                if (allowListRegexes.any { it.matches(uri.toString()) }) {
                    return false // Allow to load
                }

                // In a modal every non-allowed URL loads in place, so nested navigation never
                // opens another modal.
                if (isInModal) {
                    false // Allow load
                } else when {
                    // A substring check, so the host text anywhere in the URL, including a query
                    // parameter, picks this branch.
                    uri.toString().contains("exampleapp.example") -> {
                        Logx.v(TAG, "open dynamic link")
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        try {
                            startActivity(intent)
                            Logx.v(TAG, "opened dynamic link $uri")
                        } catch (e: Exception) {
                            Logx.eReport(
                                CouldNotOpenDynamicLinkException(
                                    "Could not handle the dynamic link, maybe there's no browser that can handle it? (link: $uri)",
                                )
                            )
                        }
                    }

                    uri.toString().startsWith("intent://play.google.com/") -> {
                        try {
                            // Clearing component and selector means the parsed intent resolves
                            // only through its action, data and categories, not a class named in
                            // the link.
                            val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            Logx.v(TAG, "opened google play intent link $uri")
                        } catch (e: Exception) {
                            Logx.eReport(
                                IllegalStateException("failed to open google play intent link $uri")
                            )
                        }
                    }

                    // URIs with this prefix go to an external app; on failure the user is told and
                    // this screen is closed.
                    uri.toString().startsWith("bankid:/") -> {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        runCatching {
                            startActivity(intent)
                            Logx.v(TAG, "opened BankId app")
                        }.onFailure {
                            Logx.eReport(
                                CouldNotLoginException(
                                    "Could not login in with BankId, maybe the app is not installed?",
                                )
                            )
                            Toast.makeText(
                                requireContext(),
                                "Kontrollera att BankId funkar",
                                Toast.LENGTH_LONG
                            ).show()
                            // Go back to previous screen
                            this@HybridWebViewFragment.findNavController().popBackStack()
                        }
                    }

                    else -> {
                        // Any other URL opens a modal copy of this screen with an app bar and full
                        // height, while this page stays where it was.
                        findNavController().navigate(
                            HybridWebViewFragmentDirections.actionHybridWebViewFragmentToModalDialogFragment(
                                url = uri.toString(),
                                showAppBar = true,
                                fillHeight = true
                            )
                        )
                    }
                }
                // Outside a modal every branch above has already handled the URL, so true stops
                // WebView from loading it; inside a modal false lets it load.
                return !isInModal
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Reading the error fields is wrapped so logging itself cannot throw inside the
                // WebView callback.
                val msg = runCatching { error?.description }.getOrNull()
                val code = runCatching { error?.errorCode }.getOrNull()
                val url = request?.url
                Logx.e(TAG, "Error: (msg: $msg, code: $code, url: $url)")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val url = request?.url
                val msg = errorResponse?.reasonPhrase
                Logx.e(TAG, "Error: (msg:$url$msg")
            }
        }
        binding.webView.loadUrl(url)

        // Only the top system-bar inset is applied, as a top margin; returning CONSUMED stops
        // child views from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the insets as a margin to the view.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.top
            v.layoutParams = params

            WindowInsetsCompat.CONSUMED
        }

        addOnBackPressedHandler { onBackClick() }
    }

    private fun onBackClick() {
        val list = binding.webView.copyBackForwardList()
        // The entry before the current one is looked up; runCatching turns any failure into null,
        // which counts as not a login page.
        val item = runCatching { list.getItemAtIndex(list.currentIndex - 1) }.getOrNull()

        // If the previous url is in the list of login regexes, leave instead of going back
        val isLoginPage = loginRegexes.any { regex -> item?.url?.let { regex.matches(it) } == true }

        // Going back into a login page would restart sign-in, so when the previous entry matches a
        // login pattern the whole screen is popped instead.
        if (binding.webView.canGoBack() && !isLoginPage) {
            binding.webView.goBack()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The script returns true when document.head exists and the style was appended, false when the
     * head is not yet parsed, which is common right at page start.
     */
    private fun injectCssToHideNavFooter(view: WebView?, retryNum: Int = 0) {
        runCatching {
            view?.evaluateJavascript(
                // language=javascript
                """if(document.head) {
    let newStyles = '[data-testid="main navigation"], [data-testid="footer"], [data-testid="mt-bottom-menu-bottom-wrapper"] { display: none !important; }'; // Replace with your CSS
    let styleElement = document.createElement('style');
    styleElement.textContent = newStyles;
    document.head && document.head.appendChild(styleElement);
    true;
} else {
    false;
}
""".trimIndent()
            ) { s ->
                Logx.v(TAG, "Injected CSS, success: $s")
                // evaluateJavascript delivers the script result as a JSON string, so a missing
                // head arrives as "false".
                if (s == "false") {
                    Logx.e(TAG, "Failed to inject CSS")
                    if (retryNum < 10) {
                        appCoroutineScope.launch(appDispatchers.main) { // Retry after a delay (2, 4, 6, 8, ...)
                            // Waits 2 * (retryNum + 1) milliseconds: 2 ms before retry 1, up to 20
                            // ms before retry 10; a call with retryNum 10 that still fails stops
                            // retrying, giving at most 11 attempts.
                            delay(2 * (retryNum + 1).toLong())
                            injectCssToHideNavFooter(view, retryNum + 1)
                        }
                    }
                }
            }
        }.onFailure {
            // Failures from evaluateJavascript itself are logged and not retried.
            Logx.ee(TAG, it)
        }
    }

    /**
     * Downloads outside WebView with OkHttp, forwarding the WebView cookies for the URL and the
     * user agent so the server sees the same session, then opens the saved file in another app.
     */
    fun downloadFile(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // The name comes from Content-Disposition, the URL and the MIME type; it is lowercased
        // below, so names differing only in case overwrite the same cache file.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)

        appCoroutineScope.launch(appDispatchers.io) {
            runCatching {
                val cookies = CookieManager.getInstance().getCookie(url)
                // With no cookie for the URL only User-Agent is sent.
                val request = Request.Builder()
                    .headers(
                        if (cookies != null) headersOf(
                            "Cookie", cookies,
                            "User-Agent", userAgent,
                        ) else headersOf("User-Agent", userAgent)
                    )
                    .url(url)
                    .build()

                val client = OkHttpClient.Builder().build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Failed to download file: $response")

                    // A missing body throws here and, like a non-success status, ends in the outer
                    // onFailure report.
                    val source = response.body!!.source()
                    val file = File(appDirs.cacheDir, fileName.lowercase())
                    file.sink().buffer().use { sink ->
                        sink.writeAll(source)
                        sink.flush()
                    }
                    source.close()

                    Logx.sensitive(TAG, "Downloaded file to $file")

                    // The cache file is exposed through the app's FileProvider authority, so the
                    // target app gets a content URI instead of a file path.
                    val u = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().getString(R.string.file_provider_authority),
                        file
                    )

                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(u, mimetype)
                        // The read grant lets the chosen app open the content URI without its own
                        // storage access.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }

                    // Activity and view work is moved back to the main dispatcher.
                    withContext(appDispatchers.main) {
                        runCatching {
                            requireActivity().startActivity(
                                Intent.createChooser(
                                    intent,
                                    "Öppna fil med"
                                )
                            )
                            // After the chooser opens, the WebView steps back one page, or the
                            // screen is popped when there is no history.
                            if (binding.webView.canGoBack()) {
                                binding.webView.goBack()
                            } else {
                                findNavController().popBackStack()
                            }
                        }.onFailure {
                            Logx.eReport(it)
                        }
                    }
                }
            }.onFailure {
                // Any failure on the IO side, including network, write or missing body, is
                // reported once here and no file is opened.
                Logx.eReport(it)
            }
        }
    }

    /**
     * Only used as report payloads for failed link and login hand-offs; neither is thrown.
     */
    class CouldNotOpenDynamicLinkException(message: String) : Exception(message)
    class CouldNotLoginException(message: String) : Exception(message)
}
