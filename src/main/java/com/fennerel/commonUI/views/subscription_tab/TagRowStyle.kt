/*
 * Maps each subscription tag kind to the colors and icon a tag row is drawn with. The three colors
 * are composable lambdas, so ComposeTheme is read only when a caller invokes them inside
 * composition. The icon lambda returns a drawable resource id.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme

/**
 * Every property is a lambda, so no theme lookup or resource access happens when the enum
 * constants are created.
 */
enum class TagRowStyle(
    val contentColor: @Composable () -> Color,
    val bgColor: @Composable () -> Color,
    val strokeColor: @Composable () -> Color,
    val icon: () -> Int = { defaultTagRowIcon }
) {
    // UNLIMITED and BENEFIT use the same highlight palette and differ only in their icon.
    UNLIMITED(
        {
            ComposeTheme.colors.subscriptionTagsHighlightContentColor
        },
        {
            ComposeTheme.colors.subscriptionTagsHighlightBackgroundColor
        },
        {
            ComposeTheme.colors.subscriptionTagsHighlightBorderColor
        },
        {
            R.drawable.ic_unlimited
        }
    ),
    BENEFIT(
        {
            ComposeTheme.colors.subscriptionTagsHighlightContentColor
        },
        {
            ComposeTheme.colors.subscriptionTagsHighlightBackgroundColor
        },
        {
            ComposeTheme.colors.subscriptionTagsHighlightBorderColor
        },
        {
            R.drawable.ic_gift
        }
    ),
    BUNDLED_VAS(
        {
            ComposeTheme.colors.subscriptionTagsNeutralContentColor
        },
        {
            ComposeTheme.colors.subscriptionTagsNeutralBackgroundColor
        },
        {
            ComposeTheme.colors.subscriptionTagsNeutralBorderColor
        },
        {
            R.drawable.ic_check_circle
        }
    ),
    BETTER_WIFI(
        {
            TODO()
        },
        {
            TODO()
        },
        {
            TODO()
        },
        {
            TODO()
        }
    ),
    DATA_LIMIT(
        {
            TODO()
        },
        {
            TODO()
        },
        {
            TODO()
        },
        {
            TODO()
        }
    )
}
