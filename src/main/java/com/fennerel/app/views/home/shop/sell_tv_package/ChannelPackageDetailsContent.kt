/*
 * Shows the channels of a TV package as a scrollable list under a title that depends on the
 * package type. Tapping a row sends an analytics event with the channel title, then passes that
 * channel to the caller's callback. Each row gets a position from getPos, based on its index and
 * the number of products.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.SellTvPackageEvents
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.getPos
import com.fennerel.domain.PackageContent
import com.fennerel.domain.TVChannel

@Composable
fun ChannelPackageDetailsContent(packageContent: PackageContent, onClick: (TVChannel) -> Unit) {
    // The box fills the available height and pins the column to the top-start corner, so a short
    // list stays at the top.
    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
        // Because padding comes after verticalScroll, the 16dp inset sits inside the scrolled
        // content and scrolls with it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is looked up through cmsString from a reference that getPackageTitleRef
            // derives from the package type.
            ListHeader(
                cmsString(getPackageTitleRef(packageContent.type)),
                Modifier.testTag("title")
            )

            // If the package has no products, only the header is drawn.
            packageContent.products.forEachIndexed { index, channel ->
                val pos = getPos(index, packageContent.products.size)
                // Rows get test tags "row0", "row1" and so on, and the analytics event is sent
                // before the caller's onClick runs.
                GroupRow(
                    Modifier.testTag("row$index"),
                    pos = pos,
                    onClick = {
                        sendAnalyticsEvent(SellTvPackageEvents.showChannelContent(channel.title))
                        onClick.invoke(channel)
                    }
                ) {
                    GroupRowContent(
                        icon = R.drawable.ic_info,
                        title = channel.title,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun preview_ChannelPackageDetailsContent() {
    // The preview renders the first group from mockChannel.
    ChannelPackageDetailsContent(
        packageContent = mockChannel().groups.first(),
        onClick = {}
    )
}
