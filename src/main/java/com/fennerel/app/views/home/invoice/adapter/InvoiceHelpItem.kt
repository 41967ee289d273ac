package com.fennerel.app.views.home.invoice.adapter

data class InvoiceHelpItem(val showProgress: Boolean, val onClick: () -> Unit) {

    // onClick is left out of equality so that only the progress state tells items apart
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvoiceHelpItem

        if (showProgress != other.showProgress) return false

        return true
    }

    /**
     * Uses only showProgress so that items equal by equals() also share a hash code.
     */
    override fun hashCode(): Int {
        return showProgress.hashCode()
    }
}
