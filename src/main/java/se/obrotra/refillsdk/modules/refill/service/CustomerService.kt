package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

/**
 * The card registration service calls fetchCustomer after each card change.
 */
interface CustomerService {
  /**
   * Deletes the customer with the specified ID and returns a Result object wrapping the boolean
   * value.
   *
   * @param id The ID of the customer to delete.
   * @return A Result object wrapping the boolean value.
   */
  suspend fun deleteCustomer(id: String): Result<Boolean>

  /**
   * Updates a customer's information.
   *
   * @param customer The mutable customer object with the updated information.
   * @return A Result object, either `Result.Success` with the updated customer or `Result.Failure`.
   */
  suspend fun updateCustomer(customer: CustomerMutable): Result<Customer>

  /**
   * The id may be empty when the repository holds no customer.
   */
  suspend fun fetchCustomer(id: String): Result<Customer>

  /**
   * This is not suspending and returns null when no customer is present.
   */
  fun getCurrentCustomer(): Customer?

  suspend fun validateStudent(personNumber: String): Result<Boolean>
}
