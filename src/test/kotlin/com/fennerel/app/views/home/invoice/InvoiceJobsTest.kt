package com.fennerel.app.views.home.invoice

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.fennerel.app.views.campaign.CampaignActivity
import com.fennerel.app.views.pdf.ShowPDFActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The invoices tab's jobs that start from the invoice list, from the launcher icon against the backend
 * stand-in: the list and an invoice's PDF, financed invoices, the options sheet, paying, postponing, checking.
 */
class InvoiceJobsTest : InvoiceJourney() {

    private fun invoice(id: String) = anna.getAsJsonArray("invoiceAccounts").flatMap { it.asJsonObject.getAsJsonArray("_invoices").map { i -> i.asJsonObject } }
        .first { it.get("id").asString == id }

    /** The options sheet of the overdue broadband invoice (729 kr; the last "Invoice options" of the list). */
    private fun openOptions() {
        openInvoices()
        go("Invoice options", "Pay with Swish")
    }

    /** The list shows the unpaid and paid invoices; an invoice's PDF is fetched and opens in the viewer. */
    @Test fun seeInvoicesAndOpenPdf() {
        openInvoices()
        assertTrue("${device.texts()}", device.waitUntil { shows("598 kr") && shows("Overdue") && shows("729 kr") && shows("-120 kr") && shows("Paid") })
        go("Invoice options", "Show invoice (PDF)")
        device.tap("Show invoice (PDF)")
        assertTrue("${device.activity}", device.waitUntil { device.activity is ShowPDFActivity })
        assertTrue(device.waitFor("880022222.pdf"))
        assertTrue(device.waitUntil { backend.requests.any { it.startsWith("GET /rs/invoices/880022222/pdf -> 200") } })
        // the viewer shows the invoice's one page (an A4 page at the screen's density), not an error
        fun pages() = device.activity.findViewById<ViewPager2>(com.fennerel.commonUI.R.id.viewPager)
        fun page() = (pages()?.findViewById<ImageView>(com.fennerel.commonUI.R.id.pageImgView)?.drawable as? BitmapDrawable)?.bitmap
        assertTrue("${device.texts()}", device.waitUntil { page() != null })
        assertTrue("${device.texts()}", !shows("An error happened"))
        assertEquals(1, pages()!!.adapter!!.itemCount)
        assertEquals(595 * device.activity.resources.displayMetrics.densityDpi / 72, page()!!.width)
        // the viewer's menu hands the file to another app
        go("More options", "Share")
        device.tap("Share")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.action == Intent.ACTION_CHOOSER } })
    }

    /** A recommendation's link into the app opens its campaign, whose key the link spells in mixed case. */
    @Test fun recommendationWithAppLinkOpensItsCampaign() {
        campaign("summer").addProperty("type", "Summer")
        anna.getAsJsonArray("recommendations")[1].asJsonObject.run {
            addProperty("area", "INVOICE_TAB_LIST")
            addProperty("link", appLink("campaign?key=Summer"))
        }
        openInvoices()
        go("Läs mer", "Gäller alla mobilabonnemang")
        assertTrue(device.activity is CampaignActivity)
    }

    /** The financed invoices show with the total debt; an invoice's PDF opens; the e-invoice info shows. */
    @Test fun financedInvoices() {
        openInvoices()
        go("Financed", "Total debt")
        assertTrue("${device.texts()}", device.waitUntil { shows("4788,00 kr") && shows("399 kr") && shows("5050-1055") })
        go("About the invoice", "Show invoice (PDF)")
        device.tap("Show invoice (PDF)")
        assertTrue("${device.activity}", device.waitUntil { device.activity is ShowPDFActivity })
        assertTrue(device.waitUntil { backend.requests.any { it.startsWith("GET /rs/finance/invoices/FI-770031/31 -> 200") } })
        repeat(3) { if (device.activity is ShowPDFActivity) device.back() }
        go("Read more about e-invoices", "You sign up for e-invoices in your internet bank.")
    }

    /** The options sheet offers what fits the invoice: payment for an unpaid one, a refund for a credit. */
    @Test fun invoiceOptions() {
        openOptions()
        assertTrue("${device.texts()}", device.waitUntil { shows("Pay from bank account") && shows("Pay later") && shows("Check invoice") })
        device.tap("Close")
        device.tap("Get your money back")
        assertTrue(device.waitFor("Credit invoice"))
        fun sheet() = device.texts().takeLastWhile { it != "Invoice options" }
        assertTrue("${sheet()}", device.waitUntil { "Get your money back" in sheet() } && "Pay with Swish" !in sheet())
        go("Get your money back", "You have money to get back")
    }

    /** Paid with the mobile payment app; the app polls the payment until the payment app has confirmed it. */
    @Test fun payByMobilePayment() {
        openOptions()
        go("Pay with Swish", "Mobile number")
        device.type("Mobile number", "0701234567")
        device.tap("Pay with Swish")
        assertTrue("${device.texts()} ${backend.requests.takeLast(4)}", device.waitUntil { backend.state.swishPayments.isNotEmpty() })
        val id = backend.state.swishPayments.keys.first()
        backend.confirmSwish(id)
        device.waitUntil { invoice("880022222").get("status").asString == "DONE" }
        assertEquals("DONE", invoice("880022222").get("status").asString)
        assertTrue(device.waitUntil { backend.requests.any { it.startsWith("GET /rs/payments/swish/$id -> 200") } })
    }

    /** Paid from a bank account on the bank's page; its return link brings the app back, which checks the payment. */
    @Test fun payFromBankAccount() {
        openOptions()
        device.tap("Pay from bank account")
        // the bank's page loads in its own screen; on a loaded machine that takes longer than a tap's wait
        assertTrue("${device.texts()} ${backend.requests.takeLast(3)}", device.waitFor("Godkänn", 40000))
        device.tap("Godkänn")
        assertTrue("${device.texts()} ${backend.requests.takeLast(4)}", device.waitFor("Payment done"))
        device.waitUntil { invoice("880022222").get("status").asString == "DONE" }
        assertEquals("DONE", invoice("880022222").get("status").asString)
        // until the invoice system books the payment the list still holds the invoice unpaid: its card says so
        invoice("880022222").addProperty("status", "NOT_DONE")
        device.waitUntil { !shows("Payment done") }
        device.pull()
        assertTrue("${device.texts()}", device.waitFor("A payment of this invoice is being processed."))
    }

    /** A mobile number the backend does not accept stops at the form with its message; no payment starts. */
    @Test fun mobilePaymentNeedsAValidNumber() {
        openOptions()
        go("Pay with Swish", "Mobile number")
        device.type("Mobile number", "12345")
        device.tap("Pay with Swish")
        assertTrue("${device.texts()}", device.waitFor("Enter a valid mobile number"))
        assertTrue(backend.state.swishPayments.isEmpty())
    }

    /** Pull to refresh: each list is fetched again and shows what the backend now holds (invoices paid from the bank). */
    @Test fun pullFetchesTheListsAgain() {
        openInvoices()
        fun fetched(path: String) = backend.requests.count { it.startsWith("GET $path") }
        // Anna pays the mobile invoice and the financed one from her internet bank, outside the app
        backend.state.payInvoice(anna, invoice("880012345").get("ocr").asString, 598.0)
        anna.getAsJsonObject("financeInvoices").apply {
            addProperty("currentDebt", 4389.0)
            getAsJsonArray("invoices")[0].asJsonObject.apply { addProperty("status", "DONE"); addProperty("financeStatus", "PAID") }
        }
        val invoices = fetched("/rs/invoices ")
        device.pull()
        assertTrue("${device.texts()} ${backend.requests.takeLast(4)}", device.waitUntil { fetched("/rs/invoices ") > invoices && !shows("Unpaid") })
        // each row shows its own invoice again: only the credit invoice offers money back
        assertTrue("${device.texts()}", shows("729 kr") && device.texts().count { it == "Get your money back" } == 1)
        go("Financed", "Total debt")
        val financed = fetched("/rs/finance/invoices ")
        device.pull()
        assertTrue("${device.texts()} ${backend.requests.takeLast(4)}", device.waitUntil { fetched("/rs/finance/invoices ") > financed && shows("4389,00 kr") })
    }

    /** The due date of the invoice is put off. */
    @Test fun postponeInvoice() {
        openOptions()
        go("Pay later", "You can postpone paying the invoice by 14 days.")
        device.tap("Pay later")
        device.waitUntil { invoice("880022222").get("paymentStatus").asString == "DUE_DATE_DEFFERED" }
        assertEquals("DUE_DATE_DEFFERED", invoice("880022222").get("paymentStatus").asString)
        assertTrue("${device.texts()}", device.waitFor("Invoice postponed"))
    }

    /** Why the invoice changed from the one before. */
    @Test fun checkInvoice() {
        openOptions()
        go("Check invoice", "About your invoice")
        assertTrue(device.waitUntil { backend.requests.any { it.startsWith("GET /rs/invoices/880022222/diff -> 200") } })
        // The broadband invoice (729 kr) against the one before it (698 kr).
        assertTrue("${device.texts()}", device.waitUntil { shows("31,00 kr") && shows("698,00 kr") })
    }
}
