/*
 * Checks the Data helpers that turn backend answers and flows of answers into screen data, with
 * one test for each behaviour. Each test builds its inputs with flowOf or the Data and ApiResponse
 * constructors and compares what comes out. Flow tests run under runBlocking and collect the
 * finite flow with toList before asserting. The one shared failure is passed through every
 * mapping, so equality on errors shows the same exception object came out.
 */
package com.fennerel.repository.utils

import com.fennerel.remote.ApiResponse
import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How backend answers become screen data: success and error map one to one, mappers only touch
 * successes, loading passes through, and the first settled value wins.
 *
 * Runs under Robolectric: kotlinx.coroutines looks up android.os.Build, which only the sandbox can load.
 */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    /**
     * IOException has no value equality, so assertEquals on an error passes only when this very
     * instance is carried through.
     */
    private val failure = IOException("offline")

    @Test
    fun apiResponsesMapToData() = runBlocking {
        assertEquals(Data.success("body"), ApiResponse.Success("body").toData())
        // The code and message are given, but only the throwable survives the mapping: the result
        // is an error with null data.
        val error = ApiResponse.Error(failure, 503, "Service Unavailable").toData()
        assertTrue(error.isError())
        assertEquals(failure, error.requireError())
        assertNull(error.data)

        // "body" has length 4, so the mapper ran on the success payload.
        assertEquals(Data.success(4), ApiResponse.Success("body").mapSuccessToData { it.length })
        // The type arguments are explicit because an Error carries no payload type to infer; the
        // mapper is skipped and the same failure comes out.
        assertEquals(failure, ApiResponse.Error(failure).mapSuccessToData<String, Int> { it.length }.error)

        val mapped = flowOf(ApiResponse.Success(1), ApiResponse.Error(failure)).mapToData().toList()
        assertEquals(listOf(DataStatus.SUCCESS, DataStatus.ERROR), mapped.map { it.status })
    }

    @Test
    fun mapSuccessOnlyTransformsSuccesses() = runBlocking {
        // The expected list has loading with no value, so the 7 is not expected back; only the
        // success 2 is mapped, to 20, and the error passes as it is.
        val mapped = flowOf(Data.loading(7), Data.success(2), Data.error<Int>(failure))
            .mapSuccess { it * 10 }
            .toList()

        assertEquals(listOf(Data.loading<Int>(), Data.success(20), Data.error<Int>(failure)), mapped)
    }

    @Test
    fun firstSuccessOrErrorSkipsLoading() = runBlocking {
        // The loading "cached" is passed over and the first success, "fresh", is returned, so
        // "later" is never taken.
        assertEquals(Data.success("fresh"), flowOf(Data.loading("cached"), Data.success("fresh"), Data.success("later")).firstSuccessOrError())
        assertEquals(failure, flowOf(Data.loading<String>(), Data.error<String>(failure)).firstSuccessOrError().error)
    }

    @Test
    fun zipSucceedsWhenEitherSideDoesAndStillCarriesAnError() {
        val both = Data.success(1).zip(Data.success("a"))
        assertEquals(Data.success(Pair(1, "a")), both)

        // A success zipped with an error stays a success, holds null for the failed side of the
        // pair, and keeps the error.
        val oneFailed = Data.success(1).zip(Data.error<String>(failure))
        assertTrue(oneFailed.isSuccess())
        assertEquals(Pair(1, null), oneFailed.data)
        assertNotNull(oneFailed.error)

        // Only when both sides fail is the zipped result an error.
        assertTrue(Data.error<Int>(failure).zip(Data.error<String>(failure)).isError())
    }

    @Test
    fun successAndErrorHooksSeeOnlyTheirOwnValues() = runBlocking {
        val seen = mutableListOf<String>()
        flowOf<Data<String>>(Data.loading(), Data.success("saved"), Data.error(failure))
            .onEachSuccess { seen.add("success $it") }
            .onEachError { seen.add("error ${it.message}") }
            .toList()
        // The loading value reaches neither hook, and each hook sees only its own kind in flow
        // order.
        assertEquals(listOf("success saved", "error offline"), seen)
    }
}
