/*
 * Exercises the older program's main shell once a user has logged in: the subscription picker, the
 * overview, invoices, top-ups and services. The tests read and change the backend's subscription
 * JSON through backend.state. That lets them both seed data the app will fetch and check what the
 * app's requests changed.
 */
package com.pelrero

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The older program: the main shell and its tabs. */
class LegacyMainJobsTest : LegacyProgramTest() {

    /**
     * Looks up a subscription by its number in international form; the !! throws if the backend
     * holds no such subscription.
     */
    private fun subscription(id: String): JsonObject = backend.state.subscription(id)!!

    /**
     * The names of the top-ups bought on that subscription, used to check that a purchase reached
     * the backend.
     */
    private fun loadingNames(id: String) = subscription(id).getAsJsonArray("loadings").map { it.asJsonObject["name"].asString }

    @Test fun `main shell picks another subscription and shows its overview`() {
        loginWithPassword()
        device.tap("070-123 45 67")
        seen("Add subscription")
        device.tap("073-123 45 67")
        seen("Fennerel Kontantkort")
        seen("Top-up history")
        // The usage request for the picked subscription must carry its number as the msisdn query.
        assertTrue(calls().contains("GET /legacy/usageinfo") && backend.requests.any { "usageinfo?msisdn=46731234567" in it })
        // Each tab is tapped in turn, ending on Overview again, with no check beyond the taps
        // themselves.
        for (tab in listOf("Invoices", "Top up", "Services", "More", "Overview")) device.tap(tab)
    }

    @Test fun `overview opens the balance details of the current bill`() {
        loginWithPassword()
        tapShown("Current bill | 87.50 kr")
        seen("Balance details")
    }

    @Test fun `overview of a prepaid card opens its top-up history`() {
        loginWithPassword("0709876543", "Vinter2024")
        tapShown("Top-up history")
        seen("Surf 3 GB")
        seen("Valid until 20")
    }

    @Test fun `a pull fetches the overview and the top-up history again`() {
        loginWithPassword("0709876543", "Vinter2024")
        seen("Top-up history")
        // top-ups bought in the prepaid app, outside this program, land on the card: each list shows them once pulled
        val card = subscription("46709876543")
        backend.state.addData(card, "Surf 10 GB", 10.0, 30)
        // The pull must fetch the overview again: "10.0 GB" can come only from the top-up added
        // after login.
        device.pull()
        seen("10.0 GB")
        tapShown("Top-up history")
        seen("Surf 10 GB")
        backend.state.addData(card, "Surf 1 GB", 1.0, 30)
        // A second top-up, added while the history is open, shows that the history list also
        // fetches again on a pull.
        device.pull()
        seen("Surf 1 GB")
    }

    @Test fun `invoices list the unpaid and paid ones and open an invoice`() {
        loginWithPassword()
        device.tap("Invoices")
        seen("OBETALDA FAKTUROR")
        seen("FÖREGÅENDE FAKTUROR")
        tapShown("Paid")
        seen("Invoice")
    }

    @Test fun `the recommended top-up is bought from the top-ups list`() {
        loginWithPassword()
        device.tap("Top-ups")
        tapShown("Buy - 79 kr")
        device.tap("OK")
        seen("Your purchase is complete.")
        assertTrue(loadingNames("46701234567").contains("Extra surf 5 GB"))
        // The purchase is a PUT of products for the current subscription's number.
        assertTrue(backend.requests.any { it.startsWith("PUT /legacy/products?msisdn=46701234567") })
    }

    @Test fun `a service is turned on from the inactive list and off again`() {
        loginWithPassword()
        device.tap("Services")
        tapShown("Dolt nummer")
        device.tap("Activate - 0 kr/mån")
        device.tap("OK")
        seen("The service is activated.")
        // Reads the active flag of the SRV-CALLERID option from the backend's copy, so the check
        // sees what the app's requests changed.
        fun active() = subscription("46701234567").getAsJsonArray("services").flatMap { it.asJsonObject.getAsJsonArray("options") }
            .first { it.asJsonObject["id"].asString == "SRV-CALLERID" }.asJsonObject["active"].asBoolean
        assertTrue(active())
        tapShown("Deactivate")
        device.tap("OK")
        seen("The service is deactivated.")
        assertEquals(false, active())
    }

    @Test fun `a service without an icon address is listed and opens`() {
        // The seeded service's iconURL is blanked before login, so the app fetches the service
        // list with that field empty.
        subscription("46701234567").getAsJsonArray("services").flatMap { it.asJsonObject.getAsJsonArray("options") }
            .first { it.asJsonObject["id"].asString == "SRV-CALLERID" }.asJsonObject.addProperty("iconURL", "")
        loginWithPassword()
        device.tap("Services")
        tapShown("Dolt nummer")
        seen("Activate - 0 kr/mån")
    }
}
