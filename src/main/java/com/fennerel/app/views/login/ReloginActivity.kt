/*
 * Hosts the relogin navigation flow and decides what happens when it ends. initializer binds the
 * layout, wires the back button and adds a NavHostFragment for the relogin graph, whose fragments
 * call handleSuccessRelogin or handleFailedRelogin. On success the view model fetches the link
 * named by the LinkProperties extra, and its navigateLinkURL result closes the activity and opens
 * that link. On failure the activity closes and opens the extra's URL directly.
 */
package com.fennerel.app.views.login

import android.os.Parcelable

import androidx.navigation.fragment.NavHostFragment

import com.fennerel.analytics.events.ReloginEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityReloginBinding
import com.fennerel.domain.LinkProperties

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReloginActivity : BaseActivity() {
    private lateinit var binding: ActivityReloginBinding
    val result by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ResultLiveData>() }

    private val viewModel: ReloginViewModel by viewModel()

    override fun getLayout(): Int = R.layout.activity_relogin

    override fun initializer() {
        binding = ActivityReloginBinding.bind(boundView)
        val navHostFragment =
            NavHostFragment.create(R.navigation.navigation_graph_relogin_flow)

        setupToolbar()

        // commitNow adds the host synchronously, so the graph's start fragment exists before
        // initializer returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_container, navHostFragment, "Relogin")
            .commitNow()

        viewModel.navigateLinkURL.observe(this) { linkProperties ->
            this.finish()
            openLinkInBrowserAndRelogin(linkProperties)
        }
    }

    private fun setupToolbar() {
        binding.appBar.setBackButtonListener {
            ReloginEvents
                .reloginWithBankIdCancel()
                .sendTo(tracker)
            finish()
        }
    }

    fun handleSuccessRelogin() {
        // If the extra is missing or is not a LinkProperties, nothing happens and the activity
        // stays open.
        val properties = intent.getParcelableExtra<Parcelable>(LINK_PROPERTIES) as? LinkProperties
        if (properties != null) {
            viewModel.fetchAndNavigateToLink(linkKey = properties.linkKey)
        }
    }

    fun handleFailedRelogin() {
        ReloginEvents
            .reloginWithBankIdContinueWithoutLogin()
            .sendTo(tracker)
        this.finish()
        val properties = intent.getParcelableExtra<Parcelable>(LINK_PROPERTIES) as? LinkProperties
        // Without a URL in the extra, the activity only closes.
        properties?.link?.url?.let { openLinkInBrowser(it) }
    }

    companion object {
        const val LOGIN_METHOD = "loginMethod"
        const val LINK_PROPERTIES = "LINK_PROPERTIES"
    }
}
