package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Same read-more pattern as readMoreAboutBenefitsRow, but inside GroupRowContent with the next-tier text key.
 */
@Suppress("ClassName")
val nextTierReadMoreRow: @Composable () -> Unit = {
    GroupRowContent(title = cmsString(R.string.benefits_activate_next_tier_read_more),
                    showChevron = true)
}
