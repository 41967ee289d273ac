/*
 * Builds the "More" tab screen in Compose from view-model state. MoreTabContent collects the view
 * model's flows and reads preferences, saved numbers and session data, then hands plain values and
 * callbacks to _MoreTabContent, which holds no state of its own, so Preview can drive it with mock
 * data. _MoreTabContent cross-fades between a progress or error view and a scrolling column of
 * sections, depending on whether contact info has loaded. Most sections build ListItem entries and
 * map them to GroupRows, where a click runs the entry's navigation direction, then its link key,
 * then its sendEvent. Helper functions at the end build the NavDirections for top-up, feedback and
 * campaign screens.
 */
package com.fennerel.app.views.home.more

import android.content.Intent
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.compose.sendAnalyticsView
import com.fennerel.analytics.events.MoreEvents
import com.fennerel.app.core.ui.connectWithExpandingAppBar
import com.fennerel.app.v2.R
import com.fennerel.app.views.consent.ConsentActivity
import com.fennerel.app.views.home.more.debug.DebugBottomSheetActivity
import com.fennerel.app.views.home.more.feedback.FeedbackFragment
import com.fennerel.commonCore.Locale
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonUI.Theme
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.resolveAttributeDrawableID
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.commonUI.views.compose_components.Caption2Text
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.GroupRowsItem
import com.fennerel.commonUI.views.compose_components.GroupRows
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.MoreTabRatingBar
import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarState
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey
import com.fennerel.domain.LinkProperties
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.Tag
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

/**
 * Entry point that wires the view model to the stateless _MoreTabContent. Its inputs come in two
 * kinds: flows observed with collectAsState, and values read directly from repositories or
 * preferences each time this function recomposes.
 */
@Composable
fun MoreTabContent(
    viewModel: MoreTabViewModel,
    openPlayStore: () -> Unit,
    openReloginIfNeeded: (LinkProperties) -> Boolean,
    featureFlagTopUp: Boolean
) {
    // getInitialContent supplies the value shown until moreTabFlow emits, so the screen has
    // content to fade from on the first frame.
    val content by viewModel.moreTabFlow.collectAsState(viewModel.getInitialContent())
    val ratingState by viewModel.ratingState.collectAsState(MoreTabRatingBarState.Initial)
    // This is a plain read, not an observed state, so saving the key later does not by itself
    // trigger recomposition. RatingBarContent keeps the bar on screen in the Finished and Declined
    // states so the outcome stays visible after the key is written.
    val hasRated = viewModel.userPreferenceUtils.contains("last_app_version_rating")
    // Null until the flow first emits; topUpPrepaidDirection treats a null list the same as an
    // empty one when choosing the start screen.
    val prepaidSubscriptionsWithSimInfo by viewModel.prePaidWithSimInfoFlow.collectAsState(null)
    // Read synchronously on every recomposition rather than collected, so changes show up only
    // when something else recomposes this function.
    val prepaidTopUpMobileNumbers = viewModel.prepaidTopUpsRepository.getSavedMobileNumbers()
    // Null when the session has no user; the top-up data replaces it with an empty string.
    val publicId = viewModel.session.user?.publicId

    // tryEmit does not suspend, which lets the rating callback push a new state straight from a
    // click lambda. onSaveAppVersion writes the current version under the same key that hasRated
    // checks, so later compositions hide the bar.
    _MoreTabContent(
        shouldHideRating = hasRated,
        onClickRatingBar = {
            viewModel._ratingState.tryEmit(it)
        },
        onSaveAppVersion = {
            viewModel.userPreferenceUtils.save(
                "last_app_version_rating", viewModel.settings.version
            )
        },
        content = content,
        ratingState = ratingState,
        savedMobileNumbers = prepaidTopUpMobileNumbers,
        publicId = publicId,
        navigateToFragmentDirection = {
            viewModel.navigateToFragmentDirection(it)
        },
        onLinkClick = {
            viewModel.fetchAndNavigateToLinkBasedOnLinkType(it)
        },
        onLinkCallbackClick = { linkKey, onSuccess ->
            viewModel.fetchLink(linkKey = linkKey, onSuccess = onSuccess)
        },
        openPlayStore = openPlayStore,
        openReloginIfNeeded = openReloginIfNeeded,
        versionName = viewModel.settings.version,
        themeManager = viewModel.themeManager,
        featureFlagTopUp = featureFlagTopUp,
        prepaidSubscriptionsWithSimInfo = prepaidSubscriptionsWithSimInfo,
        featureFlagHybridMessages = viewModel.featureFlagHybridMessages
    )
}

/**
 * Stateless body of the screen, taking every value and callback as a parameter so it can be
 * previewed without a view model.
 */
@Composable
fun _MoreTabContent(
    shouldHideRating: Boolean,
    onClickRatingBar: (MoreTabRatingBarState) -> Unit,
    onSaveAppVersion: () -> Unit,
    content: MoreTabViewModel.MoreTabContent,
    prepaidSubscriptionsWithSimInfo: List<Pair<Subscription, SimCard?>>?,
    ratingState: MoreTabRatingBarState,
    savedMobileNumbers: List<String>?,
    publicId: String?,
    navigateToFragmentDirection: (NavDirections) -> Unit,
    onLinkClick: (Any) -> Unit,
    onLinkCallbackClick: (LinkKey, (LinkProperties) -> Unit) -> Unit,
    openPlayStore: () -> Unit,
    openReloginIfNeeded: (LinkProperties) -> Boolean,
    versionName: String,
    themeManager: ThemeManager?,
    featureFlagTopUp: Boolean,
    featureFlagHybridMessages: Boolean
) {
    // This and the block below use opposite conditions on contactInfo, so apart from the fade
    // transition exactly one of them is visible.
    FadeAnimatedVisibility(
        visible = content.contactInfo.isSuccess(),
        modifier = Modifier.fillMaxSize()
    ) {
        SuccessContent(
            shouldHideRating = shouldHideRating,
            onClickRatingBar = onClickRatingBar,
            onSaveAppVersion = onSaveAppVersion,
            content = content,
            ratingState = ratingState,
            savedMobileNumbers = savedMobileNumbers,
            publicId = publicId,
            navigateToFragmentDirection = navigateToFragmentDirection,
            onLinkClick = onLinkClick,
            onLinkCallbackClick = onLinkCallbackClick,
            openPlayStore = openPlayStore,
            openReloginIfNeeded = openReloginIfNeeded,
            versionName = versionName,
            themeManager = themeManager,
            featureFlagTopUp = featureFlagTopUp,
            prepaidSubscriptionsWithSimInfo = prepaidSubscriptionsWithSimInfo,
            featureFlagHybridMessages = featureFlagHybridMessages
        )
    }

    // Covers both loading and error. ProgressContent chooses between them from the status.
    FadeAnimatedVisibility(visible = !content.contactInfo.isSuccess()) {
        ProgressContent(data = content.contactInfo)
    }
}

/**
 * Maps the contact-info status to a progress view. The when has no else, so these three branches
 * cover every DataStatus.
 */
@Composable
private fun ProgressContent(data: Data<ContactInfo>) {
    val progressState = when (data.status) {
        // SUCCESS also shows the spinner. This block is composed during its fade-out after data
        // arrives, and showing the spinner there avoids flashing an error icon.
        DataStatus.LOADING, DataStatus.SUCCESS -> {
            ProgressState(
                animationState = ProgressAnimationState.Loading
            )
        }
        // Shows a generic alert icon and message. This view offers no retry action.
        DataStatus.ERROR -> {
            ProgressState(
                animationState = ProgressAnimationState.Icon(R.drawable.ic_alert_circle_outline),
                title = cmsString(R.string.general_error_unknown_error)
            )
        }
    }
    ProgressViewCompose(state = progressState)
}

/**
 * The loaded screen: a padded, vertically scrolling column of fixed rows followed by section
 * composables, placed in the order they are called.
 */
@Composable
private fun SuccessContent(
    shouldHideRating: Boolean,
    onClickRatingBar: (MoreTabRatingBarState) -> Unit,
    onSaveAppVersion: () -> Unit,
    content: MoreTabViewModel.MoreTabContent,
    prepaidSubscriptionsWithSimInfo: List<Pair<Subscription, SimCard?>>?,
    ratingState: MoreTabRatingBarState,
    savedMobileNumbers: List<String>?,
    publicId: String?,
    navigateToFragmentDirection: (NavDirections) -> Unit,
    onLinkClick: (Any) -> Unit,
    onLinkCallbackClick: (LinkKey, (LinkProperties) -> Unit) -> Unit,
    openPlayStore: () -> Unit,
    openReloginIfNeeded: (LinkProperties) -> Boolean,
    versionName: String,
    themeManager: ThemeManager?,
    featureFlagTopUp: Boolean,
    featureFlagHybridMessages: Boolean
) {
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)
    // The scroll state passes through connectWithExpandingAppBar before use, so the same object
    // drives both the column scroll and whatever that helper links it to.
    val scrollState = rememberScrollState().connectWithExpandingAppBar()
    // Padding comes before verticalScroll in the chain, so the 16dp horizontal inset sits outside
    // the scrolling content.
    val scrollModifier = modifier.verticalScroll(scrollState)

    Column(
        modifier = scrollModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rating bar sits first and may render nothing at all; see RatingBarContent for the
        // visibility rule.
        RatingBarContent(
            shouldHideRating = shouldHideRating,
            onClickRatingBar = onClickRatingBar,
            onSaveAppVersion = onSaveAppVersion,
            ratingState = ratingState,
            openPlayStore = openPlayStore,
            navigateToFragmentDirection = navigateToFragmentDirection
        )
        // This block only composes when contactInfo reports success, but data and its name may
        // still be null, and both are passed on as they are.
        Space(size = 16)
        // Account
        GroupRow(
            pos = Pos.SINGLE,
            onClick = {
                navigateToFragmentDirection(
                    MoreTabFragmentDirections.actionMoreTabFragmentToMyAccountFragment(
                        accountInfo = content.contactInfo.data
                    )
                )
            }
        ) {
            GroupRowContent(
                title = content.contactInfo.data?.name,
                caption = cmsString(R.string.more_account_button_subtitle),
                icon = R.drawable.ic_user,
                showChevron = true
            )
        }

        // TOP and BOTTOM give two adjacent rows a shared group outline; SINGLE is used for rows
        // that stand alone.
        Space(size = 16)
        // My hardware
        GroupRow(
            pos = Pos.TOP,
            onClick = {
                navigateToFragmentDirection(
                    MoreTabFragmentDirections.actionMoreTabFragmentToHardwareFragment()
                )
            }
        ) {
            GroupRowContent(
                title = cmsString(R.string.more_hardware_title),
                icon = R.drawable.ic_phone,
                showChevron = true
            )
        }
        // My insurance
        GroupRow(
            pos = Pos.BOTTOM,
            onClick = {
                navigateToFragmentDirection(
                    MoreTabFragmentDirections.actionMoreTabFragmentToInsuranceFragment()
                )
            }
        ) {
            GroupRowContent(
                title = cmsString(R.string.more_insurance_title),
                icon = R.drawable.ic_shield,
                showChevron = true
            )
        }
        Space(size = 16)
        // Orders open through the generic link handler instead of a fragment direction.
        GroupRow(
            pos = Pos.TOP,
            onClick = {
                onLinkClick(LinkKey.MTSE_MY_ORDERS)
            }
        ) {
            GroupRowContent(
                title = cmsString(R.string.more_my_orders_title),
                icon = R.drawable.ic_package,
                showChevron = true
            )
        }
        // Resolved during composition so the click callback below can pass the already-resolved
        // title to the messages screen.
        val messagesTitle = cmsString(R.string.more_errands_title)
        GroupRow(
            pos = Pos.BOTTOM,
            onClick = {
                if (featureFlagHybridMessages) {
                    // With the flag on, the link is fetched first. Navigation happens only when
                    // openReloginIfNeeded returns false, meaning no relogin flow took over.
                    onLinkCallbackClick(
                        LinkKey.MTSE_ERRANDS,
                        { linkProperties ->
                            if (!openReloginIfNeeded(linkProperties)) {
                                navigateToFragmentDirection(
                                    MoreTabFragmentDirections.actionMoreTabFragmentToHybridMessagesFragment(
                                        linkProperties,
                                        messagesTitle
                                    )
                                )
                            }
                        }
                    )
                } else {
                    // With the flag off, errands go through the same generic link path as orders.
                    onLinkClick(LinkKey.MTSE_ERRANDS)
                }
            }
        ) {
            GroupRowContent(
                title = messagesTitle,
                icon = R.drawable.ic_support,
                showChevron = true
            )
        }
        // Sections follow in a fixed order. Each section adds its own top spacing, except logout,
        // which uses top padding on its row.
        SettingsContent(
            themeManager = themeManager,
            navigateToFragmentDirection = navigateToFragmentDirection
        )

        ServiceContent(
            onLinkClick = onLinkClick,
            navigateToFragmentDirection = navigateToFragmentDirection,
            savedMobileNumbers = savedMobileNumbers,
            publicId = publicId,
            content = content,
            prepaidSubscriptionsWithSimInfo = prepaidSubscriptionsWithSimInfo,
            featureFlagTopUp = featureFlagTopUp
        )
        SupportContent(onLinkClick = onLinkClick)
        LinksContent(
            onLinkClick = onLinkClick,
            navigateToFragmentDirection = navigateToFragmentDirection,
            content = content
        )
        LogoutContent(navigateToFragmentDirection = navigateToFragmentDirection)
        VersionContent(versionName = versionName)

        // Trailing space so the version text is not flush with the bottom of the scroll area.
        Space(size = 32)

    }
}

/**
 * Shows the in-app rating prompt and routes its outcomes to the store, the feedback screen or
 * analytics.
 */
@Composable
fun RatingBarContent(
    shouldHideRating: Boolean,
    onClickRatingBar: (MoreTabRatingBarState) -> Unit,
    onSaveAppVersion: () -> Unit,
    ratingState: MoreTabRatingBarState,
    openPlayStore: () -> Unit,
    navigateToFragmentDirection: (NavDirections) -> Unit
) {
    // The bar shows if the user has not rated yet, or if a rating finished or was declined in this
    // session. For example, with hasRated true and state Initial it is hidden; after accepting,
    // the state is Finished and it stays visible even though the key is now saved.
    if (!shouldHideRating || ratingState == MoreTabRatingBarState.Finished || ratingState == MoreTabRatingBarState.Declined) {
        // Picking stars only moves the state to Rated; nothing is saved until the user accepts or
        // declines.
        MoreTabRatingBar(
            modifier = Modifier,
            state = ratingState,
            onClickRating = { newRating ->
                onClickRatingBar(MoreTabRatingBarState.Rated(newRating))
                sendAnalyticsEvent(MoreEvents.Rating.ratingClicked(newRating))
            },
            onClickAccept = { rating ->
                onClickRatingBar(MoreTabRatingBarState.Finished)
                onSaveAppVersion()
                if (rating.isHigh) {
                    // A high rating goes to the Play Store. A low one opens feedback with the
                    // chosen star count, so the feedback screen receives the actual rating.
                    sendAnalyticsEvent(MoreEvents.Rating.clickOpenGooglePlay())
                    openPlayStore()
                } else {
                    // The rating value is forwarded to getFeedBackDirection here; the Links
                    // section instead uses its no-rating default.
                    sendAnalyticsEvent(MoreEvents.Rating.clickOnOpenFeedback())
                    navigateToFragmentDirection(getFeedBackDirection(rating.rating))
                }
            },
            onClickDecline = {
                onClickRatingBar(MoreTabRatingBarState.Declined)
                onSaveAppVersion()
                sendAnalyticsEvent(MoreEvents.Rating.cancelRating())
            }
        )
    }
}

/**
 * Builds the settings group: language, theme (on API 23 and up) and consent management, each shown
 * with a chevron.
 */
@Composable
fun SettingsContent(
    themeManager: ThemeManager?,
    navigateToFragmentDirection: (NavDirections) -> Unit
) {
    val context = LocalContext.current
    Space(size = 32)
    /************ Settings Group ************/
    HeaderText(
        text = cmsString(R.string.more_settings_header),
        modifier = Modifier.padding(start = 16.dp)
    )
    Space(size = 16)
    /******* Language Group Item *******/
    val languageString = LocaleManager.getLocale(context.resources).language
    val languageItem = ListItem(
        titleRes = R.string.more_settings_title_language,
        endTextRes = R.string.more_settings_title_current_language,
        startIcon = R.drawable.ic_globe,
        direction = MoreTabFragmentDirections.actionMoreTabFragmentToLanguageDialogFragment(
            Locale.fromValue(languageString) ?: Locale.SWEDISH
        ),
        sendEvent = { }
    )

    // Below API 23 the theme row is null and is dropped by filterNotNull further down.
    val themeItem =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Null when themeManager is null, as in Preview. The end text then resolves to an
            // empty string and the dialog defaults to DEVICE_DEFAULT.
            val currentTheme = themeManager?.getUserSelectedTheme()
            ListItem(
                titleRes = R.string.more_theme_title,
                endTextRes = currentTheme?.convertToInt(),
                startIcon = context.resolveAttributeDrawableID(R.attr.theme_icon),
                direction = MoreTabFragmentDirections.actionMoreTabFragmentToThemeSelectorDialogFragment(
                    currentTheme = currentTheme ?: Theme.DEVICE_DEFAULT
                )
            )
        } else null

    // This item has no direction. Its sendEvent does the work, launching the consent activity in
    // settings mode and then logging the click.
    val consentItem = ListItem(
        titleRes = R.string.more_settings_title_manage_consents,
        startIcon = R.drawable.ic_network,
        sendEvent = {
            ConsentActivity.showActivity(
                context = context,
                showFragment = ConsentActivity.ConsentFragment.SETTINGS,
                allowClose = true
            )
            sendAnalyticsEvent(MoreEvents.consentClicked())
        }
    )
    // Order here sets row order: language, theme, consent.
    val settings = listOf(languageItem, themeItem, consentItem).filterNotNull()
    // The click navigates first when a direction exists, then runs sendEvent. Each row here uses
    // one mechanism or the other.
    GroupRows(
        settings.map { setting ->
            GroupRowsItem(
                content = {
                    val text = setting.titleRes?.let { cmsString(it) }
                    val endText = setting.endTextRes?.let { cmsString(it) } ?: ""
                    GroupRowContent(
                        title = text,
                        icon = setting.startIcon,
                        value = endText,
                        showChevron = true
                    )
                },
                onClick = {
                    setting.direction?.let { navigateToFragmentDirection(it) }
                    setting.sendEvent()
                }
            )
        }
    )
}

/**
 * Despite its name, returns a string resource id for the theme label, keyed on Theme.value. For
 * example, value 1 gives more_theme_dark; any value outside 0–2 throws
 * UnsupportedOperationException.
 */
@Composable
fun Theme.convertToInt(): Int {
    return when (value) {
        0 -> R.string.more_theme_light
        1 -> R.string.more_theme_dark
        2 -> R.string.more_theme_system
        else -> throw UnsupportedOperationException("Unknown enum type.")
    }
}

/**
 * Builds the refill-card section: buyback, top-up and SIM registration. The top-up row switches
 * between native navigation and a web link based on the feature flag.
 */
@Composable
fun ServiceContent(
    onLinkClick: (LinkKey) -> Unit,
    navigateToFragmentDirection: (NavDirections) -> Unit,
    savedMobileNumbers: List<String>?,
    publicId: String?,
    content: MoreTabViewModel.MoreTabContent,
    prepaidSubscriptionsWithSimInfo: List<Pair<Subscription, SimCard?>>?,
    featureFlagTopUp: Boolean
) {
    Space(size = 32)
    HeaderText(
        text = cmsString(R.string.more_refill_card_section_header),
        modifier = Modifier.padding(start = 16.dp)
    )
    Space(size = 16)

    /******* Refill card Group *******/
    val buybackItem = ListItem(
        titleRes = R.string.buyback_navigation_title,
        startIcon = R.drawable.ic_phone_recycling,
        direction = MoreTabFragmentDirections.actionMoreTabFragmentToGenericBottomSheetDialog(
            navGraphId = R.navigation.navigation_graph_buyback
        ),
        sendEvent = { }
    )
    // Exactly one of direction and linkKey is non-null, depending on featureFlagTopUp. When the
    // flag is on, topUpPrepaidDirection runs on every composition of this section, not only on
    // click.
    val topUpItem = ListItem(
        titleRes = R.string.more_refill_card_top_up_row,
        startIcon = R.drawable.ic_ladda,
        direction = if (featureFlagTopUp) topUpPrepaidDirection(
            savedMobileNumbers = savedMobileNumbers,
            publicId = publicId,
            content = content,
            prepaidSubscriptionsWithSimInfo = prepaidSubscriptionsWithSimInfo
        ) else null,
        linkKey = if (!featureFlagTopUp) LinkKey.PREPAID_REFILL_TOP_UP else null,
        sendEvent = { }
    )
    // Registration is always a link-key row, whatever the flags say.
    val registerItem = ListItem(
        titleRes = R.string.more_refill_card_register_row,
        startIcon = R.drawable.ic_simcard,
        linkKey = LinkKey.PREPAID_REFILL_REGISTER,
        sendEvent = { }
    )
    val services = listOf(buybackItem, topUpItem, registerItem)
    // Each click runs direction, then linkKey, then sendEvent; null fields are skipped, so a row
    // can combine them.
    GroupRows(
        services.map { service ->
            GroupRowsItem(
                content = {
                    val text = service.titleRes?.let { cmsString(it) }
                    GroupRowContent(
                        title = text,
                        icon = service.startIcon,
                        showChevron = true
                    )
                },
                onClick = {
                    service.direction?.let { navigateToFragmentDirection(it) }
                    service.linkKey?.let { onLinkClick(it) }
                    service.sendEvent()
                }
            )
        }
    )
}

/**
 * Builds the support section. All three rows are link-key entries opened through onLinkClick.
 */
@Composable
fun SupportContent(onLinkClick: (LinkKey) -> Unit) {
    Space(size = 32)
    /************ Support ************/

    HeaderText(
        text = cmsString(R.string.general_header_support),
        modifier = Modifier.padding(start = 16.dp)
    )
    Space(size = 16)
    val troubleShootingItem = ListItem(
        titleRes = R.string.general_support_link_title_troubleshooting,
        startIcon = R.drawable.ic_question,
        linkKey = LinkKey.SUPPORT_TROUBLESHOOTING,
        sendEvent = { }
    )
    val guideItem = ListItem(
        titleRes = R.string.more_support_title_support,
        startIcon = R.drawable.ic_guide,
        linkKey = LinkKey.SUPPORT_ROOT,
        sendEvent = { }
    )
    val contactUsItem = ListItem(
        titleRes = R.string.more_links_title_contact_us,
        startIcon = R.drawable.ic_customer_car,
        linkKey = LinkKey.TSE_CONTACT_NO_SSO,
        sendEvent = { }
    )
    val supportList = listOf(troubleShootingItem, guideItem, contactUsItem)
    GroupRows(
        supportList.map { support ->
            GroupRowsItem(
                content = {
                    val text = support.titleRes?.let { cmsString(it) }
                    GroupRowContent(
                        title = text,
                        icon = support.startIcon,
                        showChevron = true
                    )
                },
                onClick = {
                    support.linkKey?.let { onLinkClick(it) }
                    support.sendEvent()
                }
            )
        }
    )
}

/**
 * Builds the links section in this order: find store, server-provided links, then feedback, an
 * optional football campaign and open-source notices.
 */
@Composable
fun LinksContent(
    onLinkClick: (Any) -> Unit,
    navigateToFragmentDirection: (NavDirections) -> Unit,
    content: MoreTabViewModel.MoreTabContent
) {
    Space(size = 32)
    /************ Links ************/
    HeaderText(
        text = cmsString(R.string.more_links_header),
        modifier = Modifier.padding(start = 16.dp)
    )
    Space(size = 16)
    val findStoreItem = ListItem(
        titleRes = R.string.find_store_title,
        startIcon = R.drawable.ic_store,
        caption = R.string.find_store_subtitle,
        direction = MoreTabFragmentDirections.actionMoreTabFragmentToFindStoreFragment()
    )
    // Filled from server data. If linkGroup has no data or no links, the list stays empty and only
    // the fixed rows appear.
    val linkList = mutableListOf<ListItem>()

    content.linkGroup.data?.links?.forEach {
        // Server links carry raw string titles and link keys, which is why onLinkClick here
        // accepts Any rather than LinkKey.
        linkList.add(
            ListItem(
                titleString = it.title,
                linkKeyString = it.linkKey
            )
        )
    }

    // Takes the first campaign tagged with either football tag. A null campaign field, null data
    // or no match leaves the row out.
    val footballLink = content.campaign?.data?.find {
        it.tag == Tag.FOOTBALL_AND_CONTEST || it.tag == Tag.FOOTBALL
    }

    // The analytics event captures the campaign's type from the matched campaign.
    val footballCampaignItem = footballLink?.let {
        ListItem(
            titleRes = R.string.football_more_tab_button,
            direction = getCampaignDirection(it),
            sendEvent = { sendAnalyticsEvent(MoreEvents.footballCampaignClicked(it.type)) }
        )
    }
    // filterNotNull drops the football row when no campaign matched. The feedback and open-source
    // rows are always present.
    val bottomLinks = listOf(
        ListItem(
            titleRes = R.string.more_links_title_leave_feedback,
            direction = getFeedBackDirection()
        ),
        footballCampaignItem,
        ListItem(
            titleRes = R.string.more_open_source_title,
            direction = MoreTabFragmentDirections.actionMoreTabFragmentToOpenSourceFragment()
        )
    ).filterNotNull()

    // Concatenation fixes the display order: find store, then server links, then bottom links.
    val linksList = (listOf(findStoreItem) + linkList + bottomLinks)

    // The title prefers titleRes and falls back to titleString, so server rows, which have only a
    // string, still get a title.
    GroupRows(
        linksList.map { link ->
            GroupRowsItem(
                content = {
                    val title = link.titleRes?.let { cmsString(it) } ?: link.titleString
                    val caption = link.caption?.let { cmsString(it) }
                    GroupRowContent(
                        title = title,
                        caption = caption,
                        icon = link.startIcon,
                        showChevron = true
                    )
                },
                onClick = {
                    link.direction?.let { navigateToFragmentDirection(it) }
                    link.linkKeyString?.let { onLinkClick(it) }
                    link.sendEvent()
                }
            )
        }
    )
}

/**
 * Logout row: records the logout screen view before opening the confirmation dialog.
 */
@Composable
fun LogoutContent(navigateToFragmentDirection: (NavDirections) -> Unit) {
    /******* Log out Group *******/
    GroupRow(
        pos = Pos.SINGLE,
        modifier = Modifier.padding(top = 32.dp),
        onClick = {
            sendAnalyticsView(MoreEvents.screenEventLogout())
            navigateToFragmentDirection(MoreTabFragmentDirections.actionMoreTabFragmentToLogoutDialogFragment())
        }
    ) {
        GroupRowContent(
            title = cmsString(R.string.more_log_out_title),
            icon = R.drawable.ic_log_out,
            showChevron = true
        )
    }
}

/**
 * Centered version label that doubles as a hidden entry point to the debug sheet.
 */
@Composable
fun VersionContent(versionName: String) {
    /******* Version Name Group *******/
    val context = LocalContext.current
    var clickCountRegistered = 0
    val modifier = Modifier
        .fillMaxSize()
        .padding(top = 32.dp)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Caption2Text(
            text = "Version $versionName",
            modifier = Modifier.clickable {
                // Five taps on the version open the debug sheet
                clickCountRegistered++
                if (clickCountRegistered >= 5) {
                    // The counter resets after launching. Taps one to four do nothing, the fifth
                    // opens the sheet, and the count starts again from zero.
                    clickCountRegistered = 0
                    context.startActivity(
                        Intent(
                            context,
                            DebugBottomSheetActivity::class.java
                        )
                    )
                }
            }
        )
    }
}

///////////////////////////////////////////////////////////////////////////
// Helpers
///////////////////////////////////////////////////////////////////////////

@Composable
fun topUpPrepaidDirection(
    savedMobileNumbers: List<String>?,
    publicId: String?,
    content: MoreTabViewModel.MoreTabContent,
    prepaidSubscriptionsWithSimInfo: List<Pair<Subscription, SimCard?>>?
): NavDirections {
    // Keeps only subscriptions whose SIM is known and registered; pairs with a null SimCard are
    // dropped. A null input list stays null.
    val filteredPrepaidWithSimInfo = prepaidSubscriptionsWithSimInfo?.filter {
        it.second?.registered == true
    }

    // Opens the add-number screen only when there is no registered prepaid subscription and no
    // saved number. For example, one prepaid with an unregistered SIM and an empty saved list
    // gives true.
    val addNewNumber = (filteredPrepaidWithSimInfo.isNullOrEmpty()) && (savedMobileNumbers.isNullOrEmpty())

    // Always passes the user id, falling back to an empty string, and a fixed screen name; the
    // prepaid array is added below only when needed.
    var data: Map<String, Any?> = mapOf(
        "userId" to (publicId ?: ""),
        "screenName" to "More"
    )
    val title = cmsString(R.string.prepaid_top_up_store_title)
    // The start destination inside the refill graph depends only on addNewNumber.
    val startDestination = if (addNewNumber) {
        R.id.prepaidTopUpAddNewNumberFragment
    } else {
        R.id.prepaidTopUpChooseNumberFragment
    }
    // In the choose-number case the prepaid value can still be null. For example, a null
    // subscription list with one saved number selects choose-number and stores null under
    // "prepaid".
    if (!addNewNumber) {
        data = data + mapOf(
            "prepaid" to filteredPrepaidWithSimInfo?.map { it.first }?.toTypedArray()
        )
    }
    // Wraps the graph id, title, start screen and data map into a single direction to the top-up
    // activity.
    return MoreTabFragmentDirections.actionMoreTabFragmentToTopUpSafeActivity(
        navGraphId = R.navigation.navigation_graph_refill,
        title = title,
        startDestination = startDestination,
        genericBottomSheetData = GenericBottomSheetData(data)
    )
}

/**
 * The default NO_RATING_ARG is used by the Links section; the rating bar passes the selected star
 * count instead.
 */
fun getFeedBackDirection(rating : Int = FeedbackFragment.NO_RATING_ARG): NavDirections {
    return MoreTabFragmentDirections.actionMoreTabFragmentToFeedbackFragment(rating)
}

/**
 * Play-and-win mode is enabled only for FOOTBALL_AND_CONTEST; a plain FOOTBALL tag opens the same
 * activity without it.
 */
fun getCampaignDirection(campaignContents: Campaign): NavDirections {
    val withPlayAndWin = campaignContents.tag == Tag.FOOTBALL_AND_CONTEST
    return MoreTabFragmentDirections.actionMoreTabFragmentToSoccerJuggleActivity(
        campaignContents.type,
        withPlayAndWin
    )
}


/**
 * Renders the loaded state with every callback stubbed. With top-up enabled, an empty saved list
 * and null prepaid data, the top-up direction resolves to the add-number start screen.
 */
@Preview
@Composable
fun Preview() {
    _MoreTabContent(
        onClickRatingBar = {},
        openPlayStore = {},
        content = getMockContent(),
        shouldHideRating = false,
        ratingState = MoreTabRatingBarState.Initial,
        navigateToFragmentDirection = {},
        onLinkClick = { _ -> },
        onLinkCallbackClick = { _, _ -> },
        versionName = "",
        themeManager = null,
        featureFlagTopUp = true,
        onSaveAppVersion = {},
        savedMobileNumbers = emptyList(),
        prepaidSubscriptionsWithSimInfo = null,
        publicId = "",
        openReloginIfNeeded = { false },
        featureFlagHybridMessages = false
    )
}

/**
 * Contact info is a success, so the preview shows the loaded content instead of the spinner. The
 * other three fields are loading with no data, so rows built from them are absent.
 */
fun getMockContent(): MoreTabViewModel.MoreTabContent =
    MoreTabViewModel.MoreTabContent(
        Data.success(
            ContactInfo(
                name = "John Smith"
            )
        ),
        Data.loading(null),
        Data.loading(null),
        Data.loading(null)
    )
