/*
 * Hosts WebViewFragment in one container and passes the launching intent's extras to it as
 * arguments.
 */
package com.fennerel.app.views.webview

import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityWebviewBinding

class WebViewActivity2 : BaseActivity(R.layout.activity_webview) {

    private lateinit var binding: ActivityWebviewBinding

    override fun initializer() {
        binding = ActivityWebviewBinding.bind(boundView)

        // The fragment is added only when the container is empty, so recreation does not add a
        // second copy. requireNotNull throws if the intent has no extras.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) with(supportFragmentManager.beginTransaction()) {
            add(R.id.fragmentContainer, WebViewFragment::class.java, requireNotNull(intent.extras)).commit()
        }
    }

}
