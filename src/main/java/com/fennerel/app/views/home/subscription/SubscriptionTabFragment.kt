/*
 * Shows the customer's subscription list as Compose content and turns each tap there into
 * analytics events plus navigation to the matching screen. The click handlers are passed as
 * callbacks into SubscriptionTabContent, and most of them read the view model's latest successful
 * content to build navigation arguments. initialize() starts the view model. created() then wires
 * the app bar, pull-to-refresh and the observers. Those observers hide the refresh indicator, show
 * the benefits dialog, log errors, and ask the view model to reload after activity results or a
 * result from the manage-subscriptions screen.
 */
package com.fennerel.app.views.home.subscription

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.events.AddNumberEvents
import com.fennerel.analytics.events.DistributeDataEvents
import com.fennerel.analytics.events.FreeTopUpEvents
import com.fennerel.analytics.events.RefillEvents
import com.fennerel.analytics.events.SharedCampaignEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.utils.extensions.safeNavigate
import com.fennerel.app.v2.R
import com.fennerel.app.views.campaign.openCampaignLink
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.home.InternalNavigation
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.app.views.home.dashboard.dialog.YouHaveBenefitsDialog
import com.fennerel.app.views.home.dashboard.manage.ManageSubscriptionsFragment
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.Usage
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.isEligible
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionTabFragment : BaseComposeAppBarFragment(true) {
    /**
     * Used as the log tag when a failed content load is reported in the content observer.
     */
    private val TAG = "SubscriptionTabFragment"
    /**
     * Doubles as the analytics screen name and as a navigation argument, and is handed into the
     * Compose content, so renaming it changes all three.
     */
    override val screen = "Subscription list"
    override val screenv2: Screenv2 = Screenv2("sn_list")

    private val viewModel: SubscriptionsViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()
    private val prepaidTopUpsRepository: PrepaidTopUpsRepository by inject()
    private val userPreferenceUtils: UserPreferenceUtils by inject()
    private val videoRepository2: VideoRepository2 by inject()
    private val result: ResultLiveData by inject()
    private val sessionManagement: SessionManagement by inject()
    /**
     * The annotation keeps the element type free of a wildcard in the JVM signature, so the
     * injected Set<FeatureToggle> resolves as written.
     */
    private val featureFlags: Set<@JvmSuppressWildcards FeatureToggle> by inject()
    /**
     * Lazy, so the set lookup runs once on first access, after injection is available; both flags
     * are read when the Compose content is built.
     */
    private val featureFlagReopen: Boolean by lazy { featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.REOPEN) }
    private val featureFlagTopUp: Boolean by lazy { featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2) }

    @Composable
    override fun createComposeComponent() {
        // Arguments are positional, so their order must match SubscriptionTabContent's parameter
        // order exactly. Swapping two callbacks with the same signature would compile but wire the
        // wrong handler.
        SubscriptionTabContent(
            viewModel,
            ::onClickSubscriptionCard,
            ::onLimitOrDistributeSurfClick,
            ::onBuySurfClick,
            ::onTopUpClick,
            ::onFreeTopupClick,
            ::onRefillClick,
            ::onAddMobileNumberClick,
            ::onNavigateToReadonlyDetail,
            ::onClickCampaign,
            ::onActivateMobileClick,
            { handleLink(it) },
            { onNavigateToReopen() },
            videoRepository2,
            screen,
            featureFlagReopen,
            featureFlagTopUp,
        )
    }

    /**
     * Starts the view model so its content flow, observed in created(), begins producing data.
     */
    override fun initialize() {
        viewModel.initialize()
    }

    /**
     * Chooses a destination from the subscription's type enum. Only the mobile types also pass the
     * SIM card and usage that the tapped card supplied.
     */
    fun onClickSubscriptionCard(subscription: Subscription, usage: Usage?, simCard: SimCard?) {
        val navDirections = when (subscription.type.typeEnum) {
            SubscriptionType.Type.BROADBAND_FIBER, SubscriptionType.Type.VOIP,
            SubscriptionType.Type.LANDLINE_MOBILE, SubscriptionType.Type.BROADBAND,
            SubscriptionType.Type.BAS, SubscriptionType.Type.BROADBAND_XDSL -> {
                SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToFixedServices(subscription)
            }
            SubscriptionType.Type.MOBILE_VOICE_PREPAID, SubscriptionType.Type.MOBILE_BROADBAND,
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID, SubscriptionType.Type.BROADBAND_FIXED_MOBILE -> {
                SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToMobileFragment(subscription, simCard, usage)
            }
            SubscriptionType.Type.PUBLIC_WIFI -> {
                SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToPublicWifiFragment(subscription)
            }
            SubscriptionType.Type.FENNEREL_PLAY -> {
                SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToPlayFragment(subscription)
            }
            SubscriptionType.Type.TV -> {
                SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToTVFragment(subscription)
            }
            SubscriptionType.Type.EMAIL -> {
                SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToWebMailFragment(subscription)
            }
            SubscriptionType.Type.SECURITY_PACKAGE,
            SubscriptionType.Type.OTHER,
            SubscriptionType.Type.BETTER_WIFI,
            SubscriptionType.Type.SMART_WIFI_PLUS,
            SubscriptionType.Type.WATCH -> {
                // For value-added services, the argument holds every subscription from the latest
                // successful content whose id is listed in this subscription's parents. With
                // parents [A, C] and content [A, B, C], that gives [A, C]. Null parents match
                // nothing because of the == true check, and unloaded content passes a null array.
                if (subscription.superType == SubscriptionSuperType.VAS) {
                    val subscriptions = viewModel.content.latestOrNull()
                        ?.successOrNull()
                        ?.noFilteredSubscriptions
                        ?.filter {
                            subscription.parents?.any { id ->
                                it.id == id
                            } == true
                        }

                    SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToVasFragment(subscription, subscriptions?.toTypedArray())
                } else {
                    // TODO Fix other directions
                    TODO(" Fix other directions")
                }
            }
        }
        // Every branch ends here, so all destinations go through safeNavigate rather than
        // navigate.
        findNavController().safeNavigate(navDirections)
    }

    fun onLimitOrDistributeSurfClick(subscription: Subscription, usage: Usage) {
        // The event records whether the subscription is limitable before the distribute-surf
        // screen opens with the same screen name.
        DistributeDataEvents.limitOrDistributeDataClicked(subscription.isLimitable, screen).sendTo(tracker)
        val navDirection = SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToDistributeSurf(screen, subscription, usage)
        findNavController().safeNavigate(navDirection)
    }

    fun onBuySurfClick(subscription: Subscription) {
        // The custom action joins the screen name and the INITIATED action value, giving
        // "Subscription list - " followed by that value.
        fennerelEvent {
            eventName = "view_item"
            category = "Topups"
            label = "Buy topup"
            customAction = "${screen} - ${EventAction.INITIATED.value}"
        }.sendTo(tracker)
        // The extra-surf destination receives a nested graph id, a sheet title and the
        // subscription under the key "subscription".
        findNavController().safeNavigate(SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToExtraSurf(
            R.navigation.navigation_graph_extra_surf,
            stringsRepository.getString(R.string.postpaid_top_up_title),
            GenericBottomSheetData(mapOf("subscription" to subscription))
        ))
    }

    /**
     * A null subscription means the generic refill entry point (onRefillClick). A non-null one is
     * a top-up for that specific number, and the analytics and start screen differ between the
     * two.
     */
    fun onTopUpClick(subscription: Subscription?) {
        fennerelEvent {
            action = if (subscription != null) EventAction.INITIATED else EventAction.CLICK
            label = if (subscription != null) "$screen - Buy topup" else "Refill Card"
            category = if (subscription != null) "Prepaid topups" else "Subscription management"
        }.sendTo(tracker)
        RefillEvents.clickTopupButtonEvent_blueconic()
        // Only prepaid voice subscriptions from the unfiltered list count as existing numbers. The
        // result is null when no successful content has loaded yet.
        val existingNumbers = viewModel.content.latestOrNull()
            ?.successOrNull()
            ?.unfilteredSubscriptions
            ?.filter { it.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID }
            ?.toTypedArray()
        val savedPrepaidTopUpMobileNumbers = prepaidTopUpsRepository.getSavedMobileNumbers()
        // Adding a new number is chosen only when both sources are null or empty. For example, no
        // prepaid subscriptions but one saved number gives false.
        val shouldGoToAddNewNumber = existingNumbers.isNullOrEmpty() && savedPrepaidTopUpMobileNumbers.isNullOrEmpty()
        // Precedence matters: the add-new-number screen wins even when a subscription was passed,
        // then categories for a known subscription, otherwise choose-number.
        val prepaidTopUpGraphStartDestinationId = when {
            shouldGoToAddNewNumber -> R.id.prepaidTopUpAddNewNumberFragment
            subscription != null -> R.id.prepaidTopUpCategoriesFragment
            else -> R.id.prepaidTopUpChooseNumberFragment
        }

        // The screen name follows the same precedence as the start destination, so the two always
        // describe the same screen.
        val refillFragmentName = when {
            shouldGoToAddNewNumber -> "Mobile prepaid - Refill prepaid new number"
            subscription != null -> screen
            else -> "Mobile prepaid - Refill prepaid"
        }

        // userId (empty when no user) and screenName are always present. The number details are
        // added only when not starting at add-new-number: the subscription and its id for a known
        // subscription, otherwise the prepaid array, which can be null or empty if only saved
        // numbers exist.
        val options = mutableMapOf<String, Any?>("userId" to session.user?.publicId.orEmpty(), "screenName" to refillFragmentName).apply {
            if (!shouldGoToAddNewNumber) {
                if (subscription != null) {
                    put("mobileNumber", subscription.id)
                    put("subscription", subscription)
                } else {
                    put("prepaid", existingNumbers)
                }
            }
        }

        // Opens the refill graph at the computed start destination, with the options map as the
        // sheet data.
        val navDirection = SubscriptionTabFragmentDirections.actionSubscriptionTabFragmentToTopUpSafeActivity(
            navGraphId = R.navigation.navigation_graph_refill,
            headerChooseNumber = getString(R.string.prepaid_top_up_store_title),
            startDestinationId = prepaidTopUpGraphStartDestinationId,
            bottomSheetData = GenericBottomSheetData(options)
        )

        findNavController().safeNavigate(navDirection)
    }

    fun onFreeTopupClick(freeTopUp: FreeTopUp) {
        // The event carries the free top-up's header before the free top-up sheet opens with the
        // item under "freeTopUp".
        FreeTopUpEvents.freeTopUpInitiatedEvent(freeTopUp.header).sendTo(tracker)
        val navDirection = SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToFreeTopup(
            navGraphId = R.navigation.navigation_graph_free_top_up,
            headerLabel = stringsRepository.getString(R.string.free_top_up_bottom_sheet_title),
            bottomSheetData = GenericBottomSheetData(mapOf("freeTopUp" to freeTopUp))
        )
        findNavController().safeNavigate(navDirection)
    }

    /**
     * Refill is the top-up flow with no subscription, so it follows the null branches above.
     */
    fun onRefillClick() = onTopUpClick(null)

    fun onAddMobileNumberClick() {
        // Sends the analytics event first, then opens the add-number destination, which takes no
        // arguments.
        AddNumberEvents.addNumberClick().sendTo(tracker)
        val navDirections = SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToAddNumberActivity()
        findNavController().safeNavigate(navDirections)
    }

    /**
     * Passes the read-only member and subscription straight through as navigation arguments.
     */
    fun onNavigateToReadonlyDetail(member: ReadonlyMember, subscription: ReadonlySubscription) {
        val navDirections = SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToReadonlyDetailsFragment(member, subscription)
        findNavController().safeNavigate(navDirections)
    }

    private fun onNavigateToReopen() {
        val navDirections = SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToReopenFragment()
        findNavController().safeNavigate(navDirections)
    }

    /**
     * Shows the dialog at most once per stored preference. The flag is saved before showing, and a
     * missing stored value counts as not yet shown. Null or ineligible benefits show nothing.
     */
    fun maybeShowYouHaveBenefitsDialog(benefits: Benefits?) {
        if (benefits?.isEligible() == true && userPreferenceUtils.getBoolean("fennerel_life_popup") != true) {
            userPreferenceUtils.save("fennerel_life_popup", true)
            // The button switches to the benefits tab only if the hosting activity implements
            // InternalNavigation; otherwise the click does nothing.
            YouHaveBenefitsDialog(requireContext(), View.OnClickListener {
                (activity as? InternalNavigation)?.navigateTo(HomeActivity.BottomTab.BENEFITS)
            }).show()
        }
    }

    fun onClickCampaign(campaign: BaseCampaignItem) {
        // Link opening is delegated to openCampaignLink, which also receives the view model.
        SharedCampaignEvents.onCampaignClick(screen, campaign)
        openCampaignLink(campaign, viewModel)
    }

    /**
     * Opens the SIM activation information screen for the given subscription.
     */
    fun onActivateMobileClick(subscription: Subscription) {
        val navDirections = SubscriptionTabFragmentDirections
            .actionSubscriptionsTabFragmentToActivateSimInformationFragment(subscription)
        findNavController().safeNavigate(navDirections)
    }

    override fun created(view: View) {
        fullscreen(false)
        // The sort button opens the manage screen with the unfiltered subscriptions as an array.
        // That array is null if no successful content has arrived yet.
        setupAppbar(showBackButton = false, showEndIconButton = true, titleResId = R.string.overview_subscriptions, endIconButtonResId = R.drawable.ic_sorter, endIconButtonTintColor = { ComposeTheme.colors.linkColor }, endButtonListener = {
            val subscriptions = viewModel.content.latestOrNull()
                ?.successOrNull()
                ?.unfilteredSubscriptions
                ?.toTypedArray()
            val navDirections = SubscriptionTabFragmentDirections.actionSubscriptionsTabFragmentToManageFragment(subscriptions)
            findNavController().safeNavigate(navDirections)
        })

        // Navigation requests the view model emits are collected here. Both calls must run after
        // the view exists.
        observeNavigationFlows(viewModel)
        observeLinkNavigationFlows(viewModel)

        // Pull-to-refresh only triggers the fetch. The indicator is hidden by the content observer
        // below when the next emission arrives.
        setPullRefreshListener { viewModel.fetchAllContent() }

        // Bound to viewLifecycleOwner, so observation stops with the view. Every emission, whether
        // success or error, hides the refresh indicator.
        viewModel.content.asLiveData().observe(viewLifecycleOwner) { data ->
            hidePullRefreshIndicator()
            // This only ever turns the sort button on; an empty or failed result leaves its
            // current visibility unchanged.
            if (!data?.successOrNull()?.unfilteredSubscriptions.isNullOrEmpty()) {
                updateAppbar {
                    // Once we find subscriptions show options again
                    copy(showEndIconButton = true)
                }
            }
            // A successful load checks the benefits dialog each time, and the stored flag stops
            // repeats. Errors are logged with the user id when a session user exists.
            data.whenSuccess { maybeShowYouHaveBenefitsDialog(it.benefits) }
            data.whenError { handleExceptionAndLogToSplunk(it, TAG, session.user?.id) }
        }

        // The shared ResultLiveData is read only for RESULT_OK. Other result codes, and request
        // codes not listed, are ignored.
        result.observe(viewLifecycleOwner) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Request codes of finished flows that change the subscription content
                when (activityResult.requestCode) {
                    1001,
                    1002,
                    1005,
                    1008 -> {
                        // These finished flows request an update with true, as does the
                        // manage-subscriptions result below.
                        viewModel.updateContent(true)
                    }

                    // This request code does not reload the list; it only tells the view model the
                    // free top-up has been used.
                    1007 -> {
                        viewModel.onFreeTopUpConsumed()
                    }
                }
            }
        }

        // Coming back from the manage screen or the order-SIM flow fetches the subscriptions again,
        // so changes made there show in the list.
        setFragmentResultListener(ManageSubscriptionsFragment.RESULT_KEY_MANAGE_SUBS) { _, _ ->
            viewModel.updateContent(true)
        }
    }

    /**
     * Both checks use the lowercased URL, so the scheme and "reopen" match in any case. Only URLs
     * with that scheme prefix and containing "reopen" become in-app deep-link navigation, via
     * navigate rather than safeNavigate. Any other URL, such as an ordinary https link, opens in
     * the browser.
     */
    private fun handleLink(url: String) {
        if (url.lowercase().startsWith("mitttelia://") && url.lowercase().contains("reopen")) {
            val deepLinkUri = Uri.parse(url)
            val request = NavDeepLinkRequest.Builder
                .fromUri(deepLinkUri)
                .build()
            findNavController().navigate(request)
        } else {
            openLinkInBrowser(url)
        }
    }
}
