package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.Subtitle1Text
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.subscription_tab.BirthdayCard
import com.fennerel.domain.api.Notification

/**
 * Each lambda is created once and the same instance is handed out on every call, so none of them
 * may capture state from the caller; everything they show comes from resources or from their
 * parameters. The two-argument lambdas ignore the index and draw only from the item. In the
 * shortcut rows, the end arrow shows only when onClick is non-null, and showLoader is passed through
 * unchanged. Both headline subtitles pad start, top and bottom by 16 dp but leave the end side at
 * zero. topSpaceItem and notificationsBottomSpaceItem are both a 16 spacer, and shortcutsTopSpaceItem
 * and bottomSpaceItem are both a 32 spacer.
 */
object ComposableSingletonsSubscriptionTabContent {

    // space=16
    internal val topSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Space(16)
    }

    // birthday card
    internal val birthdayCardItem: @Composable LazyItemScope.() -> Unit = {
        BirthdayCard(
            onClick = {},
            shouldAnimate = true,
        )
    }

    // progress view without subscriptions
    internal val noSubscriptionsItem: @Composable LazyItemScope.() -> Unit = {
        ProgressViewCompose(
            state = ProgressState(
                animationState = ProgressAnimationState.Icon(R.drawable.ic_devices),
                title = cmsString(R.string.overview_no_subscriptions_title),
                subtitle = cmsString(R.string.overview_no_subscriptions_body)
            )
        )
    }

    // subtitle "For you"
    internal val forYouHeadlineItem: @Composable LazyItemScope.() -> Unit = {
        Subtitle1Text(
            cmsString(R.string.overview_headline_for_you),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        )
    }

    // card header component with notifications
    internal val notificationRow: @Composable (Int, Notification) -> Unit = { _, notification ->
        CardHeaderComponent(
            title = notification.title,
            startImageUrl = notification.icon
        )
    }

    // space=16
    internal val notificationsBottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Space(16)
    }

    // subtitle "My subscriptions"
    internal val mySubscriptionsHeadlineItem: @Composable LazyItemScope.() -> Unit = {
        Subtitle1Text(
            cmsString(R.string.overview_headline_my_subscriptions),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        )
    }

    // space=32
    internal val shortcutsTopSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Space(32)
    }

    // space=32
    internal val bottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Space(
            32
        )
    }

    // Shortcuts
    internal val shortcutRow: @Composable (Int, ShortcutGroupContent) -> Unit = { _, shortcut ->
        SingleRow(
            title = cmsString(shortcut.titleRes),
            startIconRes = shortcut.iconRes,
            showEndArrow = shortcut.onClick != null,
            showLoader = shortcut.showLoader
        )
    }
}
