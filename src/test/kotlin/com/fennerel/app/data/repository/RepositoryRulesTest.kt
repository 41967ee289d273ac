package com.fennerel.app.data.repository

import com.fennerel.app.AppJourney
import com.fennerel.remote.ApiResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The repositories' cache against the backend stand-in, in the logged-in app. */
class RepositoryRulesTest : AppJourney() {

    /**
     * Counts the GET lines whose path, the text before " ->", ends in /invoices.
     */
    private fun invoiceCalls() = backend.requests.count { it.startsWith("GET ") && it.substringBefore(" ->").endsWith("/invoices") }

    @Test fun `invoices come from the session's cache until a refresh asks the backend again`() = runBlocking {
        startAndLogin()
        val invoices = app<InvoiceRepository>()
        // Forcing a fetch first fills the cache and gives a baseline count.
        val first = invoices.getInvoices(ignoreCache = true).first()
        assertTrue(first.toString(), first is ApiResponse.Success && first.body.isNotEmpty())
        val calls = invoiceCalls()

        assertEquals(first, invoices.getInvoices(ignoreCache = false).first())
        assertEquals("a cached list is not fetched again", calls, invoiceCalls())

        invoices.getInvoices(ignoreCache = true).first()
        assertEquals("a refresh fetches", calls + 1, invoiceCalls())
    }

    @Test fun `a video whose download fails ends in an error, not in loading`() = runBlocking {
        startAndLogin()
        val video = app<VideoRepository2>().getVideo(backend.root + "videos/missing-clip.mp4")
        // Waits up to 15 seconds for the first value that is not loading; the result is null on
        // timeout.
        val settled = withTimeoutOrNull(15000) { video.first { !it.isLoading() } }
        // A null result (timeout) fails just like a settled value that is not an error.
        assertTrue("still loading: ${video.first()}", settled != null && settled.isError())
    }
}
