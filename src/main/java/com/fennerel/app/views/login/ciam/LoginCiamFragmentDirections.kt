/*
 * Builds the navigation actions that lead from the CIAM login screen to a web view or to the login
 * error screen. Callers use only the companion factories, because the constructor is private.
 */
package com.fennerel.app.views.login.ciam

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class LoginCiamFragmentDirections private constructor() {
    private data class ActionLoginCiamFragmentToWebView(
        val url: String,
        val isLogin: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginCiamFragment_to_webView
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putBoolean("isLogin", this.isLogin)
                return result
            }
    }

    companion object {
        /**
         * useJSBridge is stored as isLogin, so the destination receives it under the key "isLogin"
         * next to "url".
         */
        fun actionLoginCiamFragmentToWebView(url: String, useJSBridge: Boolean): NavDirections =
                ActionLoginCiamFragmentToWebView(url, useJSBridge)

        /**
         * Carries no arguments; only the action id is passed to the navigation controller.
         */
        fun actionLoginCiamFragmentToLoginErrorFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loginCiamFragment_to_loginErrorFragment)
    }
}
