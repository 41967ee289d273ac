package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import android.util.Log
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.CardRegistrationApi
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.CardRegistrationResponse
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalResultListener
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

/**
 * Handles the management of payment cards in the RefillSDK. This class is responsible for
 * registering new payment cards, removing existing cards, and updating the customer's payment
 * information accordingly. It uses a payment portal for card registration and interacts with the
 * API to register and remove cards.
 *
 * @property config The configuration for the RefillSDK.
 * @property cardRegistrationApi The API interface for card registration and removal operations.
 * @property paymentPortalHandler The handler for managing the payment portal interface during card
 *   registration.
 * @property repository The repository holding the current customer and session.
 * @property customerService The service for fetching customer information after card operations.
 */
internal class CardRegistrationServiceImpl(
    private val config: RefillConfig,
    private val cardRegistrationApi: CardRegistrationApi,
    private val paymentPortalHandler: PaymentPortalHandler,
    val repository: RefillRepository,
    val customerService: CustomerService
) : CardRegistrationService {

  companion object {
    private const val TAG = "CardRegistrationService"
  }

  override fun registerCard(context: Context, resultListener: (Result<Customer>) -> Unit) {
    // Registration runs in two steps. The backend first issues a cardRegistrationId, and only then
    // is the payment portal opened with it. A Failure here reaches the listener without the portal
    // ever opening.
    HttpModule.initCall(call = { registerPaymentCard() }) { result ->
      when (result) {
        is Result.Success ->
            paymentPortalHandler.launchPaymentPortal(
                context = context,
                paymentAction = PaymentAction.CARD_REGISTRATION,
                paymentMethod = PaymentMethod.PAYMENT_CARD,
                paymentTargetId = result.body.cardRegistrationId,
                paymentPortalResultListener =
                    object : PaymentPortalResultListener {
                      override fun onSuccess() {
                        // After the portal succeeds, the listener gets a freshly fetched customer
                        // rather than the portal outcome. A missing customer is fetched with an
                        // empty id.
                        HttpModule.initCall(
                            call = {
                              val customerId = repository.customer?.id ?: ""
                              customerService.fetchCustomer(customerId)
                            },
                        ) { latestCustomerStatus ->
                          resultListener(latestCustomerStatus)
                        }
                      }

                      // The portal message fills both message fields of the Failure, with a fixed
                      // fallback text when it is null.
                      override fun onFailure(errorType: ErrorType, message: String?) {
                        resultListener(
                            Result.Failure(
                                message ?: "Failed to register payment card",
                                message ?: "Failed to register payment card",
                                null,
                                errorType,
                            )
                        )
                      }
                    },
            )
        is Result.Failure -> {
          if (config.enableLog) {
            Log.e(TAG, "Failed to register payment card: ${result.errorMessage}")
          }
          resultListener(result)
        }
      }
    }
  }

  override suspend fun removeCard(): Result<Customer> {
    repository.outputDataIntegrityWarningMessage(TAG)
    // With no customer held, empty strings are sent as token and id instead of skipping the
    // request.
    val sessionToken = repository.customer?.sessionToken ?: ""
    val company = config.company
    val customerId = repository.customer?.id ?: ""
    val result =
        cardRegistrationApi
            .deletePaymentCard(
                sessionToken = sessionToken,
                company = company,
                customerId = customerId,
            )
            .getResult()

    // A Failure carrying error code 200 counts as a removed card, so the customer is re-fetched
    // just as on Success.
    return if (result is Result.Success || (result is Result.Failure && result.errorCode == 200)) {
      val customerId = repository.customer?.id ?: ""
      customerService.fetchCustomer(customerId)
    } else {
      // The cast holds because the condition above sends every Success, and every Failure with
      // code 200, to the first branch.
      result as Result.Failure
      if (config.enableLog) {
        Log.e(TAG, "Could not remove card: ${result.errorMessage}")
      }
      // The failure goes to the repository's session handling before it is returned to the caller.
      repository.invalidateSessionOnUnauthorized(result)
      result
    }
  }

  /**
   * Registers a new payment card with the backend system. This method is a private suspend function
   * that interacts with the payment card registration API to register a new card. It logs any
   * error.
   *
   * @return A Result wrapping the card registration response.
   */
  private suspend fun registerPaymentCard(): Result<CardRegistrationResponse> {
    repository.outputDataIntegrityWarningMessage(TAG)
    val sessionToken = repository.customer?.sessionToken ?: ""
    val result =
      cardRegistrationApi.registerPaymentCard(sessionToken = sessionToken, company = config.company)
              .getResult()

    // On success, the inner data is unwrapped so callers see only the CardRegistrationResponse.
    return when (result) {
      is Result.Success -> Result.Success(result.body.data)

      is Result.Failure -> {
        if (config.enableLog) {
          Log.e(TAG, "Could not register payment card: ${result.errorMessage}")
        }
        repository.invalidateSessionOnUnauthorized(result)
        result
      }
    }
  }
}
