/*
 * Declares the app's backend HTTP API as a Retrofit interface. Each suspend method describes one
 * request: its path is relative to the base URL, @Path values fill the braces, @Query values are
 * appended, and @Body objects are serialized by the configured converter. The return type sets how
 * results and failures reach the caller. A plain model type is deserialized, and any non-2xx
 * status is thrown as HttpException. Response<...> hands back the status, headers and a possibly
 * null body without throwing, ResponseBody gives the raw bytes, and Unit drops the body. Many
 * resources come in pairs on one path: a GET that reads and a PUT, POST or DELETE that changes it.
 */
package com.fennerel.remote

import com.fennerel.domain.Bank
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.ExtraCharge
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.InvoiceSettings
import com.fennerel.domain.Link
import com.fennerel.domain.SettingUpdate
import com.fennerel.domain.TopUps
import com.fennerel.domain.Translation
import com.fennerel.domain.Usage
import com.fennerel.domain.UsageGraphData
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.NewContactInfo
import com.fennerel.domain.allsvenskan.LeaderBoard
import com.fennerel.domain.allsvenskan.LeaderBoardPost
import com.fennerel.domain.api.ActivateBenefitRequest
import com.fennerel.domain.api.ActivateFreeTopUpRequest
import com.fennerel.domain.api.AddNumberCodeLength
import com.fennerel.domain.api.AddNumberIdentifier
import com.fennerel.domain.api.AddressSearchReq
import com.fennerel.domain.api.AddressSearchResults
import com.fennerel.domain.api.AuthenticationResponse
import com.fennerel.domain.api.BankIdAuthenticationResponse
import com.fennerel.domain.api.BankidLoginParameters
import com.fennerel.domain.api.BuyExtraSurRequest
import com.fennerel.domain.api.BuybackModelInfo
import com.fennerel.domain.api.BuybackPostReq
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.CharityOrganization
import com.fennerel.domain.api.CiamInitResp
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.ConsentsPostReq
import com.fennerel.domain.api.ContestBody
import com.fennerel.domain.api.Disturbances
import com.fennerel.domain.api.EsimResp
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.domain.api.HardwareResp
import com.fennerel.domain.api.InitiateLoginParameters
import com.fennerel.domain.api.InstallmentReq
import com.fennerel.domain.api.InsuranceResp
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.LogParameters
import com.fennerel.domain.api.NewPassword
import com.fennerel.domain.api.Notifications
import com.fennerel.domain.api.OrderStatus
import com.fennerel.domain.api.PaymentStatus
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.RepaymentPostReq
import com.fennerel.domain.api.RetailersResp
import com.fennerel.domain.api.ServiceItem
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.SimCardLock
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionLimitRequest
import com.fennerel.domain.api.SwishPaymentRequest
import com.fennerel.domain.api.SwishPaymentTransaction
import com.fennerel.domain.api.TinkLinkResponse
import com.fennerel.domain.api.TinkPaymentRequest
import com.fennerel.domain.api.TvDetails
import com.fennerel.domain.api.UpdateAliasParameters
import com.fennerel.domain.api.ValidationReq
import com.fennerel.domain.api.store.ShopOrderPostReq
import com.fennerel.domain.api.store.VasShopCheckoutPostReq
import com.fennerel.domain.api.store.VasShopCheckoutResp
import com.fennerel.domain.api.store.VasShopOffering
import com.fennerel.domain.api.subscriptions.addons.AddonPostReq
import com.fennerel.domain.api.subscriptions.addons.Addons
import com.fennerel.domain.api.subscriptions.settings.Settings
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import com.fennerel.domain.consent.Consents
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.readonly.ReadonlyResp
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.domain.fennerel_finance.FinanceInvoices
import com.fennerel.domain.fennerel_life.Benefits

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. Every method is suspend,
 * so calls must come from a coroutine, which suspends rather than blocking its thread while the
 * request runs.
 */
interface NetworkService {

    /**
     * Wrapped in Response so that a refused login comes back as a status code to inspect instead
     * of an exception; body() is null whenever the status is not 2xx.
     */
    @POST("auth/internal")
    suspend fun debugLogin(@Body params: InitiateLoginParameters): Response<AuthenticationResponse?>

    /**
     * With an unwrapped return type, a non-2xx status throws HttpException out of this call, as
     * for every other method here that returns a model directly.
     */
    @GET("subscriptions/{id}/loadings")
    suspend fun getCharges(@Path("id") subscriptionID: String): TopUps

    /**
     * Retrofit binds by the annotation's name, so the msisdn argument fills the {subscriptionId}
     * segment; deactivateService and activateService bind the same way.
     */
    @GET("subscriptions/{subscriptionId}/services")
    suspend fun getServices(@Path("subscriptionId") msisdn: String): List<ServiceItem>

    @GET("recommendations")
    suspend fun getCRTRecommendations(): List<Recommendation>

    /**
     * Sent as a POST with no body, so the path value is the only input and the EsimResp comes from
     * the response.
     */
    @POST("subscriptions/{msisdn}/esim")
    suspend fun getEsim(@Path("msisdn") msisdn: String): EsimResp

    @GET("auth/logout")
    suspend fun logout()

    @GET("campaigns/{type}")
    suspend fun getCampaign(@Path("type") type: String): Campaign

    @GET("campaigns")
    suspend fun getCampaigns(): List<Campaign>

    @POST("payments/tink")
    suspend fun tinkPayment(@Body tinkPaymentRequest: TinkPaymentRequest): TinkLinkResponse

    @POST("payments/swish")
    suspend fun swishPayment(@Body swishPaymentRequest: SwishPaymentRequest): SwishPaymentTransaction

    /**
     * Both status lookups take only the payment id as a path segment and return a new
     * PaymentStatus on each call, so a caller waiting for a final result has to call again.
     */
    @GET("payments/swish/{paymentID}")
    suspend fun swishPaymentStatus(@Path("paymentID") id: String): PaymentStatus

    @GET("payments/tink/{paymentID}")
    suspend fun tinkPaymentStatus(@Path("paymentID") id: String): PaymentStatus

    @GET("subscriptions/{id}/order")
    suspend fun getOrderStatus(@Path("id") id: String): OrderStatus

    @GET("store/offering/{id}")
    suspend fun getStoreOffering(@Path("id") id: String): VasShopOffering

    @GET("store/offering/tv/{offeringId}")
    suspend fun getStoreOfferingTV(@Path("offeringId") offeringId: String): ChannelPackage

    @POST("store/order")
    suspend fun postStoreOrder(@Body orderBody: ShopOrderPostReq): ResponseBody

    @POST("store/order/tv")
    suspend fun postStoreOrderTV(@Body orderBody: ShopOrderPostReq)

    @POST("store/checkout")
    suspend fun postStoreCheckout(@Body body: VasShopCheckoutPostReq): VasShopCheckoutResp

    @GET("retailers")
    suspend fun getRetailers(): RetailersResp

    @POST("address/search")
    suspend fun addressSearch(@Body validation: AddressSearchReq): AddressSearchResults

    @GET("hardware")
    suspend fun getHardware(): HardwareResp

    @GET("insurance")
    suspend fun getInsurance(): InsuranceResp

    /**
     * The Response wrapper means a rejected validation does not throw, so the caller reads the
     * status code and errorBody itself.
     */
    @POST("validation")
    suspend fun validate(@Body validation: ValidationReq): Response<ResponseBody?>

    /**
     * A null msisdn makes Retrofit leave the query parameter out, so the plain products/topups URL
     * is requested.
     */
    @GET("products/topups")
    suspend fun getExtraSurf(@Query("msisdn") msisdn: String?): List<ExtraSurf>

    /**
     * Shares its path with activateFreeTopUp: this GET reads the offer, while the POST sends an
     * ActivateFreeTopUpRequest and does not read the reply body.
     */
    @GET("products/topups/free")
    suspend fun getFreeTopUp(): FreeTopUp

    @POST("products/topups/free")
    suspend fun activateFreeTopUp(@Body parameters: ActivateFreeTopUpRequest): Unit

    /**
     * Returns AddNumberCodeLength rather than a code; smsCodeVerification takes msisdn and code
     * both as URL-encoded path segments and sends no body.
     */
    @POST("users/msisdn")
    suspend fun addNumber(@Body identifier: AddNumberIdentifier): AddNumberCodeLength

    @PUT("users/msisdn/{msisdn}/{code}")
    suspend fun smsCodeVerification(
        @Path("msisdn") msisdn: String,
        @Path("code") code: String
    )

    @DELETE("users/{msisdn}")
    suspend fun deleteUser(@Path("msisdn") msisdn: String)

    @GET("subscriptions/{id}")
    suspend fun getSubscriptionDetail(@Path("id") id: String): Subscription

    @GET("subscriptions")
    suspend fun getSubscriptionsSuspended(): List<Subscription>

    @DELETE("subscriptions/{id}")
    suspend fun deleteSubscription(@Path("id") id: String): ResponseBody

    @POST("subscriptions/{id}/password")
    suspend fun resetPassword(@Path("id") id: String): NewPassword

    /**
     * The {msisdn} placeholder is filled from the parameter named id; only the alias object
     * travels in the body.
     */
    @PUT("subscriptions/{msisdn}/updateAlias")
    suspend fun saveAlias(
        @Path("msisdn") id: String,
        @Body body: UpdateAliasParameters
    )

    @GET("subscriptions/{id}/tvDetails")
    suspend fun getTvCodes(@Path("id") id: String): TvDetails

    /**
     * Shares its path with changeDistribution: this GET reads the limits, and the PUT sends a
     * SubscriptionLimitRequest and gets the resulting list back, which the caller can use instead
     * of reading again.
     */
    @GET("data-distribution/{id}")
    suspend fun getDistribution(@Path("id") id: String): List<Limit>

    @GET("subscriptions/{id}/settings")
    suspend fun getSettings(@Path("id") id: String): Settings

    /**
     * Response<Unit> keeps a failed save from throwing, so success or failure is read from the
     * status code.
     */
    @POST("subscriptions/{id}/settings")
    suspend fun postSettings(@Path("id") id: String, @Body settings: SettingsPostReq): Response<Unit>

    @GET("account/gdpr/consents")
    suspend fun getConsents(): Consents

    @PUT("account/gdpr/consents")
    suspend fun changeConsents(@Body consentItems: ConsentsPostReq)

    @GET("linkgroups/{key}")
    suspend fun getLinkGroup(@Path("key") key: String): LinkGroup

    /**
     * Uses the same path as getLinkWithId; when that method's subscriptionId is null the query is
     * left off, so both send identical requests.
     */
    @GET("links/{key}")
    suspend fun getLink(@Path("key") key: String): Link

    @GET("links/{key}")
    suspend fun getLinkWithId(@Path("key") key: String, @Query("subscriptionId") subscriptionId: String?): Link

    @PUT("data-distribution/{id}")
    suspend fun changeDistribution(
        @Path("id") id: String,
        @Body items: SubscriptionLimitRequest
    ): List<Limit>

    @GET("subscriptions/{id}/charges")
    suspend fun getSubscriptionCharges(@Path("id") id: String): List<ExtraCharge>

    @GET("invoices")
    suspend fun getInvoices(): List<Invoice>

    @GET("invoices/closed")
    suspend fun getClosedInvoices(): List<InvoiceSetting>

    @GET("invoices/settings")
    suspend fun getInvoicesSettings(): InvoiceSettings

    @POST("repayments")
    suspend fun postRepayments(@Body repayments: RepaymentPostReq): Response<ResponseBody?>

    /**
     * PUT to products/topup with the purchase in the body; the reply is ignored, and only a failed
     * status surfaces, as HttpException.
     */
    @PUT("products/topup")
    suspend fun buyExtraSurf(@Body parameters: BuyExtraSurRequest)

    @GET("goodies")
    suspend fun getFennerelLife(): Benefits

    @PUT("goodies")
    suspend fun activateGoody(@Body request: ActivateBenefitRequest): Unit?

    @POST("buyback/valuation")
    suspend fun postBuyback(@Body body: BuybackPostReq): Response<BuybackModelInfo?>

    @GET("invoices/{invoiceID}/pdf")
    suspend fun getInvoicePDF(@Path("invoiceID") invoiceID: String): ResponseBody

    @GET("repayments/charities")
    suspend fun getRepaymentsCharities(): List<CharityOrganization>

    @GET("repayments/banks")
    suspend fun getRepaymentsBanks(): List<Bank>

    @GET("subscriptions/{id}/usage")
    suspend fun getSubscriptionUsage(@Path("id") id: String): Usage

    /**
     * from and to go out as query strings exactly as given, with no date format enforced here, so
     * the caller must produce the form the server accepts.
     */
    @GET("subscriptions/{id}/usage/history/daily")
    suspend fun getSubscriptionUsageHistoryDaily(
        @Path("id") id: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): UsageGraphData

    @GET("subscriptions/{id}/usage/history/monthly")
    suspend fun getSubscriptionUsageHistoryMonthly(
        @Path("id") id: String,
    ): UsageGraphData

    @GET("subscriptions/{id}/addons")
    suspend fun getAddons(@Path("id") id: String): Addons

    @POST("subscriptions/{id}/addons")
    suspend fun postAddons(@Path("id") id: String, @Body addons: AddonPostReq): Response<Unit?>

    /**
     * The clientType query is fixed in the relative URL itself, so every CMS request carries it
     * without a parameter.
     */
    @GET("cms?clientType=android")
    suspend fun getCms(): CmsResponse

    @GET("cms/translations")
    suspend fun getTranslations(@Query("modules") modules: String): List<Translation>

    /**
     * One sim path takes three verbs: GET reads the SimCard, POST orders one with no body, and PUT
     * sends a SimCardLock. The last two return Response, so their failures come back as status
     * codes.
     */
    @GET("subscriptions/{msisdn}/sim")
    suspend fun getSimCard(@Path("msisdn") msisdn: String): SimCard

    @POST("subscriptions/{msisdn}/sim")
    suspend fun orderSimCard(@Path("msisdn") msisdn: String): Response<ResponseBody>

    /**
     * The explicit Unit means the log entry is posted and the reply ignored, though a failed
     * status still throws.
     */
    @POST("log/message")
    suspend fun logToSplunk(@Body parameters: LogParameters): Unit

    @PUT("subscriptions/{msisdn}/sim")
    suspend fun lockSimCard(@Path("msisdn") msisdn: String, @Body body: SimCardLock): Response<ResponseBody?>

    @GET("cms/featuretoggles")
    suspend fun getFeatureToggles(): List<FeatureToggle>

    /**
     * Each of these invoice actions returns Response<ResponseBody?>, so a non-2xx status arrives
     * as a value, and the caller checks isSuccessful before using the body.
     */
    @PUT("invoices/{id}/merge")
    suspend fun mergeInvoices(@Path("id") id: String): Response<ResponseBody?>

    @PUT("invoices/settings/{id}")
    suspend fun updateInvoiceSetting(@Path("id") id: String, @Body body: SettingUpdate): Response<ResponseBody?>

    @GET("invoices/{invoiceid}/diff")
    suspend fun checkInvoice(@Path("invoiceid") invoiceid: String): Response<ResponseBody?>

    @PUT("invoices/closed/{id}/reopen")
    suspend fun reopenInvoiceAccount(@Path("id") id: String): Response<ResponseBody?>

    @GET("account/contact")
    suspend fun getAccountContactInfo(): ContactInfo

    @PUT("account/contact")
    suspend fun updateContactInfo(@Body newContactInfo: NewContactInfo)

    @GET("readonly")
    suspend fun getReadonly(): ReadonlyResp

    @GET("readonly/{tscid}/{subscriptionId}")
    suspend fun getReadonlySubscription(
        @Path("tscid") tscid: String,
        @Path("subscriptionId") subscriptionId: String
    ): ReadonlySubscription

    @GET("disturbances/fixed/{subscriptionId}")
    suspend fun getFixedDisturbances(@Path("subscriptionId") subscriptionID: String): Disturbances

    /**
     * Coordinates travel as strings, so the caller decides their formatting, such as the decimal
     * separator.
     */
    @GET("disturbances/mobile")
    suspend fun getMobileDisturbances(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Disturbances

    /**
     * Shares its path with activateService: DELETE removes the service and POST adds it, and
     * neither sends a body nor reads the reply.
     */
    @DELETE("subscriptions/{subscriptionId}/services/{serviceId}")
    suspend fun deactivateService(
        @Path("subscriptionId") msisdn: String,
        @Path("serviceId") serviceId: String
    )

    @POST("subscriptions/{subscriptionId}/services/{serviceId}")
    suspend fun activateService(
        @Path("subscriptionId") msisdn: String,
        @Path("serviceId") serviceId: String
    )

    @GET("notifications")
    suspend fun getNotifications(): Notifications

    @GET("invoices/accounts/{accountid}/installment")
    suspend fun getInvoicesOnAccount(@Path("accountid") accountId: String): List<Invoice>

    @POST("invoices/accounts/{accountId}/installment")
    suspend fun requestInstallmentPlan(@Path("accountId") accountId: String, @Body body: InstallmentReq): Response<ResponseBody?>

    @POST("invoices/{invoiceid}/respite")
    suspend fun respiteInvoice(@Path("invoiceid") invoiceid: String)

    @GET("auth/image/background")
    suspend fun getLoginBackgroundUrl(): ImageUrl

    @GET("games/allsvenskan/leaderboard")
    suspend fun getLeaderBoard(): LeaderBoard

    /**
     * Posting an entry returns a LeaderBoard, so the caller gets the board in the same response as
     * the write.
     */
    @POST("games/allsvenskan/leaderboard")
    suspend fun postLeaderBoard(@Body leaderBoardPost: LeaderBoardPost): LeaderBoard

    @POST("games/allsvenskan/contest")
    suspend fun postAllsvenskanContest(@Body contest: ContestBody)

    @GET("auth/ciam/init")
    suspend fun getCiamInit(): CiamInitResp

    /**
     * The token is sent as a URL path segment, so Retrofit percent-encodes reserved characters and
     * the token appears in the request URL.
     */
    @GET("auth/ciam/verify/{token}")
    suspend fun getVerifyCiam(@Path("token") token: String): AuthenticationResponse

    /** Opens a BankID order: with ssn for another device, without for this device (autoStartToken). */
    @POST("auth/bankid")
    suspend fun initBankIdLogin(@Body params: BankidLoginParameters): BankIdAuthenticationResponse

    /** The order's status; once signed it holds the session cookie and the user. */
    @GET("auth/bankid/{sessionId}")
    suspend fun getBankIdLoginStatus(@Path("sessionId") sessionId: String): AuthenticationResponse

    @GET("finance/invoices")
    suspend fun getFinanceInvoices(): FinanceInvoices

    /**
     * Needs both path values, invoiceNumber then claimCode; as with getInvoicePDF, the body is
     * buffered in full and the caller should close it.
     */
    @GET("finance/invoices/{invoiceNumber}/{claimCode}")
    suspend fun getFinanceInvoicePDF(@Path("invoiceNumber") invoiceNumber: String, @Path("claimCode") claimCode: String): ResponseBody

}
