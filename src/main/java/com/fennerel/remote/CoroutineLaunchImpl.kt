package com.fennerel.remote

import com.fennerel.commonCore.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts work in a scope of its own, so one failing piece of work does not cancel the others.
 */
class CoroutineLaunchImpl(private val dispatchers: AppDispatchers) : CoroutineLaunch {
    private val scope = CoroutineScope(SupervisorJob())

    override fun io(work: suspend () -> Unit): Job = scope.launch(dispatchers.io) { work() }

    override fun main(work: suspend () -> Unit): Job = scope.launch(dispatchers.main) { work() }
}
