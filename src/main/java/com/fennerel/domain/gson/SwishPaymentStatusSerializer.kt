/*
 * Supplies a Gson deserializer, held as a single enum instance, that maps a JSON string to an
 * InvoicePaymentStatus.
 */
package com.fennerel.domain.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.fennerel.domain.InvoicePaymentStatus
import java.lang.reflect.Type

object SwishPaymentStatusSerializer {

    enum class SwishPaymentStatusDeserializer : JsonDeserializer<InvoicePaymentStatus> {
        INSTANCE;

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): InvoicePaymentStatus? {
            // Only the three exact uppercase strings match; any other value or a null element
            // yields null.
            return when (json?.asString) {
                "SUCCESS" -> InvoicePaymentStatus.SUCCESS
                "OUTSTANDING_TRANSACTION" -> InvoicePaymentStatus.OUTSTANDING_TRANSACTION
                "FAILED" -> InvoicePaymentStatus.FAILED
                else -> null
            }
        }
    }
}
