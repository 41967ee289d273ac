/*
 * Holds ready-made composable lambdas for the store-finder screen as vals on one object, so each
 * piece of UI is created once and reused wherever it is passed. They cover the location-permission
 * dialog text, map pins for clusters, single stores and the selected store, a store list row, a
 * full-size cover, and rows for the store detail view. Text comes from cmsString with resource
 * ids, and colours and type styles come from ComposeTheme.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.maps.android.clustering.Cluster
import com.fennerel.app.core.ui.AppBarShadow
import com.fennerel.app.v2.R
import com.fennerel.commonUI.extensions.nonScaledSp
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsFindStoreContent {
    /**
     * The RowScope receiver means this can only be invoked where a RowScope is in scope, such as
     * inside a Row. It colours the text with the theme's activeColor, unlike contactHeader, which
     * leaves the colour unset.
     */
    internal val locationDialogDenyButtonText: @Composable RowScope.() -> Unit =
        {
            HeaderText(
                text = cmsString(id = R.string.find_store_location_dialog_deny),
                color =
                    ComposeTheme.colors.activeColor,
            )
        }

    internal val locationDialogTitle: @Composable () -> Unit =
        {
            Text(
                text =
                    cmsString(
                        id = R.string.find_store_location_dialog_title,
                    ),
                style =
                    ComposeTheme.typography.subtitle1,
            )
        }

    internal val locationDialogBody: @Composable () -> Unit =
        {
            BodyText(
                text = cmsString(id = R.string.find_store_location_dialog_body),
            )
        }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed straight in as
     * AnimatedVisibility content. The shadow is drawn at 0.8 alpha.
     */
    internal val appBarShadow: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            AppBarShadow(alpha = 0.8f)
        }

    // Cluster pin showing the number of stores in the cluster
    internal val clusterPin: @Composable (cluster: Cluster<StoreClusterItem>) -> Unit =
        { cluster ->
            Box(modifier = Modifier) {
                // With tinted = false the drawable keeps its own colours. The 52x60dp size matches
                // the default pin in defaultPin.
                TintedIcon(
                    modifier = Modifier.size(52.dp, 60.dp),
                    resId = R.drawable.ic_map_pin_cluster,
                    shouldTint = false,
                )
                // With softWrap off, a single line and TextOverflow.Visible, a count wider than
                // the pin draws past its edges instead of wrapping or being clipped. For example,
                // a cluster of 12 items shows "12". The 8dp bottom padding raises the number above
                // the true centre of the pin drawable.
                Text(
                    text = cluster.items.size.toString(),
                    color =
                        Color.White,
                    fontSize = 28.nonScaledSp,
                    softWrap = false,
                    maxLines = 1,
                    overflow = TextOverflow.Visible,
                    style = ComposeTheme.typography.h1,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .padding(bottom = 8.dp),
                )
            }
        }

    /**
     * At 32x40dp this pin is smaller than the 52x60dp default and cluster pins.
     */
    internal val selectedPin: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            TintedIcon(
                modifier = Modifier.size(32.dp, 40.dp),
                resId = R.drawable.ic_map_pin_other_selected,
                shouldTint = false,
            )
        }

    internal val defaultPin: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            TintedIcon(
                modifier = Modifier.size(52.dp, 60.dp),
                resId = R.drawable.ic_map_pin_default,
                shouldTint = false,
            )
        }

    /**
     * The index argument is ignored, so a row's content depends only on its RetailItem.
     */
    internal val storeRow: @Composable (index: Int, retailItem: RetailItem) -> Unit =
        { _: Int, item: RetailItem ->
            StoreListRowContent(retailItem = item)
        }

    /**
     * Fills all the space it is given with the theme's foreground colour, hiding whatever is drawn
     * beneath it while it is visible.
     */
    internal val foregroundCover: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .background(ComposeTheme.colors.foregroundColor)
                        .fillMaxSize(),
            )
        }

    /**
     * Supplies only a title and an icon, with no click action, so any navigation behaviour has to
     * be attached where this row is used.
     */
    internal val navigateHereRow: @Composable () -> Unit =
        {
            GroupRowContent(
                title = cmsString(id = R.string.find_store_detail_navigate_here),
                icon = R.drawable.ic_navigation,
            )
        }

    /**
     * No colour is passed, so HeaderText applies its own default here.
     */
    internal val contactHeader: @Composable () -> Unit =
        {
            HeaderText(
                text =
                    cmsString(
                        id = R.string.general_contact,
                    ),
            )
        }
}
