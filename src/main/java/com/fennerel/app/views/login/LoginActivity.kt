/*
 * Hosts the login navigation host, choosing one of two navigation graphs from the session's
 * isCiamEnabled flag and fading the host in once a graph is set. initializer binds the view,
 * styles the window, lets DataCollectionActivity decide whether to show itself, and then installs
 * the graph. startHomeScreen is the exit path: it passes a push identifier to the Marketing Cloud
 * SDK, then opens HomeActivity and finishes this activity.
 */
package com.fennerel.app.views.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.utils.extensions.makeStatusBarTransparent
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityLoginBinding
import com.fennerel.app.views.data_collection.DataCollectionActivity
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.login.ciam.CiamResult
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import org.koin.android.ext.android.inject

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun getLayout(): Int =
        R.layout.activity_login

    override fun initializer() {

        // Lets content draw behind the system bars, which goes with the transparent bar colours
        // applied in setupTheme.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityLoginBinding.bind(this.boundView)

        setupTheme()

        DataCollectionActivity.maybeShowActivity(this, appPreferenceUtils)

        binding.myNavHostFragment.alpha = 0f
        val navInflater = binding.myNavHostFragment.getFragment<NavHostFragment>().navController.navInflater

        val graph = if (isCiamEnabled) {
            navInflater.inflate(R.navigation.navigation_graph_login2)
        } else {
            navInflater.inflate(R.navigation.navigation_graph_login)
        }

        // Setting the graph here replaces any graph the host already had and shows the chosen
        // graph's start destination.
        binding.myNavHostFragment.getFragment<NavHostFragment>().navController.graph = graph

        binding.myNavHostFragment.animate().alpha(1f).setDuration(500).start()
        handleHardNudgeIfNeeded()
    }

    private fun setupTheme() {
        makeStatusBarTransparent()
        // The navigation bar colour changes only on API 28 and above: it is transparent when the
        // flag is on, and fixed grey on light themes when it is off. Dark themes keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= 28) {
            if (isCiamEnabled) window.navigationBarColor = Color.TRANSPARENT
            else {
                if (!themeManager.isCurrentThemeDark(this)) {
                    window.navigationBarColor = Color.parseColor("#CCCCCC")
                }
            }
        }
    }

    fun startHomeScreen(pushIdentifier: String?) {
        updateMarketingCloud(pushIdentifier)
        startActivity(Intent(this, HomeActivity::class.java))
        finishAfterTransition()
    }

    private fun updateMarketingCloud(pushIdentifier: String?) {
        // The profile id is set inside the SDK callback. A null or empty identifier is reported as
        // an error instead of being set.
        SFMCSdk.requestSdk { sdk: SFMCSdk ->
            if (!pushIdentifier.isNullOrEmpty())
                sdk.identity.setProfileId(pushIdentifier)
            else Logx.eReport(IllegalStateException("User.publicId was null after login"))
        }
    }

    @Suppress("legacy_lint:method.temp.access.function")
    override fun onBackPressed() {
        val navController = this.findNavController(R.id.my_nav_host_fragment)

        // Before super pops the web view, a cancel pair is stored under "result" in the previous
        // entry's savedStateHandle, so the screen underneath can read it.
        if (navController.currentDestination?.id == R.id.webViewFragment) {
            navController.previousBackStackEntry?.savedStateHandle?.set("result", Pair(CiamResult.CANCEL, "Native back clicked"))
        }

        super.onBackPressed()
        Logx.v(TAG, "onBackPressed")
    }

    private val TAG = "LoginActivity"

    private val appPreferenceUtils by inject<AppPreferenceUtils>()
    /**
     * Lazy, so the session is read on first use inside initializer or setupTheme.
     */
    private val isCiamEnabled by lazy { session.isCiamEnabled }
}
