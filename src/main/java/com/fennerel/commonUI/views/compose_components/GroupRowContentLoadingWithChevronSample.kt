/*
 * Sample composable that renders GroupRowContent with a title, question icon, chevron and loading
 * state all enabled.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@JvmField
val GroupRowContentLoadingWithChevronSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "En titel!", icon = R.drawable.ic_question, showChevron = true, isLoading = true) }
