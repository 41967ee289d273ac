/*
 * A Parcelable wrapper for an optional map, where @RawValue skips Parcelable checks on the values.
 */
package com.fennerel.commonUI.views

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class GenericBottomSheetData(var data: Map<String, @RawValue Any?>? = null): Parcelable
