/*
 * Hosts the top-up flow as a navigation graph inside a FragmentActivity. The transparent theme is
 * applied before super.onCreate. The nav host fragment is added only on a fresh start, and the
 * activity finishes when the shared bottom-sheet view model reports that the sheet was dismissed.
 * New intents and resume events are forwarded to RefillSdk.
 */
package com.fennerel.app

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityTopUpSafeBinding
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.obrotra.refillsdk.RefillSdk

class TopUpSafeActivity : FragmentActivity() {

    /**
     * Resolved from the Koin scope on first access, which happens in onCreate.
     */
    private val themeManager: ThemeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme must be applied before super.onCreate
        themeManager.applyTransparentThemeTo(this, savedInstanceState?.getParcelable<Configuration>("updated-configuration-key"), false)
        super.onCreate(savedInstanceState)

        val binding = ActivityTopUpSafeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // After recreation, the fragment manager restores the existing nav host, so adding it
        // again would create a second one.
        if (savedInstanceState == null) {
            // The launching intent's extras become the start arguments of the top-up graph.
            val createGraph = NavHostFragment.create(R.navigation.navigation_graph_top_up, intent.extras)
            supportFragmentManager.beginTransaction()
                .add(R.id.topUpNavHostContainer, createGraph, "bottomSheetDialogFragment")
                .commit()
        }

        getViewModel<GenericBottomSheetDialogViewModel>().dismissed.observe(this) {
            // A false emission is ignored, and only true closes the activity.
            if (it) {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        refillSdk.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        refillSdk.onResumedAppLifecycle()
    }

    /**
     * RefillSdk is fetched on first use, which is the first onNewIntent or onResume.
     */
    private val refillSdk: RefillSdk by lazy {
        RefillSdk.getInstance()
    }
}
