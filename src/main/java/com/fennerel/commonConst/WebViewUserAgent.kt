package com.fennerel.commonConst

/**
 * Wrapper type for a `user-agent` string returned by a webview.
 */
data class WebViewUserAgent(val value: String)
