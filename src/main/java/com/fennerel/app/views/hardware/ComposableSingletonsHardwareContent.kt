/*
 * Holds the Compose content for a hardware list screen: section headers, a single informational
 * row, a bottom spacer and an empty state. Each piece is a lambda stored once as an object
 * property, so every recomposition reuses the same instance. The list items use a LazyItemScope
 * receiver and the empty state uses an AnimatedVisibilityScope receiver, so each fits the
 * container that calls it.
 */
package com.fennerel.app.views.hardware

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletonsHardwareContent {

    /**
     * The 16dp top padding is the same as hardwareHeaderItem's, so both section headers sit at the same
     * distance from the content above them.
     */
    internal val infoHeaderItem: @Composable LazyItemScope.() -> Unit = {
        ListHeader(cmsString(R.string.hardware_list_header_info_title), Modifier.padding(top = 16.dp))
    }

    /**
     * Has no LazyItemScope receiver because it fills GroupRow's content slot rather than being a
     * list item itself.
     */
    internal val infoBodyRow: @Composable () -> Unit = {
        GroupRowContent(title = cmsString(R.string.hardware_info_body))
    }

    /**
     * Passes the stored infoBodyRow instead of a new lambda, so GroupRow gets the same content
     * instance on every recomposition.
     */
    internal val infoBodyItem: @Composable LazyItemScope.() -> Unit = {
        GroupRow(pos = Pos.SINGLE, content = infoBodyRow)
    }

    /**
     * Keep this top padding equal to infoHeaderItem's, or the two section headers will sit at
     * different distances from the content above them.
     */
    internal val hardwareHeaderItem: @Composable LazyItemScope.() -> Unit = {
        ListHeader(cmsString(R.string.hardware_list_header_hardware_title), Modifier.padding(top = 16.dp))
    }

    /**
     * Added as the last list item, it gives the final real rows 100dp of room to scroll up from
     * the list's bottom edge.
     */
    internal val bottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }

    // Empty state shown when there is no hardware to list
    internal val noHardwareContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 68.dp).testTag("empty"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is centered horizontally by the Column, and the title's 16dp top padding
            // separates it from the icon.
            TintedIcon(Modifier.size(48.dp), R.drawable.ic_info)
            // The "empty" test tag on the Column lets UI tests find this state as a whole, not
            // just this text.
            Text(
                text = cmsString(R.string.hardware_no_hardware_title),
                modifier = Modifier.padding(top = 16.dp),
                style = ComposeTheme.typography.h2
            )
        }
    }
}
