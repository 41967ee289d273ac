/*
 * A GroupRowContent sample whose trailing value text may wrap beside a shorter title and an icon.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@JvmField
val GroupRowContentLongValueSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "En längre titel!", icon = R.drawable.ic_question, value = "Text sist som kanske radbryter!") }
