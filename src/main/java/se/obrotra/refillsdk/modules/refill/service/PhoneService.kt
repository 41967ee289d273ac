package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.PhoneNumberType

/**
 * Suspending members report through Result; getPhonesForCustomer and getPhone are plain reads of
 * stored phones.
 */
interface PhoneService {

    /**
     * Takes a raw number, so it needs no stored phone.
     */
    suspend fun fetchPhoneNumberType(phoneNumber: String): Result<PhoneNumberType>

    /**
     * Fetch all the phones for a customer
     */
    suspend fun fetchPhonesForCustomer(): Result<List<Phone>>

    /**
     * Fetch a phone from the API.
     * @param id Id of the phone
     * @return The fetched result
     */
    suspend fun fetchPhone(id: String): Result<Phone>

    /**
     * The alias may be left out; it defaults to null.
     */
    suspend fun addPhone(phoneNumber: String, alias: String? = null): Result<Phone>

    /**
     * Get the registered phones for a customer
     */
    fun getPhonesForCustomer(): List<Phone>?

    /**
     * Get a stored phone for the current customer
     */
    fun getPhone(id: String): Phone?

    /**
     * Update a phone
     * @param phoneId Id of the phone to update
     * @param phoneNumber Phone number of the phone to update
     * @param alias Phone alias of the phone to update
     */
    suspend fun updatePhone(phoneId: String, phoneNumber: String, alias: String? = null): Result<Phone>

    /**
     * Delete a phone from the API.
     * @param id Id of the phone
     * @return The Result containing the id if the phone was removed.
     */
    suspend fun deletePhone(id: String): Result<String>
}
