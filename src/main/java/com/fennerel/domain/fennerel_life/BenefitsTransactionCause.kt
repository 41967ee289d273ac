package com.fennerel.domain.fennerel_life

/**
 * Why a benefits transaction is under way.
 */
enum class BenefitsTransactionCause {
    TRANSACTION_PROCESSING_EXTERNAL
}
