package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

/**
 * Same trailing text as GroupRowContentLongValueSample, with a longer title as well.
 */
@JvmField
val GroupRowContentLongTitleAndValueSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "En längre titel som kanske radbryter!!", icon = R.drawable.ic_question, value = "Text sist som kanske radbryter!") }
