package com.fennerel.domain.api

import kotlinx.serialization.Serializable

/**
 * A refund request: paid to [bankAccount], or given to the charity named [charityOrganizationName]
 * when there is no account.
 */
@Serializable
data class RepaymentPostReq(
    val contactInfo: RepaymentPostReqContactInfo,
    val bankAccount: BankAccount? = null,
    val charityOrganizationName: String? = null
)

@Serializable
data class RepaymentPostReqContactInfo(
    val phoneNumber: String? = null,
    val email: String? = null
)
