/*
 * Shows a LocalEsimActivateFragment on its own. It adds the fragment to the layout's fragment
 * container with a Bundle that holds only navGraphId, set to the buyback navigation graph.
 */
package com.fennerel.app.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimActivateFragment

class DevelActivity : BaseActivity(R.layout.devel_activity) {
    override fun initializer() {
        val localEsimActivateFragment = LocalEsimActivateFragment()

        val args :Bundle = bundleOf(
            "navGraphId" to R.navigation.navigation_graph_buyback
        )
        localEsimActivateFragment.arguments = args

        // Commits synchronously inside initializer and does not throw if state was already saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, localEsimActivateFragment)
            .commitNowAllowingStateLoss()
    }
}
