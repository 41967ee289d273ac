/*
 * A GroupRowContent sample with no subtitle or value: a title long enough to wrap, a question icon
 * and a chevron.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@JvmField
val GroupRowContentVeryLongTitleSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "En mycket längre titel med mängder av ord och sånt som gör att raden bör brytas nu.", icon = R.drawable.ic_question, showChevron = true) }
