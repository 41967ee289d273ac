/*
 * A GroupRowContent sample whose title is long enough to wrap, with a short subtitle, a question
 * icon and a chevron.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@JvmField
val GroupRowContentLongTitleWithSubtitleSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "Title lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.", subtitle = "Subtitle", icon = R.drawable.ic_question, showChevron = true) }
