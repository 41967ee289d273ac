/*
 * Builds, through Koin, the kotlinx.serialization setup that other code injects: one singleton
 * SerializersModule and one singleton Json configured with it. The module registers Invoice and
 * FinanceInvoice as polymorphic subtypes of InvoiceItem, and maps many domain, date and big-number
 * types to custom contextual serializers. The Json definition fetches the module with get, so Koin
 * must be able to resolve both definitions from this same module. Any code that asks Koin for Json
 * receives these settings.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.DataType
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceAlert
import com.fennerel.domain.InvoiceItem
import com.fennerel.domain.InvoiceType
import com.fennerel.domain.LinkKey
import com.fennerel.domain.LoginMethod
import com.fennerel.domain.Method
import com.fennerel.domain.NotRespitableReason
import com.fennerel.domain.PackageContentType
import com.fennerel.domain.ScreenType
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.TimeDurationUnit
import com.fennerel.domain.UsageType
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.BankIdStatus
import com.fennerel.domain.api.ExtraSurfTypes
import com.fennerel.domain.api.HardwareType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.Tag
import com.fennerel.domain.api.UserRole
import com.fennerel.domain.linkgroup.LinkIcon
import com.fennerel.domain.fennerel_finance.FinanceInvoice
import com.fennerel.domain.fennerel_finance.FinanceStatus
import com.fennerel.domain.fennerel_finance.Type
import com.fennerel.domain.fennerel_life.AllowedOperation
import com.fennerel.domain.fennerel_life.IneligibilityCause

import java.math.BigDecimal
import java.math.BigInteger
import java.time.OffsetDateTime

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

import org.koin.dsl.module

val kotlinxSerializerModule = module {
    single {
        // Polymorphic entries let a property typed as InvoiceItem hold either subclass. The
        // concrete class's serial name is written under the discriminator key set on the Json
        // below, and is read back to choose the subclass.
        SerializersModule {
            polymorphic(InvoiceItem::class, Invoice::class, Invoice.serializer())
            polymorphic(InvoiceItem::class, FinanceInvoice::class, FinanceInvoice.serializer())

            // Contextual entries are looked up at runtime for properties marked @Contextual. Each
            // one maps its type to the custom serializer named beside it, such as
            // OffsetDateTimeSerializer here.
            contextual(OffsetDateTime::class, OffsetDateTimeSerializer)
            contextual(LinkIcon::class, LinkIconSerializer)
            contextual(LinkKey::class, LinkKeySerializer)
            contextual(TimeDurationUnit::class, TimeDurationUnitSerializer)
            contextual(InvoiceAlert::class, InvoiceAlertSerializer)
            contextual(InvoiceType::class, InvoiceTypeSerializer)
            contextual(Method::class, MethodSerializer)
            contextual(LoginMethod::class, LoginMethodSerializer)
            contextual(NotRespitableReason::class, NonRespitableReasonSerializer)
            contextual(UserRole::class, UserRoleSerializer)
            contextual(SubscriptionSuperType::class, SubscriptionSuperTypeSerializer)
            contextual(SubscriptionType::class, SubscriptionTypeSerializer)
            contextual(AllowedOperation::class, AllowedOperationSerializer)
            contextual(IneligibilityCause::class, IneligibilityCauseSerializer)
            contextual(BigDecimal::class, BigDecimalSerializer)
            contextual(UsageType::class, UsageTypeSerializer)
            contextual(DataType::class, QuotaDataTypeSerializer)
            contextual(Tag::class, CampaignTagSerializer)
            contextual(Area::class, CampaignAreaSerializer)
            contextual(AlertBannerType::class, AlertBannerTypeSerializer)
            contextual(ScreenType::class, ScreenTypeSerializer)
            contextual(BigInteger::class, BigIntegerSerializer)
            contextual(BankIdStatus::class, BankIdStatusSerializer)
            contextual(ExtraSurfTypes::class, ExtraSurfTypesSerializer)
            contextual(Type::class, TypeSerializer)
            contextual(FinanceStatus::class, FinanceStatusSerializer)
            contextual(NotActiveReason::class, NotActiveReasonSerializer)
            contextual(HardwareType::class, HardwareTypeSerializer)
            contextual(PackageContentType::class, PackageContentTypeSerializer)
            contextual(InvoiceAlert::class, InvoiceAlertSerializer)
        }
    }

    single {
        Json {
            // Polymorphic JSON carries the subtype under this key. For example, an InvoiceItem
            // encoded as Invoice gains a "___type___" field holding Invoice's serial name.
            classDiscriminator = "___type___"
            // Extra fields in incoming JSON are skipped instead of making decoding fail.
            ignoreUnknownKeys = true
            serializersModule = get<SerializersModule>()
            // Null properties are left out when encoding, and an absent key for a nullable
            // property decodes as null.
            explicitNulls = false
        }
    }
}
