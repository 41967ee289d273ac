/*
 * Sample composable that renders GroupRowContent with a title, subtitle, question icon and
 * chevron, and does not set isLoading.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@JvmField
val GroupRowContentSubtitleWithChevronSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "En titel", subtitle = "Text field here", icon = R.drawable.ic_question, showChevron = true) }
