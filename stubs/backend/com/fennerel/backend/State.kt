// Backend stand-in: the state in memory (customers, subscriptions, invoices, sessions, orders), seeded from the data file.
package com.fennerel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.security.SecureRandom
import java.time.OffsetDateTime

class Session(
    val token: String,
    val cookieName: String,
    /** Null while a web login (CIAM) has been opened but not finished. */
    @Volatile var customerId: String?,
    val ttlSeconds: Int,
    /** "app" or "legacy": which program opened it (both send it as a cookie). */
    val program: String,
) {
    val created: OffsetDateTime = Dates.now()
    @Volatile var ended = false
    val expired: Boolean get() = !Dates.now().isBefore(created.plusSeconds(ttlSeconds.toLong()))
    val loggedIn: Boolean get() = customerId != null && !ended && !expired
}

/** A BankID order: opened by a program, signed (or cancelled) in the BankID app, collected by polling. */
class BankIdOrder(
    val orderRef: String,
    val autoStartToken: String,
    /** Set for the "other device" flow; the same-device flow learns who signs when the app signs. */
    val personalNumber: String?,
    val program: String,
) {
    /** pending, signing, complete, cancelled, failed */
    @Volatile var status = "pending"
    @Volatile var customerId: String? = null
    @Volatile var session: Session? = null
    @Volatile var polls = 0
}

class SmsMessage(val to: String, val text: String, val sent: OffsetDateTime = Dates.now())

class State internal constructor(val data: JsonObject) {
    internal val lock = Any()
    private val random = SecureRandom()

    /** The stand-in's own base URL ("http://127.0.0.1:port/"); "/images/..." values in the data are served from it. */
    var root: String = ""
        internal set(value) { field = value; resolveImages(data) }

    val sessions = LinkedHashMap<String, Session>()
    val bankIdOrders = LinkedHashMap<String, BankIdOrder>()
    /** CIAM authorization codes: code -> session token of the login they finish. */
    internal val ciamCodes = HashMap<String, Pair<String, String>>()
    /** Codes sent by SMS for adding a number: msisdn -> (customer id, code). */
    internal val addNumberCodes = HashMap<String, Pair<String, String>>()
    val sms = ArrayList<SmsMessage>()
    /** What the programs sent to log/message. */
    val logs = ArrayList<JsonObject>()
    internal val swishPayments = LinkedHashMap<String, JsonObject>()
    internal val tinkPayments = LinkedHashMap<String, JsonObject>()
    internal val refillSessions = HashMap<String, String>()
    internal val refillOrders = LinkedHashMap<String, JsonObject>()
    internal val storeOrders = ArrayList<JsonObject>()
    internal val contestEntries = ArrayList<JsonObject>()

    val cookieName: String = data.o("session")?.str("cookieName") ?: "FSESSIONID"
    val sessionTtl: Int = data.o("session")?.int("ttlSeconds") ?: 3600

    val customers: List<JsonObject> get() = data.objs("customers")
    val subscriptions: List<JsonObject> get() = data.objs("subscriptions")

    fun customer(id: String?): JsonObject? = customers.firstOrNull { it.str("id") == id }
    fun subscription(id: String?): JsonObject? = subscriptions.firstOrNull { it.str("id") == id }

    fun newToken(bytes: Int = 16): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun newDigits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")

    fun openSession(customerId: String?, program: String): Session =
        Session(newToken(), cookieName, customerId, sessionTtl, program).also { sessions[it.token] = it }

    /** The logged-in session a request's cookies name, if any. */
    fun session(req: Request): Session? = req.cookies.values.mapNotNull { sessions[it] }.firstOrNull { it.loggedIn }

    /** Any session (also an unfinished web login) a request's cookies name. */
    fun anySession(req: Request): Session? = req.cookies.values.mapNotNull { sessions[it] }.firstOrNull { !it.ended }

    /** The customer whose session the request carries; 401 as the service answers without one. */
    fun customerOf(req: Request): JsonObject {
        val s = session(req) ?: fail(401, "Not logged in")
        return customer(s.customerId) ?: fail(401, "Not logged in")
    }

    /** Finds a customer by what a login form accepts: personal number, phone number or e-mail. */
    fun findLogin(username: String): JsonObject? {
        val u = username.trim()
        val digits = u.filter { it.isDigit() }
        return customers.firstOrNull { c ->
            c.str("email")?.equals(u, true) == true ||
                (digits.length >= 10 && (personalNumber(c.str("personalNumber")) == personalNumber(digits) || msisdn(c.str("phone")) == msisdn(digits))) ||
                (digits.length >= 8 && subscriptions.any { s -> s.str("_owner") == c.str("id") && s.str("_password") != null && msisdn(s.str("id")) == msisdn(digits) })
        }
    }

    /** Checks a password: the customer's own, or (for a phone number) that subscription's password. */
    fun checkPassword(c: JsonObject, username: String, password: String): Boolean {
        if (c.str("password") == password) return true
        val digits = username.filter { it.isDigit() }
        return subscriptions.any { s -> s.str("_owner") == c.str("id") && msisdn(s.str("id")) == msisdn(digits) && s.str("_password") == password }
    }

    // ---- subscriptions a customer sees ----

    /**
     * Top-level subscriptions the customer sees: owned ones and those added as a user. A family
     * member's subscription is shown inside its parent's, unless the customer was added to the member's
     * number alone; a VAS one stands on its own and names the subscription it belongs to.
     */
    fun topLevel(c: JsonObject): List<JsonObject> = subscriptions.filter {
        (it.str("_owner") == c.str("id") && (it.a("parents") == null || it.str("superType") == "VAS") ||
            c.str("id") in (it.a("_users")?.strings() ?: emptyList())) && it.bool("_removed") != true
    }

    /** Every subscription the customer may act on: the top-level ones, their children, and VAS under them. */
    fun visible(c: JsonObject): List<JsonObject> {
        val top = topLevel(c)
        val ids = top.map { it.str("id") }.toSet()
        val children = subscriptions.filter { s -> s !in top && (s.a("parents")?.strings()?.any { it in ids } == true) }
        val owned = subscriptions.filter { s -> s !in top && s !in children && s.str("_owner") == c.str("id") }
        return top + children + owned
    }

    fun roleOf(c: JsonObject, s: JsonObject): String = when {
        s.str("_owner") == c.str("id") -> "OWNER"
        c.str("id") in (s.a("_users")?.strings() ?: emptyList()) -> "USER"
        else -> s.a("parents")?.strings()?.mapNotNull { subscription(it) }?.firstOrNull()?.let { roleOf(c, it) } ?: "USER"
    }

    /** The customer's subscription by id (an msisdn for mobile ones); 404 when it is not theirs. */
    fun subscriptionOf(c: JsonObject, id: String): JsonObject {
        val n = msisdn(id)
        return visible(c).firstOrNull { it.str("id") == id || (n.length >= 8 && msisdn(it.str("id")) == n) }
            ?: fail(404, "No subscription $id")
    }

    fun ownedSubscriptionOf(c: JsonObject, id: String): JsonObject =
        subscriptionOf(c, id).also { if (roleOf(c, it) != "OWNER") fail(403, "Only the owner may change subscription $id") }

    // ---- invoices ----

    fun accounts(c: JsonObject): List<JsonObject> = c.objs("invoiceAccounts")
    fun openAccounts(c: JsonObject) = accounts(c).filter { it.bool("_closed") != true }
    fun invoices(c: JsonObject): List<JsonObject> = openAccounts(c).flatMap { it.objs("_invoices") }
    fun invoiceOf(c: JsonObject, id: String): JsonObject =
        accounts(c).flatMap { it.objs("_invoices") }.firstOrNull { it.str("id") == id } ?: fail(404, "No invoice $id")
    fun accountOfInvoice(c: JsonObject, invoice: JsonObject): JsonObject = accounts(c).first { invoice in it.objs("_invoices") }

    /** Marks an invoice paid: what a Swish or bank payment of its OCR does. */
    fun payInvoice(c: JsonObject, ocr: String, amount: Double): JsonObject? {
        val inv = invoices(c).firstOrNull { it.str("ocr") == ocr } ?: return null
        val left = ((inv.dbl("toPayAmount") ?: 0.0) - amount).coerceAtLeast(0.0)
        inv.addProperty("toPayAmount", left)
        if (left <= 0.0) {
            inv.addProperty("status", "DONE")
            inv.addProperty("paymentStatus", "FULLY_PAID")
            inv.addProperty("isPayable", false)
            inv.addProperty("canSwish", false)
            inv.remove("alert")
        } else {
            inv.addProperty("paymentStatus", "PARTLY_PAID")
        }
        inv.list("_payments").add(obj("date" to Dates.date(Dates.today()), "amount" to amount))
        return inv
    }

    // ---- usage ----

    /**
     * Adds data to a subscription's DATA usage as a quota valid for the given days. Amounts are
     * in bytes, as the services send them (the app shows them in GiB); [gb] is counted in GiB.
     */
    fun addData(s: JsonObject, name: String, gb: Double, days: Long, sourceType: String = "TOPUP", unlimited: Boolean = false) {
        val bytes = (gb * GIB).toLong()
        val usage = s.o("usage") ?: JsonObject().also { s.add("usage", it) }
        val cats = usage.list("usagesForCategory")
        val data = cats.objs().firstOrNull { it.str("category") == "DATA" }
            ?: obj("category" to "DATA", "unit" to "BYTE", "limit" to 0, "remaining" to 0, "used" to 0).also { cats.add(it) }
        val expire = Dates.dateTime(Dates.now().plusDays(days))
        data.list("quotas").add(obj("limit" to bytes, "remaining" to bytes, "used" to 0, "unit" to "BYTE", "sourceType" to sourceType, "expireDate" to expire))
        if (unlimited) {
            data.remove("limit"); data.remove("remaining")
        } else if (data.has("limit")) {
            data.addProperty("limit", (data.long("limit") ?: 0L) + bytes)
            data.addProperty("remaining", (data.long("remaining") ?: 0L) + bytes)
        }
        s.list("loadings").add(obj("name" to name, "expiryDate" to expire, "description" to if (unlimited) "Obegränsat" else "%.0f GB".format(gb)))
    }

    /** Adds money to a prepaid subscription's balance (a refill). */
    fun addBalance(s: JsonObject, amount: Double, name: String) {
        val usage = s.o("usage") ?: JsonObject().also { s.add("usage", it) }
        val pre = usage.o("usageInfoPrePaid") ?: JsonObject().also { usage.add("usageInfoPrePaid", it) }
        pre.addProperty("remainingChargeMoneyAmount", (pre.dbl("remainingChargeMoneyAmount") ?: 0.0) + amount)
        pre.addProperty("expireDate", Dates.dateTime(Dates.now().plusDays(365)))
        s.list("loadings").add(obj("name" to name, "expiryDate" to pre.str("expireDate"), "description" to "%.0f kr".format(amount)))
    }

    /** Back to the seed: the data file is read again and every session, order and message is forgotten. */
    fun reset(file: File) {
        val fresh = load(file).data
        data.entrySet().map { it.key }.forEach { data.remove(it) }
        fresh.entrySet().forEach { (k, v) -> data.add(k, v) }
        resolveImages(data)
        sessions.clear(); bankIdOrders.clear(); ciamCodes.clear(); addNumberCodes.clear(); sms.clear(); logs.clear()
        swishPayments.clear(); tinkPayments.clear(); refillSessions.clear(); refillOrders.clear(); storeOrders.clear(); contestEntries.clear()
    }

    private fun resolveImages(e: com.google.gson.JsonElement) {
        if (e.isJsonObject) e.asJsonObject.entrySet().toList().forEach { (k, v) ->
            if (v.isJsonPrimitive && v.asJsonPrimitive.isString && v.asString.startsWith("/images/")) e.asJsonObject.addProperty(k, root + v.asString.drop(1))
            else resolveImages(v)
        } else if (e.isJsonArray) {
            val a = e.asJsonArray
            for (i in 0 until a.size()) {
                val v = a[i]
                if (v.isJsonPrimitive && v.asJsonPrimitive.isString && v.asString.startsWith("/images/")) a[i] = com.google.gson.JsonPrimitive(root + v.asString.drop(1))
                else resolveImages(v)
            }
        }
    }

    companion object {
        const val GIB = 1073741824.0

        /** Phone numbers as the services store them: digits with the country code 46 and no leading zero. */
        fun msisdn(s: String?): String {
            val d = s?.filter { it.isDigit() } ?: return ""
            return when {
                d.startsWith("0046") -> "46" + d.drop(4)
                d.startsWith("46") && d.length >= 10 -> d
                d.startsWith("0") -> "46" + d.drop(1)
                else -> d
            }
        }

        /** Personal numbers compared as twelve digits (a ten-digit one gets its century). */
        fun personalNumber(s: String?): String {
            val d = s?.filter { it.isDigit() } ?: return ""
            if (d.length != 10) return d
            val yy = d.take(2).toInt()
            val century = if (yy > Dates.today().year % 100) "19" else "20"
            return century + d
        }

        fun load(file: File): State {
            val data = Dates.resolveAll(parse(file.readText())).asJsonObject
            return State(data)
        }

        /** The data file beside the sources, found from the working directory (the project's base directory under Maven). */
        fun defaultDataFile(): File {
            System.getProperty("backend.data")?.let { return File(it) }
            val rel = "stubs/backend/com/fennerel/backend/backend-data.json"
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, rel)
                if (f.isFile) return f
                dir = dir.parentFile
            }
            System.getProperty("basedir")?.let { return File(it, rel) }
            return File(rel)
        }
    }
}

internal fun JsonArray.removeIf(p: (JsonObject) -> Boolean) {
    val it = iterator()
    while (it.hasNext()) { val e = it.next(); if (e.isJsonObject && p(e.asJsonObject)) it.remove() }
}
