/*
 * Replaces the coroutine Main dispatcher with a single test dispatcher for each test and restores
 * it afterward, so tests and the code under test share one scheduler.
 */
package com.fennerel.app.helper

import com.fennerel.commonCore.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.TestWatcher
import org.junit.runner.Description

@ExperimentalCoroutinesApi
class MainCoroutineRule(val testDispatcher: TestDispatcher = StandardTestDispatcher()) : TestWatcher() {
    override fun finished(description: Description?) {
        super.finished(description)
        // Restores the real Main dispatcher so later tests do not inherit this one.
        Dispatchers.resetMain()
    }

    override fun starting(description: Description?) {
        super.starting(description)
        Dispatchers.setMain(testDispatcher)
    }

    /**
     * Uses the same dispatcher in all three slots, so app work runs on the test scheduler.
     */
    fun toAppDispatchers(): AppDispatchers = AppDispatchers(testDispatcher, testDispatcher, testDispatcher)

    @Throws(InterruptedException::class)
    fun runTestBlocking(block: suspend () -> Unit) {
        runBlocking {
            block()
        }
    }
}
