/*
 * A GroupRowContent sample, without an icon, whose title is split into three lines by newlines.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable

@JvmField
val GroupRowContentManualLineBreaksSample: @Composable (() -> Unit) = @Composable { GroupRowContent(title = "En titel som radbryts.\nDet finns sånt som passar att radbryta.\nManuellt.") }
