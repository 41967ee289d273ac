package com.fennerel.commonCore

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the app runs its work on; injected so tests can swap in a test dispatcher.
 */
data class AppDispatchers(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher,
)
