/*
 * A GroupRowContent sample whose subtitle is long enough to wrap and sits below the title, with a
 * question icon and a chevron.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@JvmField
val GroupRowContentLongSubtitleAtBottomSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "Title", subtitle = "Subtitle lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.", subtitlePlacement = SubtitlePlacement.BOTTOM, icon = R.drawable.ic_question, showChevron = true) }
