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
 * zero. Lambdas 1 and 6 are both a 16 spacer, and 8 and 9 are both a 32 spacer.
 */
object `ComposableSingletons$SubscriptionTabContentKt` {

    // Lambda 1: space=16
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Space(16)
    }

    // Lambda 2: birthday card
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        BirthdayCard(
            onClick = {},
            shouldAnimate = true,
        )
    }

    // Lambda 3: progress view without subscriptions
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        ProgressViewCompose(
            state = ProgressState(
                animationState = ProgressAnimationState.Icon(R.drawable.ic_devices),
                title = cmsString(R.string.overview_no_subscriptions_title),
                subtitle = cmsString(R.string.overview_no_subscriptions_body)
            )
        )
    }

    // Lambda 4: subtitle "For you"
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Subtitle1Text(
            cmsString(R.string.overview_headline_for_you),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        )
    }

    // Lambda 5: card header component with notifications
    internal val lambda_5: @Composable (Int, Notification) -> Unit = { _, notification ->
        CardHeaderComponent(
            title = notification.title,
            startImageUrl = notification.icon
        )
    }

    // Lambda 6: space=16
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Space(16)
    }

    // Lambda 7: subtitle "My subscriptions"
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        Subtitle1Text(
            cmsString(R.string.overview_headline_my_subscriptions),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        )
    }

    // Lambda 8: space=32
    internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
        Space(32)
    }

    // Lambda 9: space=32
    internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
        Space(
            32
        )
    }

    // Lambda 10: Shortcuts
    internal val lambda_10: @Composable (Int, ShortcutGroupContent) -> Unit = { _, shortcut ->
        SingleRow(
            title = cmsString(shortcut.titleRes),
            startIconRes = shortcut.iconRes,
            showEndArrow = shortcut.onClick != null,
            showLoader = shortcut.showLoader
        )
    }
}
