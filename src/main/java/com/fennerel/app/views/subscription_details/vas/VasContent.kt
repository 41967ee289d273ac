/*
 * Renders the detail screen for a service subscription with Jetpack Compose. VasContent collects
 * the view model's data flow and turns view-model navigation methods into plain callbacks. The
 * stateless _VasContent splits the collected Content into the loaded subscription, its order
 * status and its link group. Once the subscription has loaded, it shows a scrolling column of
 * sections in a fixed order: cancellation banner, activation, info, bundled parents and links.
 * While loading or after an error, it shows a progress or failure view instead. The same order
 * status decides whether the cancellation banner appears and whether the cancel link is disabled.
 */
package com.fennerel.app.views.subscription_details.vas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.details.VasEvents
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.utils.extensions.getDiscountBannerText
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.GroupRows
import com.fennerel.commonUI.views.compose_components.GroupRowsItem
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.cmsStringHtml
import com.fennerel.commonUI.views.subscription_tab.getStartIconRes
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.OrderStatus
import com.fennerel.domain.api.OrderStatusEnum
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getBinding
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.getNoticePeriod
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.api.mockSubscriptionBroadband
import com.fennerel.domain.extensions.toDateString
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun VasContent(
    viewModel: VasViewModel,
    subscription: Subscription,
    parentsSubscriptions: List<Subscription>?,
    ) {
    // The empty Content() is the initial value, so the first composition has something to read
    // before the flow emits. Each later emission recomposes the screen.
    val content = viewModel.data.collectAsState(VasViewModel.Content()).value

    _VasContent(
        content = content,
        parentsSubscriptions = parentsSubscriptions,
        onNavigateToUrl = { url -> viewModel.navigateToUrl(url) },
        onClickLink = { link -> viewModel.fetchAndNavigateToLink(link, subscription.id) },
        navigateToFragmentDirection = {
            viewModel.navigateToFragmentDirection(it)
        },
    )
}

 @Composable
 private fun _VasContent(
     content: VasViewModel.Content,
     parentsSubscriptions: List<Subscription>?,
     onNavigateToUrl: (url: String) -> Unit,
     onClickLink: (linkKey: String) -> Unit,
     navigateToFragmentDirection: (NavDirections) -> Unit,
    ) {

     // This destructuring depends on the component order of Content: first the loaded subscription
     // data, then the order status, then the link group. Reordering the properties of Content
     // would silently swap these values.
     val (subscriptionData, orderStatus, linkGroup) = content
     FadeAnimatedVisibility(visible = subscriptionData.isSuccess()) {
         // This call sits inside the block that is shown only when subscriptionData reports
         // success.
         val subscription = subscriptionData.requireSuccess()

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
        ) {
            CancellingBannerContent(content)
            ActivationContent(subscription, orderStatus, onClickActivate = onNavigateToUrl)
            InfoContent(subscription, onNavigateToUrl = onNavigateToUrl)
            ParentsContent(parentsSubscriptions, subscription)
            LinksContent(linkGroup, onClickLink, subscription, orderStatus, navigateToFragmentDirection)

            Space(size = 32)
        }
    }

    // The progress view is composed beside the success block, not inside it, and only while the
    // data is loading or has failed.
    if (subscriptionData.isLoading() ||subscriptionData.isError()) {
        FadeAnimatedVisibility(visible = true) {
            // Loading maps to a spinner-style animation. An error maps to a failure animation with
            // generic unknown-error title and retry subtitle texts.
            val progressViewCompose = when (subscriptionData.status) {
                DataStatus.LOADING -> ProgressState(animationState = ProgressAnimationState.Loading)
                DataStatus.ERROR -> ProgressState(animationState = ProgressAnimationState.Failure, title = cmsString(R.string.general_error_unknown_error), subtitle = cmsString(R.string.general_error_unknown_error_please_retry))
                else -> ProgressState(animationState = ProgressAnimationState.Icon(iconResId = R.drawable.ic_info), title = "")
            }
            ProgressViewCompose(state = progressViewCompose)
        }
    }
}

@Composable
private fun CancellingBannerContent(
    content: VasViewModel.Content,
) {
    val (_, orderStatus, _) = content

    // Returns early unless the order status loaded successfully and its status is CANCEL_ONGOING.
    // A loading or failed order status, or any other status, renders nothing.
    if (orderStatus.successOrNull()?.status != OrderStatusEnum.CANCEL_ONGOING) return

    Space(size = 16)

    // With a completed date, the banner text includes that date in formatted form. Without one, a
    // fallback text with no date is shown.
    val completedDate = orderStatus.successOrNull()?.completedDate
    AlertBannerCompose(
        type = AlertBannerType.WARNING,
        text = if (completedDate != null)
            cmsString(R.string.subscription_details_service_cancellationdate_android, completedDate.toDateString())
        else
            cmsString(R.string.subscription_details_service_cancellation_alert_banner_no_date)
    )
}

@Composable
private fun ActivationContent(
    subscription: Subscription,
    orderStatus: Data<OrderStatus>,
    onClickActivate: (link: String) -> Unit,
) {
    // The whole activation section is skipped when there is no activation link. The non-null local
    // is what the button's click handler later passes on.
    val activationLink = subscription.activationLink ?: return
    Space(size = 16)

    // NotInstalled and NotRegistered each get their own warning text. Any other reason falls back
    // to the generic activate-service text.
    when(subscription.notActiveReason) {
        NotActiveReason.NotInstalled -> cmsString(R.string.subscription_details_not_installed_banner)
        NotActiveReason.NotRegistered-> cmsString(R.string.subscription_details_not_registered_banner)
        else ->  cmsString(R.string.subscription_details_activate_service_info_banner)

    }.let {
        AlertBannerCompose(
            type = AlertBannerType.WARNING,
            text = it)
    }

    Space(size = 16)
    // The subscription's name, or its id when it has no name, is appended after the CMS title. The
    // button below builds its label the same way.
    ListHeader("${cmsString(R.string.subscription_details_activate_service_title)} ${getNameOrID(subscription)}")

    GroupRow(pos = Pos.SINGLE) {
        // The HTML CMS string, formatted with the name or id, is turned into a plain String for
        // BodyText.
        BodyText(text = cmsStringHtml(R.string.subscription_details_activate_service_body_android, getNameOrID(subscription)).toString())
    }

    Space(size = 10)

    FennerelComposeButton(
        text = "${cmsString(R.string.subscription_details_activate_service_button)} ${getNameOrID(subscription)}",
        style = ButtonStyle.FennerelButtonFilledPurpleSmall,
        onClick = {
            sendAnalytics2Screen(
                Screenv2(screenName = ScreenNames.Subscriptions.sn_vas_activate(subscription))
            )
            onClickActivate(activationLink)
        }
    )

    Space(size = 10)
}

@Composable
private fun InfoContent(
    subscription: Subscription,
    onNavigateToUrl: (link: String) -> Unit,
) {
    // The info group is built only for active subscriptions. The app-link row further down is
    // shown whether or not the subscription is active.
    if (subscription.active) {
        val price = subscription.price
        val noticePeriod = subscription.getNoticePeriod()
        // A binding of 14 gives "14 " followed by the CMS days text. A null binding shows the CMS
        // "no" text instead.
        val bindingPeriod =
            if (subscription.getBinding() != null)
                "${subscription.getBinding()} ${cmsString(R.string.days)}"
            else
                cmsString(R.string.no)

        ListHeader("${cmsString(R.string.subscription_details_info_title)} ${getNameOrID(subscription)}")

        // The first row is always TOP and the last always BOTTOM. The optional notice and price
        // rows use BETWEEN, so the group stays continuous whichever of them appear.
        GroupRow(pos = Pos.TOP) {
            GroupRowContent(
                title = cmsString(R.string.subscription_details_commitment_time_text),
                icon = R.drawable.ic_date,
                value = bindingPeriod)
        }

        if (noticePeriod != null) {
            GroupRow(pos = Pos.BETWEEN) {
                GroupRowContent(
                    title = cmsString(R.string.notice_period),
                    value = "$noticePeriod ${cmsString(R.string.days)}",
                    icon = R.drawable.ic_date)
            }
        }

        if (price != null) {
            GroupRow(pos = Pos.BETWEEN) {
                Column() {
                    GroupRowContent(
                        title = cmsString(R.string.price),
                        value = String.format(cmsString(R.string.kr_per_month), price.valueRounded),
                        icon = R.drawable.ic_money_krone)
                    // The discount banner needs both a discounted price and a known end date. A
                    // discount without an end date shows only the price row.
                    if (price.isDiscounted && price.endDate != null) {
                        Space(size = 12)
                        AlertBannerCompose(
                            type = AlertBannerType.INFO_SECONDARY,
                            text = getDiscountBannerText(price),
                        )
                    }
                }
            }
        }

        GroupRow(pos = Pos.BOTTOM) {
            GroupRowContent(
                title = cmsString(R.string.subscription_details_activation_date),
                value = subscription.activationDate?.toDateString(),
                icon = R.drawable.ic_date)
        }
    }

    // The row appears only when the subscription has an app link. A click opens that link and then
    // sends the app-store analytics event.
    subscription.appLink?.let { link ->
        GroupRow(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            pos = Pos.SINGLE,
            onClick = {
                onNavigateToUrl(link)
                sendAnalyticsEvent(VasEvents.openAppstore(subscription.type, subscription.type))
                VasEvents.openAppstore(subscription.type, subscription.type)
            }
        ) {
            GroupRowContent(
                title = cmsString(R.string.vas_tab_open_app_title),
                showChevron = true
            )
        }
    }
}

@Composable
private fun ParentsContent(
    parentsSubscriptions: List<Subscription>?,
    subscription: Subscription,
) {
    // not shown on security package
    if (subscription.type.typeEnum == SubscriptionType.Type.SECURITY_PACKAGE)
        return

    // The bundled-services header is shown only for a non-null, non-empty list. A null list
    // renders neither the header nor any cards.
    if (parentsSubscriptions?.isNotEmpty() == true) {
        HeaderText(
            text = cmsString(R.string.overview_tag_bundled_vas),
            modifier = Modifier.padding(16.dp)
        )
    }

    parentsSubscriptions?.forEach {
        // Each parent subscription gets one card with its display name, description and an icon
        // chosen by getParentsIcon.
        ListCard {
            val displayName: String? = it.displayName
            val description: String? = getDescription(it)
            val icon: Int = getParentsIcon(it)

            CardHeaderComponent(
                title = displayName,
                subtitle = description,
                startIconRes = icon,
                showEndArrow = false,
                showIconBackground = true,
                headerType = HeaderType.SECONDARY,
            )
        }
    }
}

@Composable
private fun LinksContent(
    linkGroup: Data<LinkGroup>?,
    onClickLink: (link: String) -> Unit,
    subscription: Subscription,
    orderStatus: Data<OrderStatus>,
    navigateToFragmentDirection: (NavDirections) -> Unit,
) {
    // A cancellable subscription navigates to the cancel flow and carries the subscription along.
    // Otherwise it navigates to the cannot-cancel destination and passes the cancel-subscription
    // navigation graph id.
    fun navigateToCancel() {
        if (subscription.isCancellable) {
            navigateToFragmentDirection(
                VasFragmentDirections.actionVasFragmentToCancelSubscription(subscription)
            )
        } else {
            navigateToFragmentDirection(
                VasFragmentDirections.actionVasFragmentToCannotCancelSubscription(R.navigation.navigation_graph_cancel_subscription)
            )
        }
    }

    // This is false when the order status has not loaded successfully, so the cancel link stays
    // enabled in that case.
    val isCancelling = orderStatus.successOrNull()?.status == OrderStatusEnum.CANCEL_ONGOING
    // When the link group is null, still loading or failed, the list is empty. The header and the
    // cancel row are still shown.
    val links = linkGroup?.successOrNull()?.links ?: emptyList()
    Space(size = 16)
    ListHeader(cmsString(R.string.subscription_details_header_links))
    // Each link row passes its linkKey to onClickLink, which the view model uses together with the
    // subscription id.
    GroupRows(links.map {
        GroupRowsItem(
            content = {
                GroupRowContent(
                    title = it.title,
                    showChevron = true,
                )
            }
        ) { onClickLink(it.linkKey) }
    } + GroupRowsItem(
            content = {
                GroupRowContent(
                    title = cmsString(R.string.subscription_details_cancel_subscription_link_title),
                    showChevron = true,
                    isEnabled = isCancelling == false
                )
            },
            onClick = if (isCancelling == false) ({ navigateToCancel() }) else null
        )
    )
}

@PreviewLightDark
@Composable
fun _preview() {
    // Only details is set to a mock broadband subscription. The other Content fields keep their
    // defaults, so the preview shows no cancellation banner and no fetched links.
    _VasContent(
        content = VasViewModel.Content(details = Data.success(mockSubscriptionBroadband())),
        parentsSubscriptions = null,
        onNavigateToUrl = { _ -> },
        onClickLink = { _ -> },
        navigateToFragmentDirection = { _ -> }
    )
}

/**
 * Subscriptions with the UNKNOWN super type get the TV package icon. All others get their start
 * icon from their type and from whether the user owns them.
 */
fun getParentsIcon(subscription: Subscription): Int =
    if (subscription.superType == SubscriptionSuperType.UNKNOWN)
        R.drawable.ic_tv_package
    else
        getStartIconRes(
            subscription.type,
            isOwner(subscription)
        )
