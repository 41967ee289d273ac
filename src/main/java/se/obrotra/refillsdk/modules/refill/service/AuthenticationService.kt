/*
 * Declares the session operations: a synchronous logged-in check, plus suspending login, logout,
 * registration, password request and password change. Each suspending call reports its outcome
 * through Result, and logout defaults removeLocalCustomer to false.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

interface AuthenticationService {
    fun isLoggedIn(): Boolean
    suspend fun login(username: String, password: String): Result<Customer>
    suspend fun logout(removeLocalCustomer: Boolean = false): Result<Boolean>
    suspend fun register(customer: CustomerMutable): Result<Customer>
    suspend fun requestPassword(username: String, phoneNumber: String): Result<String>
    suspend fun updatePassword(currentPassword: String, newPassword: String): Result<Customer>
}
