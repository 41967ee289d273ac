/*
 * Wraps an activity result's request code, result code and intent, and classifies it as success,
 * cancelled or error for checks and log output.
 */
package com.fennerel.app.core

import android.app.Activity
import android.content.Intent
import com.fennerel.app.core.logging.dump

data class ActivityResult(val requestCode: Int, val resultCode: Int, val resultIntent: Intent?) {
  val isSuccess = resultCode == Activity.RESULT_OK
  val isCancelled = resultCode == Activity.RESULT_CANCELED
  /**
   * Any code other than RESULT_OK or RESULT_CANCELED counts as an error, for example 1
   * (RESULT_FIRST_USER).
   */
  val isError = !isSuccess && !isCancelled
  override fun toString(): String {
    val successText = if (isSuccess) "success" else if (isCancelled) "cancelled" else "error"
    return "(requestCode: $requestCode, resultCode: $resultCode ($successText), resultIntent: $resultIntent, extras: ${resultIntent?.extras?.dump()})"
  }
}
