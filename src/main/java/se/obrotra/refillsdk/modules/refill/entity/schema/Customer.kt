/*
 * Holds a serializable customer record, with helpers that check login state, sort phones by their
 * order value and copy selected fields into a CustomerMutable.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val id: String,
    val username: String,
    val name: String?,
    val email: String?,
    val phoneNumber: String,
    var sessionToken: String?,
    val maskedPAN: String?,
    val maxPhones: Int = 0,
    val pointsBalance: Int = 0,
    val passwordUpdateRequired: Boolean,
    val cardRegistrationRequired: Boolean,
    val verifiedForRecurringTransactions: Boolean,
    val birthDay: Int?,
    val birthMonth: Int?,
    var phones: List<Phone>?
){
    fun isLoggedIn(): Boolean {
        // Null, empty or whitespace-only tokens all count as logged out.
        return !sessionToken.isNullOrBlank()
    }

    fun phonesOrdered(): List<Phone>? {
        // Gives null when phones is null; otherwise a new sorted list, leaving phones unchanged.
        return phones?.sortedBy{phone -> phone.order}
    }

    fun getCustomerMutable(): CustomerMutable {
        return CustomerMutable(
            username,
            null,
            phoneNumber,
            name,
            email,
            null,
            null,
            birthDay,
            birthMonth
        )
    }
}
