/*
 * Mutable customer record in which only username and phoneNumber are required; every other field
 * defaults to null.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class CustomerMutable(
    var username: String,

    var socialSecurityNumber: String? = null,

    var phoneNumber: String,

    var name: String? = null,

    var email: String? = null,

    var password: String? = null,

    var inviteCode: String? = null,

    var birthDay: Int? = null,

    var birthMonth: Int? = null
)
