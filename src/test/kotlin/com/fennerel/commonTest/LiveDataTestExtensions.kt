/*
 * Test extensions for LiveData that block until a value arrives, giving up after a timeout, and
 * that expose LiveData as a SharedFlow. A one-shot observer with a CountDownLatch captures the
 * first value. The shared-flow overloads differ only in where the collecting scope comes from.
 */
package com.fennerel.commonTest

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import com.fennerel.app.helper.MainCoroutineRule
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

fun <T> LiveData<T>.getOrAwaitValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): T {
    var data: T? = null
    val latch = CountDownLatch(1)
    val observer = object : Observer<T> {
        override fun onChanged(o: T) {
            data = o
            latch.countDown()
            // Removing itself after the first change keeps only one value and stops later updates
            // from overwriting it.
            this@getOrAwaitValue.removeObserver(this)
        }
    }

    this.observeForever(observer)

    // Don't wait indefinitely if the LiveData is not set.
    if (!latch.await(time, timeUnit)) {
        throw TimeoutException("LiveData value was never set.")
    }

    @Suppress("UNCHECKED_CAST")
    return data as T
}

fun <T> LiveData<T>.asSharedFlow(
    dispatcher: CoroutineDispatcher,
    replay: Int = 5
): SharedFlow<T> = asFlow().shareIn(
    CoroutineScope(dispatcher),
    SharingStarted.Eagerly,
    replay
)

fun <T> LiveData<T>.asSharedFlow(
    rule: MainCoroutineRule,
    replay: Int = 5
): SharedFlow<T> = asFlow().shareIn(
    CoroutineScope(rule.testDispatcher),
    SharingStarted.Eagerly,
    replay
)

fun <T> LiveData<T>.asSharedFlow(
    scope: CoroutineScope,
    replay: Int = 5
): SharedFlow<T> = asFlow().shareIn(
    scope,
    SharingStarted.Eagerly,
    replay
)
