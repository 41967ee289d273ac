/*
 * Parcelable dialog arguments: string resource ids, an optional message, a red-negative flag and
 * the button callbacks.
 */
package com.fennerel.app.core.dialogs

import android.os.Parcelable
import com.fennerel.commonUI.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class TwoOptionsDialog(
   val title: Int,
   val message: Int?,
   val positive: Int = R.string.Yes,
   val negative: Int = R.string.No,
   val negativeColor: Boolean = false,
   val actions: Actions
): Parcelable
