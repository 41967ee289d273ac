// Backend stand-in: small JSON helpers (Gson trees) and the date arithmetic the stand-in's data file uses.
package com.fennerel.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()

/** An object from pairs; null values are left out, as the services leave out absent fields. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    for ((k, v) in pairs) if (v != null) o.add(k, json(v))
    return o
}

internal fun arr(items: Iterable<Any?>): JsonArray {
    val a = JsonArray()
    for (i in items) a.add(json(i))
    return a
}

internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Char -> JsonPrimitive(v.toString())
    is Enum<*> -> JsonPrimitive(v.name)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> if (x != null) o.add(k.toString(), json(x)) } }
    is Iterable<*> -> arr(v)
    is Array<*> -> arr(v.asIterable())
    else -> gson.toJsonTree(v)
}

internal fun parse(text: String): JsonElement = JsonParser.parseString(text)

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asInt
internal fun JsonObject.long(key: String): Long? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asLong
internal fun JsonObject.dbl(key: String): Double? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asDouble
internal fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asBoolean
internal fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.a(key: String): JsonArray? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray

/** The array under key, created empty when absent. */
internal fun JsonObject.list(key: String): JsonArray = a(key) ?: JsonArray().also { add(key, it) }
internal fun JsonObject.objs(key: String): List<JsonObject> = a(key)?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
internal fun JsonArray.objs(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }
internal fun JsonArray.strings(): List<String> = filter { it.isJsonPrimitive }.map { it.asString }

/** A deep copy without the keys the stand-in keeps for itself (they start with an underscore). */
internal fun JsonObject.public(): JsonObject {
    val o = JsonObject()
    for ((k, v) in entrySet()) if (!k.startsWith("_")) o.add(k, publicOf(v))
    return o
}

private fun publicOf(v: JsonElement): JsonElement = when {
    v.isJsonObject -> v.asJsonObject.public()
    v.isJsonArray -> JsonArray().also { a -> v.asJsonArray.forEach { a.add(publicOf(it)) } }
    else -> v
}

/** Dates: the app's kotlinx format, plain dates, and the older program's zone-with-colon form. */
internal object Dates {
    val dateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    val legacyDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")
    val date: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    fun now(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
    fun today(): LocalDate = now().toLocalDate()
    fun dateTime(t: OffsetDateTime): String = t.format(dateTime)
    fun date(d: LocalDate): String = d.format(date)

    /**
     * The data file gives dates relative to the day the stand-in starts, so due dates and expiry
     * dates stay meaningful whenever it runs: "@date+10" is ten days from today as yyyy-MM-dd,
     * "@datetime-3" three days ago at noon UTC in the app's format, "@month+1" the first day of the
     * next month as a date-time, "@legacy+5" a date-time in the older program's format.
     */
    fun resolve(spec: String): String {
        val m = Regex("^@(date|datetime|month|legacy|epoch)([+-]\\d+)?$").find(spec) ?: return spec
        val n = m.groupValues[2].ifEmpty { "0" }.toLong()
        val noon = today().atTime(12, 0).atOffset(ZoneOffset.UTC)
        return when (m.groupValues[1]) {
            "date" -> date(today().plusDays(n))
            "datetime" -> dateTime(noon.plusDays(n))
            "month" -> dateTime(today().withDayOfMonth(1).plusMonths(n).atStartOfDay().atOffset(ZoneOffset.UTC))
            "legacy" -> noon.plusDays(n).format(legacyDateTime)
            else -> noon.plusDays(n).toInstant().toEpochMilli().toString()
        }
    }

    /** Walks a tree and replaces every "@..." date string in place. */
    fun resolveAll(e: JsonElement): JsonElement = when {
        e.isJsonObject -> e.asJsonObject.also { o -> o.entrySet().toList().forEach { (k, v) -> o.add(k, resolveAll(v)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(resolveAll(it)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString && e.asString.startsWith("@") -> JsonPrimitive(resolve(e.asString))
        else -> e
    }

    fun parseDate(s: String): LocalDate = LocalDate.parse(s.take(10))
    fun parseDateTime(s: String): OffsetDateTime = OffsetDateTime.parse(s.replace("Z", "+0000"), dateTime)
}

internal fun toTree(v: Any?): JsonElement = json(v)
