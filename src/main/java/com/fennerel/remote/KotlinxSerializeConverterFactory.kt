/*
 * Decides, one type at a time, whether Retrofit should encode and decode a body with kotlinx
 * serialization JSON. Both converter hooks apply the same test: a plain class must appear in
 * handledClasses, and a generic type must equal one of the List types built by wrapTypeInList. On
 * a match the type goes to one shared kotlinx converter; on a miss the hook returns null, and
 * Retrofit then asks the next converter factory. Retrofit asks factories in the order they were
 * added, so this one only has a say when it is added before any factory that accepts every type.
 */
package com.fennerel.remote

import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.ExtraCharge
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceItem
import com.fennerel.domain.InvoicePaymentStatus
import com.fennerel.domain.InvoiceSettings
import com.fennerel.domain.Link
import com.fennerel.domain.Offer
import com.fennerel.domain.PackageContent
import com.fennerel.domain.PackageContentType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.TVChannel
import com.fennerel.domain.TopUps
import com.fennerel.domain.Translation
import com.fennerel.domain.Usage
import com.fennerel.domain.UsageGraphData
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.allsvenskan.LeaderBoard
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
import com.fennerel.domain.api.CiamInitResp
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.ConsentsPostReq
import com.fennerel.domain.api.ContestBody
import com.fennerel.domain.api.Disturbances
import com.fennerel.domain.api.EsimResp
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.domain.api.Hardware
import com.fennerel.domain.api.HardwareResp
import com.fennerel.domain.api.InitiateLoginParameters
import com.fennerel.domain.api.Insurance
import com.fennerel.domain.api.InsuranceResp
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.LogParameters
import com.fennerel.domain.api.OrderStatus
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.RetailersResp
import com.fennerel.domain.api.ServiceItem
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionLimitRequest
import com.fennerel.domain.api.SwishPaymentRequest
import com.fennerel.domain.api.SwishPaymentTransaction
import com.fennerel.domain.api.TvDetails
import com.fennerel.domain.api.UpdateAliasParameters
import com.fennerel.domain.api.User
import com.fennerel.domain.api.store.ShopOrderPostReq
import com.fennerel.domain.api.store.VasShopCheckoutPostReq
import com.fennerel.domain.api.store.VasShopCheckoutResp
import com.fennerel.domain.api.store.VasShopOffering
import com.fennerel.domain.api.subscriptions.addons.AddonPostReq
import com.fennerel.domain.api.subscriptions.addons.Addons
import com.fennerel.domain.api.subscriptions.settings.Settings
import com.fennerel.domain.consent.Consents
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.readonly.ReadonlyResp
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.domain.fennerel_finance.FinanceInvoices
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.Benefits

import java.lang.reflect.Type

import kotlin.reflect.KClass

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converter factory that hands the listed classes and list types to the kotlinx serialization
 * JSON converter; every other type is left to the next converter factory.
 */



class KotlinxSerializeConverterFactory(json: Json) : Converter.Factory() {

    /**
     * This converter is created once from the supplied Json instance, so whatever settings that
     * Json has apply to every handled type. The media type given here is the one request bodies
     * are sent with.
     */
    private val jsonConverter =
        json.asConverterFactory("application/json".toMediaType())

    //Classes converted directly with this converter
    private val handledClasses : List<Class<*>> = listOf(
        Subscription::class.java,
        Settings::class.java,
        Addons::class.java,
        Consents::class.java,
        ConsentsPostReq::class.java,
        LinkGroup::class.java,
        BuybackModelInfo::class.java,
        VasShopOffering::class.java,
        InvoiceSettings::class.java,
        Campaign::class.java,
        Offer::class.java,
        User::class.java,
        SubscriptionType::class.java,
        Benefit::class.java,
        Usage::class.java,
        AlertBanner::class.java,
        com.fennerel.domain.api.AuthenticationResponse::class.java,
        com.fennerel.domain.api.CmsResponse::class.java,
        com.fennerel.domain.api.InitiateLoginParameters::class.java,
        com.fennerel.domain.api.SubscriptionLimitRequest::class.java,
        ResponseBody::class.java,
        BankidLoginParameters::class.java,
        BankIdAuthenticationResponse::class.java,
        ImageUrl::class.java,
        BuyExtraSurRequest::class.java,
        com.fennerel.domain.FreeTopUp::class.java,
        ActivateFreeTopUpRequest::class.java,
        Benefits::class.java,
        ActivateBenefitRequest::class.java,
        LogParameters::class.java,
        Consents::class.java,
        ConsentsPostReq::class.java,
        ContactInfo::class.java,
        InitiateLoginParameters::class.java,
        AddNumberIdentifier::class.java,
        AddNumberCodeLength::class.java,
        SwishPaymentRequest::class.java,
        SwishPaymentTransaction::class.java,
        InvoicePaymentStatus::class.java,
        Campaign::class.java,
        LinkGroup::class.java,
        Link::class.java,
        ContestBody::class.java,
        LeaderBoard::class.java,
        Disturbances::class.java,
        VasShopOffering::class.java,
        VasShopCheckoutPostReq::class.java,
        VasShopCheckoutResp::class.java,
        ShopOrderPostReq::class.java,
        com.fennerel.domain.Usage::class.java,
        UsageGraphData::class.java,
        com.fennerel.domain.TopUps::class.java,
        SimCard::class.java,
        UpdateAliasParameters::class.java,
        TvDetails::class.java,
        Settings::class.java,
        Addons::class.java,
        AddonPostReq::class.java,
        BuybackPostReq::class.java,
        BuybackModelInfo::class.java,
        FinanceInvoices::class.java,
        AddressSearchReq::class.java,
        AddressSearchResults::class.java,
        HardwareResp::class.java,
        Hardware::class.java,
        EsimResp::class.java,
        InsuranceResp::class.java,
        Insurance::class.java,
        CiamInitResp::class.java,
        ReadonlyResp::class.java,
        ReadonlySubscription::class.java,
        ChannelPackage::class.java,
        PackageContent::class.java,
        PackageContentType::class.java,
        TVChannel::class.java,
        RetailersResp::class.java,
        OrderStatus::class.java
    )

    //If in list, will be handled with this converter
    private val handledTypes : List<Type> = listOf(
        wrapTypeInList(Invoice::class),
        wrapTypeInList(Campaign::class),
        wrapTypeInList(Subscription::class),
        wrapTypeInList(Translation::class),
        wrapTypeInList(FeatureToggle::class),
        wrapTypeInList(Limit::class),
        wrapTypeInList(ExtraSurf::class),
        wrapTypeInList(Recommendation::class),
        wrapTypeInList(Campaign::class),
        wrapTypeInList(ExtraCharge::class),
        wrapTypeInList(ServiceItem::class),
        wrapTypeInList(Recommendation::class),
        wrapTypeInList(InvoiceItem::class)
    )

    /**
     * Example: a method returning Subscription passes the Class check and is found in
     * handledClasses. One returning List<Subscription> is a parameterized type, so it fails the
     * Class check and is found in handledTypes. One returning List<Usage> matches neither, because
     * Usage is only in the class list, so null is returned. Matching uses equals through a linear
     * contains scan, so a subclass of a listed class does not match, and an entry listed twice
     * behaves like one.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ) = if ((type is Class<*> && handledClasses.contains(type)) || handledTypes.contains(type)) {
            // Delegates with the type and annotations unchanged, so the kotlinx converter resolves
            // the serializer for exactly the type that matched, including the element type for
            // lists.
            jsonConverter.responseBodyConverter(type, annotations, retrofit)
        }
        else null

    /**
     * Uses the same membership test as the response side, so one entry in either list makes a type
     * both parsed from responses and written into request bodies. No type can be opted into only
     * one direction.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ) = if ((type is Class<*> && handledClasses.contains(type)) || handledTypes.contains(type) )  {
            // Parameter and method annotations go to the delegate unchanged, and the body it
            // produces is tagged with the application/json media type set above.
            jsonConverter.requestBodyConverter(
                type,
                parameterAnnotations,
                methodAnnotations,
                retrofit
            )
        } else null

    /**
     * Example: Invoice::class gives java.util.List<com.fennerel.domain.Invoice>. It is compared by
     * raw type and element type against the type Retrofit passes in. Only List itself matches:
     * ArrayList<Invoice>, Set<Invoice> or List<List<Invoice>> do not.
     */
    private fun wrapTypeInList(kClass: KClass<*>): Type {
        // TypeToken only builds the parameterized Type value here; Gson plays no part in
        // converting bodies. The element is kClass.java with no wildcard, and the Kotlin
        // nullability of the element is not part of the resulting Type.
        return TypeToken.getParameterized(List::class.java, kClass.java).type
    }
}
