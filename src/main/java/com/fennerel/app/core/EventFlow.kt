/*
 * One shared flow carries events of any type; eventFlow<T>() gives each collector only the events
 * that are instances of T.
 */
package com.fennerel.app.core

import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

class EventFlow {
  private val __eventFlow = createSharedFlowNoCache<Any>()
  /**
   * Public because the public inline eventFlow cannot access private members.
   */
  val _eventFlow = __eventFlow.asSharedFlow()

  inline fun <reified T> eventFlow(): Flow<T> = _eventFlow.filterIsInstance<T>()

  fun postEvent(event: Any) = __eventFlow.tryEmit(event)
}
