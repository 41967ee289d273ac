/*
 * Declares an identified time window given as start and end epoch milliseconds.
 */
package com.fennerel.domain.details_page

interface OrderTransaction {
    val id:String
    val transactionStartEpochMillis: Long
    val transactionEndEpochMillis: Long
}
