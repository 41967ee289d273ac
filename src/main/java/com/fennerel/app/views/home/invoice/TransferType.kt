/*
 * Payment methods; TINK is the one passed when polling a Tink transaction.
 */
package com.fennerel.app.views.home.invoice

enum class TransferType {
    SWISH,
    TINK,
    UNKNOWN,
}
