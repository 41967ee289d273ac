/*
 * Holds alert banner samples as composable lambdas inside nested objects, so callers reach them by
 * name. Each banner sample passes a fixed type, text and dismissible flag to AlertBannerCompose
 * and keeps no state of its own. Eight types appear, four plain ones and their secondary forms.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R
import com.fennerel.domain.alert_banner.AlertBannerType

/**
 * An outer namespace whose only member is the nested sample group.
 */
object ComposeSamples {
    /**
     * The members are internal, so the samples stay inside this module even though the objects are
     * public.
     */
    object AlertBannerComposeSamples {
        // Transparent background shown behind the banner while it is swiped away
        internal val swipeBackground: @Composable (RowScope) -> Unit = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .padding(8.dp)
            )
        }
        /**
         * The ERROR banner has a long hard-coded title to show how the title wraps. It is the only
         * banner with dismissible set to false.
         */
        internal val errorLongTitle: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.ERROR,
                text = "Lorem ipsum longer title with a lot of words that should line break",
                dismissible = false
            )
        }
        /**
         * Shares R.string.dummy_title through cmsString with the other six dismissible samples, so
         * editing that resource changes all seven texts.
         */
        internal val info: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.INFO,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
        /**
         * Same text and flag as info; only the banner type differs.
         */
        internal val warning: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.WARNING,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
        /**
         * Only the type sets this apart from info, so any visual difference comes from
         * AlertBannerType.
         */
        internal val general: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.GENERAL,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
        /**
         * Unlike errorLongTitle, this error variant uses the short shared text and can be
         * dismissed.
         */
        internal val errorSecondary: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.ERROR_SECONDARY,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
        /**
         * Secondary counterpart of info, with matching text and flag.
         */
        internal val infoSecondary: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.INFO_SECONDARY,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
        /**
         * Secondary counterpart of warning, built the same way.
         */
        internal val warningSecondary: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.WARNING_SECONDARY,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
        /**
         * Last of the seven dismissible samples; it mirrors general with the secondary type.
         */
        internal val generalSecondary: @Composable () -> Unit = {
            AlertBannerCompose(
                type = AlertBannerType.GENERAL_SECONDARY,
                text = cmsString(R.string.dummy_title),
                dismissible = true
            )
        }
    }
}
