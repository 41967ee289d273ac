/*
 * Draws one read-only details section as a column holding a group row built from the section's
 * title, caption and subtitle, followed by an info banner only when the section has info text.
 */
package com.fennerel.commonUI.views.readonly.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.domain.readonly.Section

/**
 * The loading flag is passed straight to the row, which both receives it as its own loading state
 * and uses it to hide the chevron.
 */
@Composable
internal fun ReadonlyDetailsSectionGroupRowContent(
    section: Section,
    isLoading: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chevron shows only when the section has a link key and is not loading, so a loading
        // row never gets it.
        GroupRowContent(
            title = section.title,
            caption = section.caption,
            subtitle = section.subtitle,
            subtitlePlacement = SubtitlePlacement.TOP,
            showDivider = true,
            isLoading = isLoading,
            showChevron = section.linkKey != null && !isLoading
        )

        // With null info no spacer or banner is emitted, so the column ends at the row and its
        // divider.
        section.info?.let { info ->
            Space(12)
            AlertBannerCompose_COMPAT(
                text = info,
                bannerType = BannerType.INFO_SECONDARY
            )
        }
    }
}
