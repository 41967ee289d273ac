/*
 * Relays activity results to collectors through a shared flow; postActivityResult returns
 * tryEmit's flag telling whether the result was accepted.
 */
package com.fennerel.app.core

import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import kotlinx.coroutines.flow.asSharedFlow

class ActivityResultFlow {
  private val _resultFlow = createSharedFlowNoCache<ActivityResult>()

  fun postActivityResult(result: ActivityResult) = _resultFlow.tryEmit(result)

  val resultFlow = _resultFlow.asSharedFlow()
}
