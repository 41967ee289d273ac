/*
 * Shows a TV channel's details as a padded column: a title row with an info icon, an HTML
 * description row only when the channel has a description, then fixed trailing space.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.domain.TVChannel

@Composable
fun ChannelDetailsContent(channel: TVChannel) = Box(modifier = Modifier.wrapContentHeight()) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The "title" test tag lets UI tests find the title row.
        GroupRow(modifier = Modifier.testTag("title"), pos = Pos.SINGLE) {
            GroupRowContent(
                title = channel.title,
                icon = R.drawable.ic_info,
            )
        }

        // A null description drops this row and its 16dp top gap, so the spacer follows the title
        // directly.
        channel.description?.let { description ->
            GroupRow(modifier = Modifier.padding(top = 16.dp), pos = Pos.SINGLE) {
                HtmlText(
                    text = description,
                    style = R.style.Body1,
                )
            }
        }

        // This 88dp gap is added whether or not the description row is present.
        Spacer(modifier = Modifier.height(88.dp))
    }
}

/**
 * The preview uses the first product of the first group from mockChannel; first() throws on an
 * empty list and !! throws on null.
 */
@Preview
@Composable
private fun preview_channelDetailsContent() = ChannelDetailsContent(
    mockChannel().groups.first().products!!.first()!!
)
