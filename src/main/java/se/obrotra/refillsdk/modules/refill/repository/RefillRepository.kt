package se.obrotra.refillsdk.modules.refill.repository

import android.util.Log
import kotlinx.serialization.serializer
import kotlinx.serialization.StringFormat
import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpStatus

/**
 * The repository contains the data and deals with persistence and the storage of the data.
 * The repository exposes methods to manipulate the data.
 * @property config the refill config
 * @property preferenceManager the data storage manager for the shared preferences
 * @property customer an object containing data related to the logged in customer
 * @property anonymousTopUpStatuses a list containing top ups statuses not related to a customer
 * @property topUpStatuses a list containing top ups statuses related to a customer
 * @property anonymousAutoTopUps a list containing auto top ups not related to a customer
 * @property agreements a list of agreements
 */
internal class RefillRepository(private val config: RefillConfig, private val preferenceManager: SharedPreferencesManager) {

    companion object {
        const val FILE_KEY = "se.obrotra.refillsdk.refill.repository.SAVED_PREFERENCES"

        // shared preferences related
        private const val PREF_KEY_CUSTOMER = "PREF_KEY_CUSTOMER"
    }

    var customer: Customer? = null
        get() {    // returns the field if it is set, otherwise reads the customer from the shared preferences
            var value = field
            if (value == null) {
                val string = preferenceManager.getString(PREF_KEY_CUSTOMER, null)
                if (string != null) {
                    try {
                        val json: StringFormat = preferenceManager.json
                        value = json.decodeFromString(json.serializersModule.serializer<Customer>(), string)
                    } catch (e: Exception) {
                        preferenceManager.errorListener?.invoke(e)
                    }
                }
            }
            return value
        }
        set(value) {
            // If encoding fails, null is passed to setString while the field still keeps the new
            // value.
            var encoded: String? = null
            if (value != null) {
                try {
                    val json: StringFormat = preferenceManager.json
                    encoded = json.encodeToString(json.serializersModule.serializer<Customer>(), value)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            preferenceManager.setString(PREF_KEY_CUSTOMER, encoded)
            // The field is updated only after the preference write, so a null customer also clears
            // the saved entry.
            field = value
        }

    /**
     * These lists are kept in memory only, unlike the customer. Every update assigns a new list.
     */
    var anonymousTopUpStatuses: List<TopUpStatus> = mutableListOf()
    var topUpStatuses: List<TopUpStatus> = mutableListOf()
    var anonymousAutoTopUps: List<AutoTopUp> = mutableListOf()
    var agreements: List<Agreement> = mutableListOf()

    /**
     * Sets the customer data
     * @param customer the customer including current phones
     * @param keepExistingPhones decides whether to keep the current phones associated with the
     * customer id, or replace them with the input
     */
    fun setCustomer(customer: Customer, keepExistingPhones: Boolean = true) {
        // With keepExistingPhones the input phones are discarded. If no customer exists yet,
        // phones become null.
        this.customer = customer.copy(
            phones = if (keepExistingPhones) this.customer?.phones else customer.phones)
    }

    /**
     * Invalidates the current session token associated with the logged in customer
     */
    fun invalidateSession() {
        // apply changes the same instance, and assigning it back runs the setter so the change is
        // saved. With no customer nothing happens.
        customer = customer?.apply { sessionToken = null }
    }

    /**
     * Sets the phones associated with the logged in customer, keeping their existing orders and subscriptions
     * @param phones a list of phones to associate with the logged in customer
     */
    fun addOrUpdatePhones(phones: List<Phone>) {
        customer = customer?.apply {
            // Phones missing from the input are dropped. Each kept phone takes its old orders and
            // subscriptions, matched by id, and new phones get null for both.
            this.phones = phones.map { phone ->
                val orders = this.phones?.firstOrNull { phone.id == it.id }?.orders
                val subscriptions = this.phones?.firstOrNull { phone.id == it.id }?.subscriptions
                phone.copy(orders = orders, subscriptions = subscriptions)
            }
        }
    }

    /**
     * Adds/Updates a phone to the customer
     * @param phone the phone to add/update
     * @param updateOrders decides whether to update the orders associated with this phone
     * @param updateSubscriptions decides whether to update the subscriptions associated with this phone
     */
    fun addOrUpdatePhone(phone: Phone, updateOrders: Boolean = false, updateSubscriptions: Boolean = false) {
        // Keeps the phone's position: [A, B, C] updated with B' becomes [A, C], then B' is
        // inserted at index 1. A phone with a new id is appended.
        val updatedPhones = mutableListOf<Phone>()
        val oldPhone = customer?.phones?.firstOrNull { it.id == phone.id }
        val oldIndex = customer?.phones?.indexOfFirst { it.id == phone.id } ?: -1
        updatedPhones.addAll(customer?.phones?.filter { it.id != phone.id } ?: listOf())
        updatedPhones.add(oldIndex.takeIf { it != -1 } ?: updatedPhones.count(),
            phone.copy(orders = if (updateOrders) phone.orders else oldPhone?.orders,
                subscriptions = if (updateSubscriptions) phone.subscriptions else oldPhone?.subscriptions)
        )
        // With no customer, the result is not saved.
        customer = customer?.apply { phones = updatedPhones }
    }

    /**
     * Deletes the input phone
     * @param phoneId the id of the phone to delete
     */
    fun deletePhone(phoneId: String) {
        // Null phones become an empty list.
        customer = customer?.also { customer ->
            customer.phones = customer.phones?.filter { it.id != phoneId } ?: listOf()}
    }

    /**
     * Sets the top up orders associated with the logged in customer to their associated phones
     * @param topUps a list of top up orders to associate with the logged in customer's phones
     */
    fun setTopUps(topUps: List<TopUp>) {
        customer = customer?.also {
            // Orders are matched on phoneNumber. A phone with no matching top ups keeps its
            // current orders, so an empty list never clears them.
            it.phones = customer?.phones?.map { phone ->
                phone.copy(orders = topUps.filter { topUp -> topUp.phoneNumber == phone.phoneNumber }.takeIf { newList -> newList.isNotEmpty() } ?: phone.orders)
            }
        }
    }

    /**
     * Adds/Updates a top up status not related to a customer
     * @param topUpStatus the top up status to add/update
     */
    fun addOrUpdateAnonymousTopUpStatus(topUpStatus: TopUpStatus) {
        val updatedAnonymousTopUpStatuses = mutableListOf<TopUpStatus>()
        // Same remove-and-reinsert step as addOrUpdatePhone, keyed on refillOrderId, so an update
        // keeps its index and a new status is appended.
        val oldIndex = anonymousTopUpStatuses.indexOfFirst { it.refillOrderId == topUpStatus.refillOrderId }
        updatedAnonymousTopUpStatuses.addAll(anonymousTopUpStatuses.filter { it.refillOrderId != topUpStatus.refillOrderId })
        updatedAnonymousTopUpStatuses.add(oldIndex.takeIf { it != -1 } ?: updatedAnonymousTopUpStatuses.count(), topUpStatus)
        anonymousTopUpStatuses = updatedAnonymousTopUpStatuses
    }

    /**
     * Adds/Updates a top up status related to a customer
     * @param topUpStatus the top up status to add/update
     */
    fun addOrUpdateTopUpStatus(topUpStatus: TopUpStatus) {
        val updatedTopUpStatuses = mutableListOf<TopUpStatus>()
        val oldIndex = topUpStatuses.indexOfFirst { it.refillOrderId == topUpStatus.refillOrderId }
        updatedTopUpStatuses.addAll(topUpStatuses.filter { it.refillOrderId != topUpStatus.refillOrderId })
        updatedTopUpStatuses.add(oldIndex.takeIf { it != -1 } ?: updatedTopUpStatuses.count(), topUpStatus)
        topUpStatuses = updatedTopUpStatuses
    }

    /**
     * Adds/Updates an auto top up not related to a customer
     * @param autoTopUp the auto top up to add/update
     */
    fun addOrUpdateAnonymousAutoTopUp(autoTopUp: AutoTopUp) {
        val updatedAutoTopUps = mutableListOf<AutoTopUp>()
        // Keyed on id: an existing entry keeps its index and a new one is appended.
        val oldIndex = anonymousAutoTopUps.indexOfFirst { it.id == autoTopUp.id }
        updatedAutoTopUps.addAll(anonymousAutoTopUps.filter { it.id != autoTopUp.id })
        updatedAutoTopUps.add(oldIndex.takeIf { it != -1 } ?: updatedAutoTopUps.count(), autoTopUp)
        anonymousAutoTopUps = updatedAutoTopUps
    }

    /**
     * Adds/Updates an auto top up related to a customer
     * @param autoTopUp the auto top up to add/update
     */
    fun addOrUpdateAutoTopUp(autoTopUp: AutoTopUp) {
        // An auto top up whose phoneId matches no phone of the customer is ignored.
        val phone = customer?.phones?.firstOrNull { it.id == autoTopUp.phoneId }
        phone?.let { existingPhone ->
            val updatedAutoTopUps = mutableListOf<AutoTopUp>()
            val oldIndex = existingPhone.subscriptions?.indexOfFirst { it.id == autoTopUp.id } ?: -1
            updatedAutoTopUps.addAll(existingPhone.subscriptions?.filter { it.id != autoTopUp.id } ?: listOf())
            updatedAutoTopUps.add(oldIndex.takeIf { it != -1 } ?: updatedAutoTopUps.count(), autoTopUp)
            addOrUpdatePhone(existingPhone.copy(subscriptions = updatedAutoTopUps), updateSubscriptions = true)
        }
    }

    /**
     * Sets the subscriptions associated with the logged in customer to their associated phones
     * @param autoTopUps a list of subscriptions to associate with the logged in customer's phones
     */
    fun setAutoTopUps(autoTopUps: List<AutoTopUp>) {
        customer = customer?.apply {
            phones = customer?.phones?.map {
                // Subscriptions are matched on phoneId against the phone id. When none match, the
                // phone's autoTopUps is used instead.
                it.copy(subscriptions = autoTopUps.filter { autoTopUp -> autoTopUp.phoneId == it.id }
                    .takeIf { newList -> newList.isNotEmpty() } ?: it.getAutoTopUps())
            }
        }
    }

    /**
     * Deletes the anonymous auto top up with the matching id
     * @param id the id of the auto top up to delete
     */
    fun deleteAnonymousAutoTopUp(id: String) {
        anonymousAutoTopUps = anonymousAutoTopUps.filter { it.id != id }
    }

    /**
     * Deletes the auto top up with the matching id
     * @param id the id of the auto top up to delete
     */
    fun deleteAutoTopUp(id: String) {
        customer?.phones?.let { phones ->
            phones.forEach { phone ->
                phone.subscriptions?.takeIf { it.any { autoTopUp -> autoTopUp.id == id } }?.let { autoTopUps ->
                    addOrUpdatePhone(phone.copy(subscriptions = autoTopUps.filter { it.id != id }), updateSubscriptions = true)
                    // Returns after the first phone that holds the id, so other phones are left
                    // unchanged. It also stops the loop, because addOrUpdatePhone has just
                    // replaced the phone list.
                    return
                }
            }
        }
    }

    /**
     * Updates the agreements with the signed agreement
     * @param agreement the agreement that was signed
     */
    fun approveAgreement(agreement: Agreement) {
        // Only entries with a matching agreementId are replaced. An agreement not in the list is
        // not added.
        agreements = agreements.map {
            if (it.agreementId == agreement.agreementId)
                agreement.copy(needsApproval = agreement.needsApproval)
            else it
        }
    }

    /**
     * Invalidate the session token of a logged in customer if a request has failed due to an
     * invalid or missing session token
     */
    fun invalidateSessionOnUnauthorized(result: Result.Failure) {
        if (result.errorType == ErrorType.UNAUTHORIZED) {
            invalidateSession()
        }
    }

    /**
     * Outputs a warning message if the customer doesn't exist or isn't logged in.
     * To be used to nudge developers to check the data integrity before calling certain methods
     */
    fun outputDataIntegrityWarningMessage(tag: String) {
        // Logs only when logging is enabled, and covers both a missing customer and a customer
        // without a session token.
        if (config.enableLog && customer?.sessionToken == null) {
            val message = if (customer == null) "Customer does not exist" else "Customer isn't logged in"
            Log.v(tag, "$message, ErrorType.UNAUTHORIZED will be thrown. Check for data integrity before calling this method!")
        }
    }
}
