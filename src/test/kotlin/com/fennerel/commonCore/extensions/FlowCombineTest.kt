/*
 * Tests the one-shot flow combiners, each test collecting them inside runBlocking. loadingThen
 * builds a two-value flow whose later value is the one combineLast* must keep, and assertFails
 * runs a suspending block and checks the type of what it throws. The error cases pin down which
 * exception leaves the combiner for an empty, failing or over-long flow.
 */
package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple4
import com.fennerel.commonCore.Tuple5
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The one-shot flow combiners: combineLast* waits for every flow to finish and takes its last value
 * (the launcher relies on it to see a feature-toggle result after its loading emissions); combine2/3/4
 * need exactly one value per flow.
 *
 * Runs under Robolectric: kotlinx.coroutines looks up android.os.Build, which only the sandbox can load.
 */
@RunWith(RobolectricTestRunner::class)
class FlowCombineTest {

    /**
     * The 10 ms delay makes the second value arrive later than the one-value flows finish, so a
     * combiner that stopped early would pick up "loading" instead of the result.
     */
    private fun loadingThen(result: String) = flow {
        emit("loading")
        delay(10)
        emit(result)
    }

    @Test
    fun combineLastTakesTheLastValueOfEachFlowInArgumentOrder() = runBlocking {
        val tuples = combineLast5(
            flowOf(1),
            loadingThen("toggles"),
            flowOf(true),
            flowOf(Unit),
            loadingThen("image"),
        ).toList()

        assertEquals(listOf(Tuple5(1, "toggles", true, Unit, "image")), tuples)
        // flowOf(1, 2) contributes 2, its last value; combine4 would reject the same flow with
        // IllegalArgumentException, as the test further down expects.
        assertEquals(
            Tuple4("a", 2, "b", 3),
            combineLast4(flowOf("a"), flowOf(1, 2), flowOf("b"), flowOf(3)).single()
        )
    }

    @Test
    fun combineLastFailsWithoutEmittingWhenAFlowIsEmptyOrFails() = runBlocking {
        // An empty flow has no last value, so collection throws NoSuchElementException; error()
        // inside a flow throws IllegalStateException, and the combiner lets it through unchanged.
        assertFails<NoSuchElementException> {
            combineLast5(flowOf(1), emptyFlow<Int>(), flowOf(1), flowOf(1), flowOf(1)).toList()
        }
        assertFails<IllegalStateException> {
            combineLast5(flowOf(1), flowOf(1), flow<Int> { error("backend down") }, flowOf(1), flowOf(1)).toList()
        }
    }

    @Test
    fun combine2To4EmitOneTupleOfTheSingleValues() = runBlocking {
        assertEquals(listOf(Pair("email ok", "phone ok")), combine2(flowOf("email ok"), flowOf("phone ok")).toList())
        assertEquals(Triple(1, "b", 3L), combine3(flowOf(1), flowOf("b"), flowOf(3L)).single())
        assertEquals(Tuple4(1, 2, 3, 4), combine4(flowOf(1), flowOf(2), flowOf(3), flowOf(4)).single())
    }

    /** A flow with no value to give (the VAS page's link group without a key, a failed extra-surf call) gives null. */
    @Test
    fun combine3KeepsTheNullOfAFlowWithNoValue() = runBlocking {
        val (details, status, linkGroup) = combine3(flowOf("details"), flowOf("status"), flowOf<String?>(null)).single()
        assertEquals(listOf("details", "status", null), listOf(details, status, linkGroup))
        combine3(flowOf("usage"), flowOf<Boolean?>(null), flowOf("top-ups")).single().let { (_, extraSurf, _) ->
            assertEquals(null, extraSurf)
        }
    }

    @Test
    fun combine3ReadsTheNullOfAMiddleOrLastFlowAsNull() = runBlocking {
        // Each call gets one flow whose only value is null, and the test expects that null back
        // rather than an exception.
        val extraSurf = combine3B(flowOf<Boolean?>(null))
        val linkGroup = combine3C(flowOf<Int?>(null))
        assertEquals(listOf(null, null), listOf(extraSurf, linkGroup))
    }

    @Test
    fun combine2To4RejectAFlowWithMoreThanOneValue() = runBlocking {
        assertFails<IllegalArgumentException> { combine2(flowOf(1, 2), flowOf(3)).toList() }
        assertFails<IllegalArgumentException> { combine4(flowOf(1), flowOf(2), flowOf(3), flowOf(4, 5)).toList() }
        assertFails<NoSuchElementException> { combine3(flowOf(1), emptyFlow<Int>(), flowOf(3)).toList() }
    }

    /**
     * fail() throws an AssertionError that the catch below also receives; it then fails the `is E`
     * check, so a block that throws nothing still fails the test with "got" and the error.
     */
    private suspend inline fun <reified E : Throwable> assertFails(crossinline block: suspend () -> Unit) {
        try {
            block()
            fail("expected ${E::class.simpleName}")
        } catch (e: Throwable) {
            assertTrue("got $e", e is E)
        }
    }
}
