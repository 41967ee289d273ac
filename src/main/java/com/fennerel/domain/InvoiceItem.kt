/*
 * Shared contract exposing an invoice's status and optional OCR reference.
 */
package com.fennerel.domain

interface InvoiceItem {
    val status: InvoiceStatus
    val ocr: String?
}
