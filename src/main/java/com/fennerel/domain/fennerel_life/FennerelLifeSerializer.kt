/*
 * Maps JSON string values to IneligibilityCause constants for Gson, using a deserializer written
 * as a one-constant enum; unrecognised or missing values become UNKNOWN.
 */
package com.fennerel.domain.fennerel_life

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object FennerelLifeSerializer {
	enum class IneligibilityCauseSerializer : JsonDeserializer<IneligibilityCause> {
		/**
		 * The lone constant is the shared instance to register with Gson.
		 */
		INSTANCE;

		override fun deserialize(
			json: JsonElement?,
			typeOfT: Type?,
			context: JsonDeserializationContext?
		): IneligibilityCause {
			val responseString = json?.asString
			// Matching is exact and case-sensitive, so "not_tv_customer" or a null string both
			// reach else and return UNKNOWN.
			return when (responseString) {
				"NOT_TV_CUSTOMER" -> IneligibilityCause.NOT_TV_CUSTOMER
				"NOT_MOBILE_CUSTOMER" -> IneligibilityCause.NOT_MOBILE_CUSTOMER
				"NOT_FENNEREL_LIFE_LEVEL1_NOT_TV_CUSTOMER" -> IneligibilityCause.NOT_FENNEREL_LIFE_LEVEL1_NOT_TV_CUSTOMER
				"FENNEREL_LIFE_QUOTA_FILLED" -> IneligibilityCause.FENNEREL_LIFE_QUOTA_FILLED
				"NOT_FENNEREL_LIFE_LEVEL1" -> IneligibilityCause.NOT_FENNEREL_LIFE_LEVEL1
				"NOT_BB_CUSTOMER" -> IneligibilityCause.NOT_BB_CUSTOMER
				"ONGOING_ORDER" -> IneligibilityCause.ONGOING_ORDER
				"NOT_BB_NOT_MOBILE_CUSTOMER" -> IneligibilityCause.NOT_BB_NOT_MOBILE_CUSTOMER
				else -> IneligibilityCause.UNKNOWN
			}
		}
	}
}
