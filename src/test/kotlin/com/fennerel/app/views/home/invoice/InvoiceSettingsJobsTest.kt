package com.fennerel.app.views.home.invoice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The invoices tab's jobs that start from the invoice settings, from the launcher icon against the
 * backend stand-in: refund of a credit, payment/delivery method, invoice address, merging, instalment plan.
 */
class InvoiceSettingsJobsTest : InvoiceJourney() {

    private fun account(id: String) = anna.getAsJsonArray("invoiceAccounts").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    private fun openSettings() {
        openInvoices()
        go("Invoice settings", "Merge invoices")
    }

    /** The credit balance goes back to a bank account; the credit invoice is paid out. */
    @Test fun refundCreditToBankAccount() {
        openSettings()
        go("Get your money back", "You have money to get back")
        go("Continue", "Where should the money go?")
        go("To my bank account", "Continue")
        go("Continue", "Clearing number")
        go("Select bank", "Handelsbanken")
        go("Handelsbanken", "Clearing number")
        typeInField("Clearing number", "6000")
        typeInField("Account number", "123456789")
        go("Continue", "Send")
        // Send takes no tap until she confirms that the account is hers
        device.tap("Send")
        assertTrue(backend.requests.none { it.startsWith("POST /rs/repayments") })
        device.choose("I confirm that the bank account is mine")
        go("Send", "Close")
        val credit = anna.getAsJsonArray("invoiceAccounts")[0].asJsonObject.getAsJsonArray("_invoices").map { it.asJsonObject }.first { it.get("id").asString == "880019999" }
        assertEquals("CREDIT_INVOICE_PAID", credit.get("paymentStatus").asString)
    }

    /** A clearing number the backend does not accept stops at the form with its message; nothing is paid out. */
    @Test fun refundNeedsAValidClearingNumber() {
        openSettings()
        go("Get your money back", "You have money to get back")
        go("Continue", "Where should the money go?")
        go("To my bank account", "Continue")
        go("Continue", "Clearing number")
        go("Select bank", "Handelsbanken")
        go("Handelsbanken", "Clearing number")
        typeInField("Clearing number", "12")
        typeInField("Account number", "123456789")
        go("Continue", "Enter a valid clearing number")
        assertTrue(backend.requests.none { it.startsWith("POST /rs/repayments") })
        // she gives up: the app bar's Close leaves the refund for the invoices
        go("Close", "Invoice options")
    }

    /** The paper invoice account changes to e-invoice, set up with the user's bank. */
    @Test fun changePaymentMethod() {
        openSettings()
        go("Change settings", "Change payment and delivery method")
        go("Change payment and delivery method", "Available payment methods")
        device.tap("E-invoice")
        go("Next", "Select bank")
        go("Select bank", "Handelsbanken")
        go("Handelsbanken", "Handelsbanken")
        device.tap("Change payment method")
        assertTrue("${device.texts()}", device.waitFor("Payment method changed", 20000))
        assertEquals("EINVOICE", account("5001235")!!.get("paymentMethod").asString)
    }

    /** The invoice address changes to another address in Sweden, found by search. */
    @Test fun changeInvoiceAddress() {
        openSettings()
        go("Change settings", "Change invoice address")
        go("Change invoice address", "Address in Sweden")
        // the screen's intro says which invoices the address is for
        assertTrue("${device.texts()}", device.waitFor("The new address is used for all invoices on this invoice account."))
        device.tap("Address in Sweden")
        go("Next", "Search address")
        device.type("Search address", "Drottning")
        assertTrue(device.waitFor("Drottninggatan 45"))
        go("Drottninggatan 45, 111 21 Stockholm", "Confirm the new address")
        go("Save address", "Address changed")
        go("Done", "Change payment and delivery method")
        assertEquals("Drottninggatan 45, 111 21 Stockholm", account("5001235")!!.get("address").asString)
    }

    /** The two invoice accounts merge into the one with e-invoices. */
    @Test fun mergeInvoices() {
        openSettings()
        go("Merge invoices", "Get started")
        go("Get started", "Next")
        go("Next", "Merged into it")
        go("Merge invoices", "Invoices merged")
        assertEquals(null, account("5001235"))
        assertTrue(account("5001234")!!.getAsJsonArray("subscriptions").any { it.asString == "BB-5550123" })
    }

    /** An unpaid invoice is split into monthly parts. */
    @Test fun installmentPlan() {
        openSettings()
        go("Instalment plan", "Pay your invoices in parts")
        go("Next", "Select invoice account")
        go("SEC-5550126", "Select invoices")
        device.toggle("Mobile")
        go("Next", "3 months")
        selectRadio("3 months")
        go("Next", "Summary")
        device.toggle("I accept the terms of the instalment plan")
        go("Set up instalment plan", "Close")
        val inv = account("5001234")!!.getAsJsonArray("_invoices").map { it.asJsonObject }.first { it.get("id").asString == "880012345" }
        assertEquals("INSTALLMENT_PLAN", inv.get("paymentStatus").asString)
    }
}
