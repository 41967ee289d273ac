package com.fennerel.commonCore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The HTTP status code of a failed backend response (0 = none yet).
 */
@Parcelize
data class ErrorCodeResult(val errorCode: Int) : Parcelable
