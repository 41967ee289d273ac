/*
 * Names the two pages that InvoicePagerAdapter builds and looks up by position.
 */
package com.fennerel.app.views.home.invoice

enum class InvoicePage {
    INVOICES, FINANCE_INVOICES
}
