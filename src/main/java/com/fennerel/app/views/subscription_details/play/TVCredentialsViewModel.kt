/*
 * Builds the item list for a TV subscription's details screen and exposes it through LiveData.
 * getDetails collects TV details for the subscription id on the io dispatcher. Each Success
 * rebuilds the whole list on the default dispatcher and posts it, and each Error replaces it with
 * one error banner. Which sections appear depends on the subscription type, the unicast flag and
 * the twins present. Row actions either emit on a shared flow for the screen to handle or call
 * fetchAndNavigateToLink from BaseViewModel with a LinkKey and the subscription id.
 */
package com.fennerel.app.views.subscription_details.play

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.home.invoice.displayTextWitoutSpaces
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.TvDetails
import com.fennerel.domain.api.TwinTv
import com.fennerel.domain.api.isUnicast
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * stringsRepository resolves every visible text, and themedContext supplies the drawables and
 * theme colours for rows. linksRepository and dispatchers are also handed to BaseViewModel, which
 * owns fetchAndNavigateToLink.
 */
class TVCredentialsViewModel(
    private val stringsRepository: StringsRepository,
    private val linksRepository: LinksRepository,
    private val themedContext: ThemedContext,
    private val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    private val dispatchers: AppDispatchers,
) : BaseViewModel(linksRepository, dispatchers) {

    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    /**
     * The open-app row emits here with tryEmit, which never suspends. If the flow has no room for
     * the value, tryEmit returns false and, since the result is ignored, the tap is dropped.
     */
    private val _navigateFennerelPlay = createSharedFlowNoCache<Unit>()
    val navigateFennerelPlay =_navigateFennerelPlay.asSharedFlow()

    /**
     * Holds the latest full screen as mixed item types (headers, rows, spacers, text, banners),
     * hence List<Any>. It is written only by postValue from background coroutines and never
     * patched in place.
     */
    private val _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    /**
     * Launches its own coroutine per response, so several responses each post a complete list.
     * LiveData delivers posted values on the main thread, and if several posts land before
     * delivery only the newest is shown. Example: a TV subscription, not unicast, with one twin
     * gives 3 credential + 1 spacer + 1 forgot + 3 app + 5 code + 3 twin + 1 spacer = 17 items,
     * with no buy links. A Fennerel Play one with null tvillings gives 3 + 3 + 1 + 6 = 13.
     */
    private fun updateViewsOnSuccess(subscription: Subscription, details: TvDetails) {
        viewModelScope.launch(dispatchers.default) {
            // Section order: credentials, forgot password (TV only), apps, codes (TV and not
            // unicast), one block per twin, spacer, buy links (Fennerel Play only).
            val items = mutableListOf<Any>().apply {
                // Credentials come first for every subscription type, even when fennerelPlay is
                // null.
                addAll(getUserCredentialsSection(details))
                // Fennerel Play subscriptions get the forgot-password row from buyLinksSection
                // instead, so a subscription shows it at most once.
                if (subscription.type.typeEnum == SubscriptionType.Type.TV) {
                    // The 16 dp spacer is part of the TV branch only, so other types go straight
                    // from credentials to the apps header.
                    add(DynamicVerticalSpaceItem(16))
                    add(
                        SimpleListDataItem(
                            title = stringsRepository.getString(R.string.subscription_details_link_forgot_password),
                            actionWithSpinner = {
                                fetchAndNavigateToLink(
                                    LinkKey.FENNEREL_PLAY_FORGOT_PASSWORD,
                                    subscription.id
                                )
                            },
                            groupId = 1,
                        )
                    )
                }
                addAll(getFennerelPlayAppLinkSection())
                // Both conditions must hold; a unicast TV subscription or any non-TV type skips
                // the PIN and code block entirely.
                if (subscription.type.typeEnum == SubscriptionType.Type.TV && !details.isUnicast()) {
                    addAll(getCodesSection(details))
                }
                // Twin blocks are added for any subscription type. A null list adds nothing, and
                // each twin adds three items.
                details.tvillings?.forEach {
                    addAll(getTwin(it))
                }
                add(DynamicVerticalSpaceItem(16))
                // The buy links come last. For non-Fennerel Play types this adds nothing, leaving
                // the 16 dp spacer as the final item.
                addAll(buyLinksSection(subscription))
            }
            _views.postValue(items)
        }
    }

    /**
     * Returns a header followed by two rows for the twin's identification and control codes. These
     * use the same copy-icon layout as the main codes, so each twin looks like a repeat of that
     * part of the codes section.
     */
    private fun getTwin(twin: TwinTv): List<Any> {
        return mutableListOf<Any>().apply {
            add(
                GroupHeaderItem(
                    titleString = stringsRepository.getString(R.string.subscription_details_twin_title)
                )
            )
            add(
                SimpleListDataItem(
                    title = twin.identificationCode,
                    captionTop = stringsRepository.getString(R.string.subscription_details_identification_code_text),
                    endIcon = R.drawable.ic_copy.toDrawable(themedContext.context),
                    endIconColor = themedContext.context.resolveColor(R.attr.linkColor),
                    endIconDimensionsDp = SimpleListDataItem.DimensionsDp(20),
                    titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
                    endIconAction = {
                        themedContext.context.displayTextWitoutSpaces(twin.identificationCode)
                    },
                    allowDetailsSelection = true,
                    groupId = 1
                )
            )
            add(
                SimpleListDataItem(
                    title = twin.controlCode,
                    captionTop = stringsRepository.getString(R.string.subscription_details_control_code_text),
                    endIcon = R.drawable.ic_copy.toDrawable(themedContext.context),
                    endIconColor = themedContext.context.resolveColor(R.attr.linkColor),
                    endIconDimensionsDp = SimpleListDataItem.DimensionsDp(20),
                    titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
                    endIconAction = {
                        themedContext.context.displayTextWitoutSpaces(twin.controlCode)
                    },
                    allowDetailsSelection = true,
                    groupId = 1
                )
            )
        }
    }

    /**
     * The PINs are plain rows with the value in detail and selection off. The identification and
     * control codes are shown as the title with a copy icon and selectable text.
     */
    private fun getCodesSection(details: TvDetails): List<Any> {
        return mutableListOf<Any>().apply {
            add(
                GroupHeaderItem(
                    titleString = stringsRepository.getString(R.string.subscription_details_codes_title)
                )
            )
            add(createCodesRow(R.string.subscription_details_pin1_text, details.pin1, 1))
            add(createCodesRow(R.string.subscription_details_pin2_text, details.pin2, 1))
            add(
                SimpleListDataItem(
                    title = details.identificationCode,
                    captionTop = stringsRepository.getString(R.string.subscription_details_identification_code_text),
                    endIcon = R.drawable.ic_copy.toDrawable(themedContext.context),
                    endIconColor = themedContext.context.resolveColor(R.attr.linkColor),
                    endIconDimensionsDp = SimpleListDataItem.DimensionsDp(20),
                    titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
                    endIconAction = {
                        themedContext.context.displayTextWitoutSpaces(details.identificationCode)
                    },
                    allowDetailsSelection = true,
                    groupId = 1
                )
            )
            add(
                SimpleListDataItem(
                    title = details.controlCode,
                    captionTop = stringsRepository.getString(R.string.subscription_details_control_code_text),
                    endIcon = R.drawable.ic_copy.toDrawable(themedContext.context),
                    endIconColor = themedContext.context.resolveColor(R.attr.linkColor),
                    endIconDimensionsDp = SimpleListDataItem.DimensionsDp(20),
                    titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
                    endIconAction = {
                        themedContext.context.displayTextWitoutSpaces(details.controlCode)
                    },
                    allowDetailsSelection = true,
                    groupId = 1
                )
            )
        }
    }

    /**
     * The resource text becomes the title and the value goes into detail. A null PIN still
     * produces a row, just with a null detail.
     */
    private fun createCodesRow(title: Int, detail: String?, groupId: Int): SimpleListDataItem {
        return SimpleListDataItem(
            title = stringsRepository.getString(title),
            captionTopColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
            titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
            detail = detail,
            allowDetailsSelection = false,
            groupId = groupId
        )
    }

    /**
     * The header and both rows are always added. If fennerelPlay is null, both rows get a null text.
     */
    private fun getUserCredentialsSection(details: TvDetails): List<Any> =
        mutableListOf<Any>().apply {
            add(
                GroupHeaderItem(
                    titleString = stringsRepository.getString(R.string.subscription_details_user_info_title)
                )
            )
            // Both rows use groupId 1 like the other rows here, with the caption placed above the
            // value.
            add(
                createCredentialsRow(
                    stringsRepository.getString(R.string.subscription_details_user_name_caption_text),
                    details.fennerelPlay?.username,
                    1
                )
            )
            add(
                createCredentialsRow(
                    stringsRepository.getString(R.string.subscription_details_email_caption_text),
                    details.fennerelPlay?.email,
                    1
                )
            )
        }

    /**
     * Unlike the code rows, credential rows have no end icon and selection is disabled, so the
     * value cannot be selected or copied from here.
     */
    private fun createCredentialsRow(caption: String, text: String?, groupId: Int): SimpleListDataItem {
        return SimpleListDataItem(
            title = text,
            captionTop = caption,
            captionTopColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
            titleColor = themedContext.context.resolveColor(R.attr.primaryBodyColor),
            allowDetailsSelection = false,
            groupId = groupId
        )
    }

    /**
     * The header passes titleResId rather than a resolved string, unlike the other headers built
     * through stringsRepository. The open-app row does not navigate itself; it only signals
     * navigateFennerelPlay.
     */
    private fun getFennerelPlayAppLinkSection(): List<Any> = mutableListOf<Any>().apply {
        add(
            GroupHeaderItem(
                titleResId = R.string.subscription_details_header_apps
            )
        )
        add(
            SimpleListDataItem(
                title = stringsRepository.getString(R.string.subscription_details_link_open_teliaplay),
                startIcon = ContextCompat.getDrawable(themedContext.context, R.drawable.ic_fennerel_play),
                action = {
                    _navigateFennerelPlay.tryEmit(Unit)
                },
                groupId = 1
            )
        )
        add(
            TextItem(
                textResId = R.string.subscription_details_info_teliaplay
            )
        )
    }

    // Purchase and management links are only offered for Fennerel Play subscriptions
    private fun buyLinksSection(subscription: Subscription) = mutableListOf<Any>().apply {
        // Any type other than FENNEREL_PLAY yields an empty list.
        when (subscription.type.typeEnum) {
            // Each of the four rows passes a different LinkKey with the same subscription id to
            // fetchAndNavigateToLink through actionWithSpinner. The last of them is the
            // forgot-password row that TV subscriptions get from updateViewsOnSuccess instead.
            SubscriptionType.Type.FENNEREL_PLAY -> {
                add(
                    GroupHeaderItem(
                        titleResId = R.string.subscription_details_header_links
                    )
                )
                add(
                    SimpleListDataItem(
                        title = stringsRepository.getString(R.string.subscription_details_link_buy_more_tv_packages),
                        actionWithSpinner = {
                            fetchAndNavigateToLink(
                                LinkKey.MTSE_FENNEREL_PLAY_CHANNEL_PACKAGES,
                                subscription.id
                            )
                        },
                        groupId = 1
                    )
                )
                add(
                    SimpleListDataItem(
                        title = stringsRepository.getString(R.string.subscription_details_link_manage_teliaplay),
                        actionWithSpinner = {
                            fetchAndNavigateToLink(LinkKey.MANAGE_VAS_FENNEREL_PLAY, subscription.id)
                        },
                        groupId = 1
                    )
                )
                add(
                    SimpleListDataItem(
                        title = stringsRepository.getString(R.string.subscription_details_link_support_teliaplay),
                        actionWithSpinner = {
                            fetchAndNavigateToLink(LinkKey.SUPPORT_VAS_FENNEREL_PLAY, subscription.id)
                        },
                        groupId = 1
                    )
                )
                add(
                    SimpleListDataItem(
                        title = stringsRepository.getString(R.string.subscription_details_link_forgot_password),
                        actionWithSpinner = {
                            fetchAndNavigateToLink(
                                LinkKey.FENNEREL_PLAY_FORGOT_PASSWORD,
                                subscription.id
                            )
                        },
                        groupId = 1
                    )
                )
                // A 24 dp spacer closes the list for Fennerel Play subscriptions.
                add(DynamicVerticalSpaceItem(24))
            }
            else -> {}
        }
    }

    /**
     * Discards any list shown before and posts a single ERROR banner. It uses the same launch and
     * postValue path as the success case, so whichever response posts last decides the screen.
     */
    private fun updateViewsOnFailure() {
        viewModelScope.launch(dispatchers.default) {
            val items = mutableListOf<Any>().apply {
                add(
                    AlertBannerItem(
                        message = stringsRepository.getString(R.string.something_wrong),
                        type = AlertBannerType.ERROR
                    )
                )
            }
            _views.postValue(items)
        }
    }

    /**
     * Each call starts a new collection tied to viewModelScope, which ends when the view model is
     * cleared. Every emitted response rebuilds the screen, so a flow that emits more than once
     * refreshes the list each time.
     */
    fun getDetails(subscription: Subscription) {
        viewModelScope.launch(dispatchers.io) {
            subscriptionDetailsRepository.getTVDetails(subscription.id).collect {
                when (it) {
                    is ApiResponse.Success -> updateViewsOnSuccess(subscription, it.body)
                    is ApiResponse.Error -> updateViewsOnFailure()
                }
            }
        }
    }
}
