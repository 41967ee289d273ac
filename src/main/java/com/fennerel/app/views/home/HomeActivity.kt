/*
 * Hosts the main screen: a bottom navigation bar whose tabs each own a navigation graph, plus
 * alert banners, tab badges and deep-link handling. initializer binds the layout, rebuilds the
 * menu, ties the bar to the graphs through setupWithNavController and subscribes to badge updates.
 * setupBottomNavigationBar reads the resulting controller, so initializer must have run before
 * onCreate or onRestoreInstanceState reach it. onResume takes one-shot links from the session
 * cache, removing each key before acting on it, and re-observes CMS updates to refresh banners for
 * the current destination. Badges, deep links, navigateTo and the icon swap all use the same menu
 * item ids, with navigationGraphId standing for the subscriptions tab.
 */
package com.fennerel.app.views.home

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.content.Intent
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.gson.reflect.TypeToken
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelUrlParameter
import com.fennerel.app.core.ui.ToolTipActivity
import com.fennerel.app.push.DeepLink
import com.fennerel.app.push.DeepLinkItem
import com.fennerel.app.utils.getScreenType
import com.fennerel.app.utils.extensions.areNotificationsEnabled
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.utils.extensions.setupWithNavController
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityHomeBinding
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.campaign.CampaignActivity
import com.fennerel.app.views.consent.ConsentActivity
import com.fennerel.app.views.data_collection.DataCollectionActivity
import com.fennerel.app.views.video.SharedMediaPlayerPool
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.AlertBannersView
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.alert_banner.getBannersBy
import com.fennerel.repository.ConsentRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl.FeatureToggleValues
import com.fennerel.repository.get
import java.time.LocalDate
import java.time.Month
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : ToolTipActivity(), InternalNavigation {

    private val TAG = "HomeActivity"
    private lateinit var binding: ActivityHomeBinding
    private val appPreferenceUtils: AppPreferenceUtils by inject()
    private val sessionManagement: SessionManagement by inject()
    private val sharedMediaPlayerPool: SharedMediaPlayerPool by inject()
    private val viewModel: HomeViewModel by viewModel()
    private val bottomBarBadgeManager : BottomBarBadgeManager by inject()
    private val consentRepository: ConsentRepository by inject()
    /**
     * Holds the nav host's original bottom margin, captured on the first call to fullscreen; 0
     * means it has not been captured yet.
     */
    private var navHostMargin = 0
    private val featureFlags: Set<@JvmSuppressWildcards FeatureToggle> by inject()

    /**
     * Resolved once, on first use in changeTabIconToBirthdayIconIfNeeded, and then cached for the
     * life of the activity.
     */
    private val featureFlagChristmasInDecember by lazy { featureFlags.get(FeatureToggleValues.CHRISTMAS_IN_DECEMBER) }
    /**
     * Menu item id of the subscriptions tab, used wherever that tab is chosen by code instead of a
     * fixed constant.
     */
    private var navigationGraphId = R.id.navigation_graph_subscriptions2
    private val navigationGraphIds = listOf(
        R.navigation.navigation_graph_subscriptions_v2,
        R.navigation.navigation_graph_invoices,
        R.navigation.navigation_graph_shop,
        R.navigation.navigation_graph_benefits_v2,
        R.navigation.navigation_graph_more
    )

    /**
     * Set only in setupBottomNavigationBar; while it is null, onSupportNavigateUp returns false.
     */
    private var currentNavController: LiveData<NavController>? = null
    lateinit var controller : LiveData<NavController>

    override fun getLayout() = R.layout.activity_home

    override fun initializer() {
        session.isCiamEnabled
        binding = ActivityHomeBinding.bind(boundView)
        // A null tint list makes the bar draw icons in their own colours, which keeps the birthday
        // and December icons as designed.
        binding.bottomNavigationView.itemIconTintList = null
        // Clearing first keeps the inflated menu from being added on top of any items already
        // present.
        binding.bottomNavigationView.menu.clear()
        binding.bottomNavigationView.inflateMenu(R.menu.bottom_navigation_menu_v2)
        viewModel.initialize()

        DataCollectionActivity.maybeShowActivity(this, appPreferenceUtils)

        // Fades the whole screen in from transparent, over 400 ms after a 100 ms delay.
        binding.homeRoot.alpha = 0.0f
        binding.homeRoot.animate().alpha(1.0f).setStartDelay(100).setDuration(400).start()
        /* --------------- bottom navigation setup --------------- */
        controller = binding.bottomNavigationView.setupWithNavController(
            navGraphIds = navigationGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )

        // Tied to this activity's lifecycle; each (tab, count) pair is routed to that tab's menu
        // item id.
        bottomBarBadgeManager.distinctUpdateFlow.asLiveData().observe(this) {
            val (tab, notificationCount) = it
            when (tab) {
                BottomTab.SUBSCRIPTIONS -> addNotificationBadgeToTab(
                    navigationGraphId,
                    notificationCount
                )

                BottomTab.INVOICES -> addNotificationBadgeToTab(R.id.navigation_graph_invoices, notificationCount)
                BottomTab.OFFERS -> addNotificationBadgeToTab(R.id.navigation_graph_shop, notificationCount)
                BottomTab.BENEFITS -> addNotificationBadgeToTab(R.id.navigation_graph_benefits, notificationCount)
                BottomTab.MORE -> addNotificationBadgeToTab(R.id.navigation_graph_more, notificationCount)
            }
        }

        ConsentActivity.maybeShowActivity(this, consentRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bannersListener()
        // Runs only on a fresh start; after recreation, onRestoreInstanceState makes the call
        // instead, so each instance observes the controller once.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        sharedMediaPlayerPool.clear()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    override fun onResume() {
        super.onResume()
        // Selecting the tab here keeps the bar in step with the graph actually shown after
        // returning to the screen.
        syncSelectedNavbarIconAndSelectedTab()

        viewModel.fetchCmsAlerts()

        changeTabIconToBirthdayIconIfNeeded()

        // deeplink flow
        (sessionManagement.cache["deeplink"] as String?)?.let {
            Log.v(TAG, "Handle dynamic link")
            sessionManagement.remove("deeplink")
            handleDeepLinks(it)
        }

        // notification deeplink flow
        (sessionManagement.cache["notification_deeplink"] as String?)?.let { deeplink ->
            sessionManagement.remove("notification_deeplink")
            onNotificationDeeplinkOpened(deeplink)
        }

        (sessionManagement.cache["notification_https_link"] as String?)?.let {
            sessionManagement.remove("notification_https_link")
            openLinkInBrowser(it)
        }

        // Removing observers first stops each resume from adding one more observer to the same
        // LiveData.
        viewModel.cmsUpdated.removeObservers(this)
        viewModel.cmsUpdated.observe(this) {
            // With no current destination the label becomes the text "null", because toString is
            // called on a null value.
            val label = controller.value?.currentDestination?.label.toString()
            updateBanners(label)
        }

        updateGoogleAnalyticsCustomPushDimension()
    }

    private fun syncSelectedNavbarIconAndSelectedTab() {
        // runCatching swallows any failure, such as no NavController on the container or findItem
        // returning null for the graph id.
        runCatching {
            val graphId = binding.navHostContainer.findNavController().graph.id
            if (binding.bottomNavigationView.selectedItemId != graphId) {
                binding.bottomNavigationView.menu.findItem(graphId).isChecked = true
            }
        }
    }

    private fun updateBanners(graphLabel: String) {
        // A null result from getBannersBy leaves bannerList null and pushes nothing. Hidden ids
        // are re-read for each banner; with hidden ids ["a"] and banners a and b, only b is kept.
        val bannerList = viewModel.banners.getBannersBy(getScreenType(this, graphLabel))?.mapNotNull {
            val hiddenBannerIds = getSavedBannersIds()
            if (hiddenBannerIds?.contains(it.id) == true) {
                null
            } else {
                Banner(it.id, it.message, BannerType.fromValue(it.type.value), dismissible = it.dismissible)
            }
        }

        // All shown banners except the no-connection one are cleared before the new list is
        // pushed, so a refresh replaces banners instead of adding to them.
        removeBannersExcept(arrayListOf(this.getString(R.string.no_internet_connection)))
        if (bannerList != null && bannerList.isNotEmpty()) push(bannerList)
    }

    /**
     * Hidden ids are stored as a JSON string list; any parse error yields null, which
     * updateBanners treats as nothing hidden.
     */
    private fun getSavedBannersIds(): List<String>? {
        return try {
            appPreferenceUtils.gson.fromJson<List<String>>(
                appPreferenceUtils.getString("hidden_banner_id"),
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Leaves only the subscriptions and more tabs in the bar.
     */
    override fun nonOwnerUser() {
        binding.bottomNavigationView.menu.removeItem(R.id.navigation_graph_invoices)
        binding.bottomNavigationView.menu.removeItem(R.id.navigation_graph_shop)
        binding.bottomNavigationView.menu.removeItem(R.id.navigation_graph_benefits)
    }

    private fun bannersListener() {
        set(object : AlertBannersView.AlertBannerListener {
            override fun onItemRemoved(banner: Banner) {
                // The dismissed banner's id goes to the view model, which is expected to record it
                // as hidden.
                viewModel.dismissBanner(banner.id)
            }
        })
    }

    private fun onNotificationDeeplinkOpened(notificationDeeplink: String) {
        // query is null when the link has no query string, and the event is still sent.
        val queries = notificationDeeplink.toUri().query
        fennerelEvent {
            category = "Global event"
            label = "Dynamic link"
            action = EventAction.CLICK
            properties = properties {
                add(fennerelUrlParameter {
                    query = queries
                })
            }
        }.sendTo(tracker)

        Logx.v(TAG , "handleNotificationDeeplink, deeplink: $notificationDeeplink")
    }

    private fun handleDeepLinks(deeplink: String) {
        Log.v(TAG, "handleDeepLinks (deeplink: $deeplink)")

        // A link that fails to parse leaves uri null, so the offer key falls back to an empty
        // string.
        val uri: Uri? = try {
            deeplink.toUri()
        } catch (e: Throwable) {
            null
        }
        // "tab/" is stripped before "/", so "tab/offers" gives "offers" but "/tab/offers" only
        // loses its leading slash and gives "tab/offers".
        when (DeepLink.fromId(deeplink.removePrefix("tab/").removePrefix("/"))) {
            DeepLink.DYNAMIC_OFFER -> {
                var offerKey: String = uri?.getQueryParameter("key") ?: ""
                // Fall back to the key of a pending deeper dynamic offer link
                if (offerKey.isEmpty()) {
                    // Used only when the link itself has no key and the pending deeper link is
                    // also a dynamic offer; that entry is then consumed.
                    val deeplinkItem = sessionManagement.cache["deeplink_deeper"] as DeepLinkItem?
                    if (deeplinkItem?.deepLink == DeepLink.DYNAMIC_OFFER) {
                        val offerKeyFromDeeplink: String? = deeplinkItem.uri?.getQueryParameter("key")
                        offerKey = offerKeyFromDeeplink ?: ""
                        sessionManagement.remove("deeplink_deeper")
                    }
                }
                // The campaign screen is started even when offerKey is still empty.
                val intent = Intent(this, CampaignActivity::class.java).apply {
                    putExtra("key", offerKey)
                    putExtra("category", "Campaign")
                }
                startActivity(intent)
            }
            DeepLink.CONTEST -> {
                // The raw deeplink is reissued as a view intent under the custom scheme shown, for
                // whichever app handles it.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "mitttelia://$deeplink".toUri()
                    )
                )
            }

            else -> {
                // Setting selectedItemId switches tabs as a tap would; links with no mapped tab do
                // nothing.
                val deeplinkEnum = DeepLink.fromId(deeplink.removePrefix("tab/").removePrefix("/"))
                navigationIdFromLinkString(deeplinkEnum)?.let { nestedNavigationId ->
                    binding.bottomNavigationView.selectedItemId = nestedNavigationId
                }
            }
        }
    }

    private fun updateGoogleAnalyticsCustomPushDimension() {
        // The push flag in the session follows whether the "Marketing" notification channel is
        // enabled.
        val pushEnabled = areNotificationsEnabled("Marketing")
        session.isPushEnabled = pushEnabled
    }

    private fun navigationIdFromLinkString(linkString: DeepLink?): Int? {
        // Several links share a tab, e.g. FINANCE_INVOICES and TINK both open invoices; any other
        // link, or null, maps to null.
        return when (linkString) {
            DeepLink.SUBSCRIPTION -> navigationGraphId
            DeepLink.INVOICES -> R.id.navigation_graph_invoices
            DeepLink.FINANCE_INVOICES -> R.id.navigation_graph_invoices
            DeepLink.TINK -> R.id.navigation_graph_invoices
            DeepLink.BENEFITS -> R.id.navigation_graph_benefits
            DeepLink.OFFERS -> R.id.navigation_graph_shop
            DeepLink.SHOP -> R.id.navigation_graph_shop
            DeepLink.TV -> R.id.navigation_graph_shop
            DeepLink.MORE -> R.id.navigation_graph_more
            DeepLink.REOPEN -> navigationGraphId
            DeepLink.PANTA -> R.id.navigation_graph_more
            else -> {
                null
            }
        }
    }
    private fun setupBottomNavigationBar() {
        // Each new controller value refreshes banners for that graph's current destination.
        controller.observe(this) { navController ->
            val label = navController.currentDestination?.label.toString()
            updateBanners(label)
        }
        currentNavController = controller
    }

    private fun changeTabIconToBirthdayIconIfNeeded() {
        // The December icon needs both the toggle and the current month; a birthday takes
        // precedence over it in the when below.
        val isDecemberAndFlagTrue = featureFlagChristmasInDecember &&
            LocalDate.now().month == Month.DECEMBER

        val isBirthday = session.user?.hasBirthDay() ?: false

        val iconId = when {
            isBirthday -> R.drawable.tab_subscriptions_birthday
            isDecemberAndFlagTrue -> R.drawable.tab_subscriptions_jul
            else -> R.drawable.tab_subscriptions
        }

        binding.bottomNavigationView.menu.findItem(navigationGraphId).setIcon(iconId)
    }

    private fun addNotificationBadgeToTab(tabID: Int, messageCount: Int?) {
        // A null or zero count removes the badge; a count of 3 shows a visible badge reading 3.
        if (messageCount == null || messageCount == 0) {
            binding.bottomNavigationView.removeBadge(tabID)
        } else {
            with(binding.bottomNavigationView.getOrCreateBadge(tabID)) {
                this.number = messageCount
                isVisible = true
                verticalOffset = resources.getDimensionPixelSize(R.dimen.verticalSpacing4)
            }
        }
    }

    // region InternalNavigation
    override fun fullscreen(enable: Boolean) {
        // Fullscreen hides the bar and zeroes the bottom margin; leaving it restores the captured
        // margin. With a 56 px margin, true gives 0 and false gives 56 again.
        binding.bottomNavigationView.toggleVisibility(!enable)
        val params = binding.navHostContainer.layoutParams as ViewGroup.MarginLayoutParams
        if (navHostMargin == 0) {
            navHostMargin = params.bottomMargin
        }
        params.bottomMargin = if (enable) 0 else navHostMargin
        binding.navHostContainer.layoutParams = params
    }

    override fun navigateTo(bottomTab: BottomTab) {
        // The same tab-to-id mapping as the badge observer in initializer, so both point at the
        // same menu items.
        binding.bottomNavigationView.selectedItemId = when (bottomTab) {
            BottomTab.SUBSCRIPTIONS -> navigationGraphId
            BottomTab.INVOICES -> R.id.navigation_graph_invoices
            BottomTab.OFFERS -> R.id.navigation_graph_shop
            BottomTab.BENEFITS -> R.id.navigation_graph_benefits
            BottomTab.MORE -> R.id.navigation_graph_more
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Navigates up within the current tab's graph, returning false when there is no controller
        // yet.
        return currentNavController?.value?.navigateUp() ?: false
    }
    // endregion InternalNavigation

    enum class BottomTab {
        /**
         * The order matches the left-to-right tabs only if the menu resource lists them that way;
         * code here maps each value to an id explicitly.
         */
        SUBSCRIPTIONS, INVOICES, OFFERS, BENEFITS, MORE
    }
}
