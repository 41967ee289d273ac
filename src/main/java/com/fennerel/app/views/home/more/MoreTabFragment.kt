/*
 * Shows the More tab as a Compose screen backed by MoreTabViewModel, which loads its data in
 * initialize() and again when a contact info result arrives. created() sets up the app bar, hooks
 * up the view model's navigation flows and registers fragment result listeners. It then checks the
 * session cache for a pending PANTA deep link and, if one is found, opens the buyback sheet. A
 * language result saves the locale, clears the view model's caches and restarts the whole process
 * at the launcher. The review callback passed to the UI tries the Play in-app review and falls
 * back to the store link in a browser.
 */
package com.fennerel.app.views.home.more

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.jakewharton.processphoenix.ProcessPhoenix
import com.fennerel.analytics.events.MoreEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.MittFennerelApplication
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.push.DeepLink
import com.fennerel.app.push.DeepLinkItem
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.utils.extensions.openReloginIfNeeded
import com.fennerel.app.utils.extensions.setFragmentParcelableResultListener
import com.fennerel.app.v2.R
import com.fennerel.app.views.launcher.LauncherActivity
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.SessionManagement
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreTabFragment : BaseComposeAppBarFragment() {
    companion object {
        /**
         * Keys for the fragment result API. A language result must carry the chosen language
         * string under resultKeyLanguage, while the contact info result's content is never read.
         */
        const val requestKeyLanguage = "changeLanguageRequestKeyMoreTab"
        const val resultKeyLanguage = "resultOfChangingLanguageKeyMoreTab"
        const val requestKeyNewContactInfo = "newContactInfoRequestKeyMoreTab"
    }

    private val TAG = "MoreTabFragment"

    private val viewModel: MoreTabViewModel by viewModel()

    private val stringRepository: StringsRepository by inject()
    private val sessionManagement: SessionManagement by inject()
    private val featureFlags: Set<@JvmSuppressWildcards FeatureToggle> by inject()

    /**
     * Read from the injected toggle set only once, on first use while composing.
     */
    private val featureFlagTopUp: Boolean by lazy {
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2)
    }

    override val screen = "More"
    override val screenv2 = Screenv2("more")

    @Composable
    override fun createComposeComponent() {
        MoreTabContent(
            viewModel,
            ::openPlayStore,
            requireContext()::openReloginIfNeeded,
            featureFlagTopUp
        )
    }

    override fun initialize() {
        viewModel.fetchMoreInfo()
    }

    override fun created(view: View) {
        fullscreen(false)
        setupAppbar(titleResId = R.string.more_tab_title)
        observeNavigationFlows(viewModel)
        observeLinkNavigationFlows(viewModel)
        setListeners()

        // Check for Panta deep link on MoreTabFragment creation
        val deeplinkItem = if (sessionManagement.cache.get("deeplink_deeper") != null) {
            // The cached entry is cast to DeepLinkItem; with no entry both values stay null and no
            // navigation happens.
            sessionManagement.cache.get("deeplink_deeper") as DeepLinkItem
        } else {
            null
        }
        val deeplink = deeplinkItem?.deepLink
        if (deeplink == DeepLink.PANTA) {
            handlePantaDeeplink()
        }
    }

    private fun setListeners() {
        setFragmentResultListener(requestKeyLanguage) { key, bundle ->
            if (key != requestKeyLanguage) return@setFragmentResultListener

            // A result without a language string is ignored, so nothing is tracked and no restart
            // happens.
            bundle.getString(resultKeyLanguage)?.let {
                MoreEvents.languageSelected(it).sendTo(tracker)
                setNewLocale(it)
            }
        }
        setFragmentParcelableResultListener<Bundle>(requestKeyNewContactInfo) {
            // Refetching makes the screen show the contact info that was just saved.
            fullscreen(false)
            viewModel.fetchMoreInfo()
        }
    }

    /**
     * Order matters: the locale is stored and caches are cleared before the activity is finished
     * and the process is restarted at LauncherActivity, so the new process starts with the new
     * language. Always returns true.
     */
    private fun setNewLocale(language: String): Boolean {
        MittFennerelApplication.localeManager.setNewLocale(requireContext(), language)

        viewModel.clearCaches()

        requireActivity().finish()

        ProcessPhoenix.triggerRebirth(requireContext(), Intent(requireContext(), LauncherActivity::class.java))

        return true
    }

    internal fun openPlayStore() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        Logx.v(TAG, "launch in app review flow")
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    Logx.v(TAG, "completed in app review flow")
                }
            } else {
                // The error code is null when the failure is not a ReviewException.
                val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
                Logx.eReport(IllegalStateException("failed to launch in app review with code: $reviewErrorCode", task.exception))
                requireContext().openLinkInBrowser(stringRepository.getString(R.string.store_link))
            }
        }
    }

    /**
     * The cache entry is removed before navigating so that a later created() call, for example
     * after returning from the sheet, does not open the buyback flow again.
     */
    private fun handlePantaDeeplink() {
        // Remove the handled deep link from the cache
        sessionManagement.remove("deeplink_deeper")

        // Navigate to the buyback flow
        findNavController().navigate(MoreTabFragmentDirections.actionMoreTabFragmentToGenericBottomSheetDialog(R.navigation.navigation_graph_buyback))
        MoreEvents.buybackClick().sendTo(tracker)
    }
}
