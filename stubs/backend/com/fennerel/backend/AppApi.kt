// Backend stand-in: the app's service (every endpoint of com.fennerel.remote.NetworkService), working on the stand-in's state.
package com.fennerel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class AppApi(private val st: State) {
    val router = Router()
    private val data get() = st.data

    init {
        auth(); cms(); subscriptions(); products(); users(); invoices(); payments(); account(); shop(); misc()
    }

    private fun me(req: Request) = st.customerOf(req)

    // ------------------------------------------------------------------ auth

    private fun user(c: JsonObject) = obj(
        "id" to c.str("id"), "publicId" to c.str("publicId"), "role" to (c.str("role") ?: "OWNER"), "tscid" to c.str("tscid"),
        "countryPrefix" to c.str("countryPrefix"), "birthday" to c.str("birthday"),
    )

    /** The login answer: the session cookie (under both names the app reads) and the user. */
    private fun authResponse(s: Session, c: JsonObject, status: String? = null) = obj(
        "status" to status, "name" to s.cookieName, "value" to s.token, "cookieName" to s.cookieName, "cookieValue" to s.token,
        "timeToLiveInSeconds" to s.ttlSeconds, "user" to user(c),
    )

    private fun auth() = with(router) {
        // Number (or personal number / e-mail) and password.
        post("auth/internal") { req ->
            val b = req.jsonObject
            val username = b.str("username") ?: ""
            val c = st.findLogin(username)?.takeIf { st.checkPassword(it, username, b.str("password") ?: "") }
                ?: return@post Response.empty(401)
            c.int("_loginError")?.let { return@post Response.error(it, "Login not allowed") }
            Response.json(authResponse(st.openSession(c.str("id"), "app"), c))
        }
        // Web login: a session cookie is handed out at once; it becomes logged in when the code
        // the login page gave is verified.
        get("auth/ciam/init") { _ ->
            val s = st.openSession(null, "app")
            Response.json(obj("url" to "${st.root}ciam/login?state=${s.token}", "cookieValue" to s.token, "cookieName" to s.cookieName,
                "cookieTimeToLiveInSeconds" to s.ttlSeconds))
        }
        get("auth/ciam/verify/{token}") { req ->
            val (token, customerId) = st.ciamCodes.remove(req.param("token")) ?: return@get Response.error(401, "Unknown or used code")
            val c = st.customer(customerId)!!
            c.int("_loginError")?.let { return@get Response.error(it, "Login not allowed for this customer") }
            val s = st.sessions[token]?.takeIf { !it.ended } ?: return@get Response.error(401, "The login session has ended")
            s.customerId = customerId
            Response.json(authResponse(s, c))
        }
        get("auth/logout") { req ->
            req.cookies.values.mapNotNull { st.sessions[it] }.forEach { it.ended = true }
            Response.empty()
        }
        get("auth/image/background") { _ -> Response.json(obj("url" to data.str("loginBackground"))) }
        // BankID: an order is opened, signed in the BankID app (see Backend.bankIdSign) and
        // collected by polling until it is complete.
        for (path in listOf("auth/bankid", "auth/bankId")) {
            post(path) { req ->
                val b = req.jsonObject
                val ssn = b.str("ssn")?.takeIf { it.isNotBlank() }
                if (ssn != null && !validPersonalNumber(ssn)) return@post Response.error(400, "INVALID_PERSON_NUMBER")
                val order = BankIdOrder(st.newToken(8), st.newToken(16), ssn?.let { State.personalNumber(it) }, "app")
                st.bankIdOrders[order.orderRef] = order
                Response.json(obj("sessionId" to order.orderRef, "autoStartToken" to order.autoStartToken))
            }
            get("$path/{sessionId}") { req ->
                val o = st.bankIdOrders[req.param("sessionId")] ?: return@get Response.error(404, "No such order")
                o.polls++
                when (o.status) {
                    "complete" -> {
                        val c = st.customer(o.customerId)!!
                        c.int("_loginError")?.let { return@get Response.error(it, "Login not allowed") }
                        val s = o.session ?: st.openSession(c.str("id"), "app").also { o.session = it }
                        Response.json(authResponse(s, c))
                    }
                    "cancelled" -> Response.json(obj("status" to "USER_CANCEL"))
                    "failed" -> Response.json(obj("status" to "FAILURE"))
                    else -> Response.json(obj("status" to if (o.status == "signing") "USER_SIGN" else "OUTSTANDING_TRANSACTION"))
                }
            }
        }
    }

    // ------------------------------------------------------------------ cms

    private fun cms() = with(router) {
        get("cms") { _ -> Response.json(data.o("cms")!!.public()) }
        get("cms/translations") { req ->
            val modules = req.query["modules"]?.split(',')?.map { it.trim() }?.toSet() ?: emptySet()
            Response.json(arr(data.objs("translations").filter { it.str("module") in modules }
                .map { obj("key" to it.str("key"), "sv" to it.str("sv"), "en" to it.str("en")) }))
        }
        // Answered without a session, and a logged-in customer's own settings win; a session cookie that has
        // ended or run out is refused with 401, which the app's launcher reads as an expired login.
        get("cms/featuretoggles") { req ->
            req.cookies[st.cookieName]?.let { token -> if (st.sessions[token]?.takeIf { !it.ended && !it.expired } == null) fail(401, "The session has ended") }
            val own = st.session(req)?.let { st.customer(it.customerId) }?.o("featureToggles")
            Response.json(arr(data.objs("featureToggles").map {
                obj("feature" to it.str("feature"), "enabled" to (own?.bool(it.str("feature")!!) ?: it.bool("enabled")))
            }))
        }
        get("notifications") { req -> Response.json(obj("notifications" to arr(me(req).objs("notifications").map { it.public() }))) }
    }

    // ------------------------------------------------------------------ subscriptions

    private val subscriptionFields = listOf(
        "supported", "id", "type", "superType", "parents", "displayName", "customerType", "aliasChosenByUser", "address",
        "commitmentEnd", "cancelNoticePeriod", "active", "immutable", "price", "hasHistory", "limitable", "icon", "appLink",
        "linkGroupKey", "notActiveReason", "tvBoxSupport", "activationLink", "cancellable", "credentials", "mobilenumber",
        "activationDate",
    )

    fun subscriptionJson(c: JsonObject, s: JsonObject): JsonObject {
        val o = JsonObject()
        for (f in subscriptionFields) s.get(f)?.let { o.add(f, it.deepCopy()) }
        o.addProperty("role", st.roleOf(c, s))
        // a member's number that the customer was added to alone is a number of his own to him, with no parent he sees
        if (s.str("superType") != "VAS" && s.str("_owner") != c.str("id") && c.str("id") in (s.a("_users")?.strings() ?: emptyList())) o.remove("parents")
        val below = st.subscriptions.filter { it.a("parents")?.strings()?.contains(s.str("id")) == true && it.bool("_removed") != true }
        below.filter { it.str("superType") != "VAS" && it.str("type") != "WATCH" }.takeIf { it.isNotEmpty() }
            ?.let { o.add("childSubscriptions", arr(it.map { ch -> subscriptionJson(c, ch) })) }
        below.filter { it.str("type") == "WATCH" }.takeIf { it.isNotEmpty() }
            ?.let { o.add("watches", arr(it.map { w -> subscriptionJson(c, w) })) }
        return o
    }

    private fun sub(req: Request, name: String = "id") = st.subscriptionOf(me(req), req.param(name))
    private fun ownSub(req: Request, name: String = "id") = st.ownedSubscriptionOf(me(req), req.param(name))
    private fun isMobile(s: JsonObject) = s.str("superType") == "MOBILE"

    private fun subscriptions() = with(router) {
        get("subscriptions") { req -> val c = me(req); Response.json(arr(st.topLevel(c).map { subscriptionJson(c, it) })) }
        get("subscriptions/{id}") { req -> val c = me(req); Response.json(subscriptionJson(c, st.subscriptionOf(c, req.param("id")))) }
        // Cancelling: the order is registered and shows as ongoing until the notice period ends.
        delete("subscriptions/{id}") { req ->
            val s = ownSub(req)
            if (s.bool("cancellable") != true) return@delete Response.error(409, "The subscription cannot be cancelled here")
            if (s.o("_cancel") != null) return@delete Response.error(409, "A cancellation is already ongoing")
            val notice = s.o("cancelNoticePeriod")
            val units = notice?.int("numberOfUnits")?.toLong() ?: 30L
            val ends = if (notice?.str("unit") == "MONTHS") Dates.now().plusMonths(units) else Dates.now().plusDays(units)
            s.add("_cancel", obj("requested" to Dates.dateTime(Dates.now()), "ends" to Dates.dateTime(ends)))
            Response.empty()
        }
        get("subscriptions/{id}/order") { req ->
            val cancel = sub(req).o("_cancel")
            Response.json(if (cancel == null) obj("status" to "NONE") else obj("status" to "CANCEL_ONGOING"))
        }
        get("subscriptions/{id}/usage") { req ->
            val s = sub(req)
            Response.json(s.o("usage")?.public() ?: obj("currency" to "SEK"))
        }
        get("subscriptions/{id}/charges") { req ->
            Response.json(sub(req).o("usage")?.o("usageInfoPostPaid")?.a("extraCharges") ?: JsonArray())
        }
        get("subscriptions/{id}/loadings") { req -> Response.json(obj("loadings" to (sub(req).a("loadings") ?: JsonArray()))) }
        get("subscriptions/{id}/usage/history/daily") { req ->
            val s = sub(req)
            val from = req.query["from"]?.let { Dates.parseDate(it) } ?: Dates.today().minusDays(30)
            val to = req.query["to"]?.let { Dates.parseDate(it) } ?: Dates.today()
            Response.json(history(s, from, to, monthly = false))
        }
        get("subscriptions/{id}/usage/history/monthly") { req ->
            val s = sub(req)
            Response.json(history(s, Dates.today().withDayOfMonth(1).minusMonths(11), Dates.today(), monthly = true))
        }
        get("subscriptions/{id}/services") { req -> Response.json(sub(req, "id").a("services") ?: JsonArray()) }
        post("subscriptions/{id}/services/{serviceId}") { req -> setService(ownSub(req), req.param("serviceId"), true) }
        delete("subscriptions/{id}/services/{serviceId}") { req -> setService(ownSub(req), req.param("serviceId"), false) }
        get("subscriptions/{id}/sim") { req ->
            val sim = sub(req).o("sim") ?: return@get Response.error(404, "No SIM card for this subscription")
            Response.json(obj("puk" to sim.str("puk"), "locked" to sim.bool("locked"), "simCardType" to sim.str("simCardType"),
                "expireDate" to sim.str("expireDate"), "registered" to (sim.bool("registered") ?: false)))
        }
        // A new physical SIM card is ordered; the old one keeps working until the new one is registered.
        post("subscriptions/{id}/sim") { req ->
            val s = ownSub(req)
            val sim = s.o("sim") ?: return@post Response.error(404, "No SIM card for this subscription")
            sim.list("_orders").add(obj("type" to "SIM", "date" to Dates.dateTime(Dates.now()), "iccid" to iccid()))
            Response.empty()
        }
        put("subscriptions/{id}/sim") { req ->
            val s = sub(req)
            val sim = s.o("sim") ?: return@put Response.error(404, "No SIM card for this subscription")
            val locked = req.jsonObject.bool("locked") ?: return@put Response.error(400, "locked is required")
            sim.addProperty("locked", locked)
            Response.empty()
        }
        // An eSIM profile replaces the SIM card: a new ICCID and activation code.
        post("subscriptions/{id}/esim") { req ->
            val s = ownSub(req)
            val sim = s.o("sim") ?: return@post Response.error(404, "Not a mobile subscription")
            val iccid = iccid()
            val matching = st.newToken(10).uppercase().chunked(5).joinToString("-")
            sim.addProperty("simCardType", "ESIM"); sim.addProperty("iccid", iccid); sim.addProperty("registered", false)
            sim.addProperty("_matchingId", matching)
            Response.json(obj("config" to obj("address" to "smdp.fennerel.example", "iccid" to iccid, "matchingID" to matching,
                "qrCodeURL" to "${st.root}images/esim-$iccid.png")))
        }
        put("subscriptions/{id}/updateAlias") { req ->
            val s = sub(req)
            val alias = req.jsonObject.str("aliasName")?.trim()
            if (alias.isNullOrEmpty()) s.remove("aliasChosenByUser") else s.addProperty("aliasChosenByUser", alias)
            Response.empty()
        }
        get("subscriptions/{id}/tvDetails") { req ->
            Response.json(sub(req).o("tv")?.public() ?: return@get Response.error(404, "Not a TV subscription"))
        }
        get("subscriptions/{id}/settings") { req -> Response.json(sub(req).o("settings")?.public() ?: obj("categories" to JsonArray())) }
        post("subscriptions/{id}/settings") { req ->
            val s = ownSub(req)
            val all = s.o("settings")?.objs("categories")?.flatMap { it.objs("settings") } ?: emptyList()
            val changes = req.jsonObject.objs("settings")
            val unknown = changes.filter { ch -> all.none { it.str("id") == ch.str("id") } }
            if (unknown.isNotEmpty()) return@post Response.error(404, "Unknown setting ${unknown.first().str("id")}")
            changes.forEach { ch -> all.first { it.str("id") == ch.str("id") }.addProperty("active", ch.bool("active") ?: false) }
            Response.empty()
        }
        get("subscriptions/{id}/addons") { req -> Response.json(sub(req).o("addons")?.public() ?: obj("categories" to JsonArray())) }
        post("subscriptions/{id}/addons") { req ->
            val s = ownSub(req)
            val b = req.jsonObject
            val addon = s.o("addons")?.objs("categories")?.flatMap { it.objs("addons") }?.firstOrNull { it.str("id") == b.str("id") }
                ?: return@post Response.error(404, "Unknown add-on ${b.str("id")}")
            val activate = b.bool("active") ?: true
            val op = addon.str("allowedOperation")
            if (activate && op != "ORDER" || !activate && op != "CANCEL") return@post Response.error(409, "Not allowed: $op")
            addon.addProperty("active", activate)
            if (activate) {
                val oneTime = addon.str("priceType") == "ONE_TIME"
                addon.addProperty("allowedOperation", if (oneTime) "NONE" else "CANCEL")
                addon.addProperty("activeToDate", Dates.dateTime(if (oneTime) Dates.now().plusDays(1) else Dates.now().plusMonths(1)))
            } else {
                addon.addProperty("allowedOperation", "ORDER"); addon.remove("activeToDate")
            }
            Response.empty()
        }
        // A new password for the subscription's login (the public wifi one).
        post("subscriptions/{id}/password") { req ->
            val s = ownSub(req)
            val pw = st.newToken(6).take(8).let { it.take(4) + it.drop(4).uppercase() }
            val cred = s.o("credentials") ?: JsonObject().also { s.add("credentials", it) }
            cred.addProperty("password", pw)
            Response.json(obj("password" to pw))
        }
        get("data-distribution/{id}") { req -> Response.json(limits(sub(req))) }
        put("data-distribution/{id}") { req ->
            val s = ownSub(req)
            val list = s.a("limits") ?: return@put Response.error(404, "No data to distribute on this subscription")
            val items = req.jsonObject.objs("distribution")
            val total = s.o("usage")?.objs("usagesForCategory")?.firstOrNull { it.str("category") == "DATA" }?.objs("quotas")
                ?.filter { it.str("sourceType") == "PRICE_PLAN" }?.takeIf { it.isNotEmpty() }?.sumOf { it.dbl("limit") ?: 0.0 }
                ?: Double.MAX_VALUE
            val next = list.objs().associate { it.str("id")!! to (it.dbl("limit") ?: 0.0) }.toMutableMap()
            for (i in items) {
                val id = i.str("id") ?: continue
                if (id !in next) return@put Response.error(404, "$id is not part of this subscription")
                next[id] = i.dbl("limit") ?: 0.0
            }
            if (next.values.sum() > total + 1e-9) return@put Response.error(400, "The limits exceed the data of the subscription")
            list.objs().forEach { it.addProperty("limit", next[it.str("id")]!!.toLong()) }
            Response.json(limits(s))
        }
        get("readonly") { req -> Response.json(obj("members" to arr(me(req).objs("readonly").map { it.public() }))) }
        get("readonly/{tscid}/{subscriptionId}") { req ->
            val m = me(req).objs("readonly").firstOrNull { it.str("tscid") == req.param("tscid") } ?: return@get Response.error(404, "Unknown member")
            Response.json(m.objs("subscriptions").firstOrNull { it.str("id") == req.param("subscriptionId") }?.public()
                ?: return@get Response.error(404, "Unknown subscription"))
        }
        get("disturbances/fixed/{id}") { req -> Response.json(obj("disturbances" to arr(sub(req).objs("disturbances").map { it.public() }))) }
        get("hardware") { req -> Response.json(obj("hardware" to arr(me(req).objs("hardware").map { it.public() }))) }
        get("insurance") { req -> Response.json(obj("insurances" to arr(me(req).objs("insurances").map { it.public() }))) }
    }

    private fun iccid() = "894601" + st.newDigits(14)

    private fun setService(s: JsonObject, serviceId: String, active: Boolean): Response {
        val item = s.objs("services").firstOrNull { i -> i.objs("options").any { it.str("id") == serviceId } }
            ?: return Response.error(404, "Unknown service $serviceId")
        val option = item.objs("options").first { it.str("id") == serviceId }
        if (active && option.bool("possibleToActivate") != true) return Response.error(409, "The service cannot be activated")
        if (!active && item.bool("possibleToInactivate") != true) return Response.error(409, "The service cannot be turned off")
        option.addProperty("active", active)
        if (active) { option.addProperty("activationDate", Dates.date(Dates.today())); option.remove("expireDate") }
        else option.addProperty("expireDate", Dates.date(Dates.today()))
        return Response.empty()
    }

    private fun limits(s: JsonObject): JsonArray {
        val own = s.a("limits") ?: s.a("parents")?.strings()?.mapNotNull { st.subscription(it)?.a("limits") }?.firstOrNull() ?: return JsonArray()
        return arr(own.objs().map {
            val limit = it.dbl("limit") ?: 0.0
            obj("id" to it.str("id"), "limit" to limit.toLong(), "remaining" to (limit - (it.dbl("_used") ?: 0.0)).coerceAtLeast(0.0).toLong())
        })
    }

    /** Usage history: the subscription's daily pattern laid over the calendar, up to today. */
    private fun history(s: JsonObject, from: LocalDate, to: LocalDate, monthly: Boolean): JsonObject {
        val h = s.o("history")
        val pattern = h?.a("dailyMB")?.map { it.asLong } ?: emptyList()
        val oldest = Dates.today().minusDays(h?.long("oldestDays") ?: 0L)
        fun bytes(d: LocalDate) = if (pattern.isEmpty()) 0L else pattern[(d.toEpochDay() % pattern.size).toInt()] * 1_048_576L
        val start = maxOf(from, oldest)
        val end = minOf(to, Dates.today())
        val points = ArrayList<JsonObject>()
        if (pattern.isNotEmpty() && !start.isAfter(end)) {
            if (monthly) {
                var m = start.withDayOfMonth(1)
                while (!m.isAfter(end)) {
                    val last = minOf(m.plusMonths(1).minusDays(1), end)
                    var sum = 0L
                    var d = maxOf(m, oldest)
                    while (!d.isAfter(last)) { sum += bytes(d); d = d.plusDays(1) }
                    points += obj("date" to Dates.dateTime(m.atStartOfDay().atOffset(ZoneOffset.UTC)), "unitsUsed" to sum)
                    m = m.plusMonths(1)
                }
            } else {
                var d = start
                while (!d.isAfter(end)) {
                    points += obj("date" to Dates.dateTime(d.atStartOfDay().atOffset(ZoneOffset.UTC)), "unitsUsed" to bytes(d))
                    d = d.plusDays(1)
                }
            }
        }
        return obj("oldestAvailableDate" to Dates.dateTime(oldest.atStartOfDay().atOffset(ZoneOffset.UTC)), "usages" to arr(points))
    }

    // ------------------------------------------------------------------ products (extra data, free top-up)

    private fun extraSurfJson(p: JsonObject) = p.public().also {
        it.addProperty("expireDate", Dates.dateTime(Dates.now().plusDays(p.long("_days") ?: 30)))
    }

    private fun products() = with(router) {
        get("products/topups") { req ->
            val c = me(req)
            val type = req.query["msisdn"]?.let { st.subscriptionOf(c, it).str("type") }
            Response.json(arr(data.objs("extraSurf").filter { type == null || type in (it.a("_types")?.strings() ?: emptyList()) }.map { extraSurfJson(it) }))
        }
        put("products/topup") { req ->
            val c = me(req)
            val b = req.jsonObject
            val s = st.subscriptionOf(c, b.str("msisdn") ?: return@put Response.error(400, "msisdn is required"))
            val p = data.objs("extraSurf").firstOrNull { it.str("id") == b.str("id") } ?: return@put Response.error(404, "Unknown product ${b.str("id")}")
            if (s.str("type") !in (p.a("_types")?.strings() ?: emptyList())) return@put Response.error(409, "The product does not fit this subscription")
            st.addData(s, p.str("name")!!, p.dbl("_gb") ?: 0.0, p.long("_days") ?: 30, unlimited = p.bool("unlimited") == true)
            // The fee goes on the next invoice as an extra charge.
            s.o("usage")?.o("usageInfoPostPaid")?.let { post ->
                val charges = post.list("extraCharges")
                val charge = charges.objs().firstOrNull() ?: obj("amountOfMoney" to 0.0, "balanceDetailRows" to JsonArray()).also { charges.add(it) }
                val fee = p.dbl("activationFee") ?: 0.0
                charge.list("balanceDetailRows").add(obj("amount" to fee, "description" to p.str("name")))
                charge.addProperty("amountOfMoney", (charge.dbl("amountOfMoney") ?: 0.0) + fee)
            }
            Response.empty()
        }
        get("products/topups/free") { req ->
            val c = me(req)
            // once claimed, the offer is no longer made
            if (c.bool("freeTopUpConsumed") == true) return@get Response.error(404, "No free top-up to offer")
            val f = data.o("freeTopUp")!!
            val types = f.a("_types")?.strings() ?: emptyList()
            val subs = st.visible(c).filter { it.str("type") in types && st.roleOf(c, it) == "OWNER" && it.bool("active") == true }
            Response.json(f.public().also {
                it.add("subscriptions", arr(subs.map { s -> obj("msisdn" to s.str("id"), "alias" to (s.str("aliasChosenByUser") ?: s.str("displayName"))) }))
                it.addProperty("isConsumed", c.bool("freeTopUpConsumed") ?: false)
            })
        }
        post("products/topups/free") { req ->
            val c = me(req)
            val b = req.jsonObject
            val f = data.o("freeTopUp")!!
            if (b.str("id") != f.str("id")) return@post Response.error(404, "Unknown free top-up ${b.str("id")}")
            if (c.bool("freeTopUpConsumed") == true) return@post Response.error(409, "The free top-up has already been used")
            val s = st.ownedSubscriptionOf(c, b.str("msisdn") ?: return@post Response.error(400, "msisdn is required"))
            if (s.str("type") !in (f.a("_types")?.strings() ?: emptyList())) return@post Response.error(409, "Not a mobile subscription")
            st.addData(s, f.str("header") ?: "Gratis surf", f.dbl("_gb") ?: 1.0, f.long("_days") ?: 14)
            c.addProperty("freeTopUpConsumed", true)
            Response.empty()
        }
    }

    // ------------------------------------------------------------------ users (add another number by SMS code)

    private fun users() = with(router) {
        post("users/msisdn") { req ->
            val c = me(req)
            val n = State.msisdn(req.jsonObject.str("identifier"))
            val s = st.subscriptions.firstOrNull { State.msisdn(it.str("id")) == n && it.str("superType") == "MOBILE" }
                ?: return@post Response.error(400, "No mobile number of ours")
            if (s in st.visible(c)) return@post Response.error(409, "The number is already added")
            val len = data.o("addNumber")?.int("codeLength") ?: 6
            val code = st.newDigits(len)
            st.addNumberCodes[n] = c.str("id")!! to code
            st.sms += SmsMessage(n, "Din kod för att lägga till numret i appen är $code")
            Response.json(obj("codeLength" to len))
        }
        put("users/msisdn/{msisdn}/{code}") { req ->
            val c = me(req)
            val n = State.msisdn(req.param("msisdn"))
            val pending = st.addNumberCodes[n]
            if (pending == null || pending.first != c.str("id")) return@put Response.error(404, "No code was sent to this number")
            if (pending.second != req.param("code")) return@put Response.error(400, "Wrong code")
            st.addNumberCodes.remove(n)
            val s = st.subscriptions.first { State.msisdn(it.str("id")) == n }
            s.list("_users").add(c.str("id"))
            Response.empty()
        }
        delete("users/{msisdn}") { req ->
            val c = me(req)
            val n = State.msisdn(req.param("msisdn"))
            val s = st.subscriptions.firstOrNull { State.msisdn(it.str("id")) == n && c.str("id") in (it.a("_users")?.strings() ?: emptyList()) }
                ?: return@delete Response.error(404, "The number is not added")
            s.list("_users").remove(json(c.str("id")))
            Response.empty()
        }
    }

    // ------------------------------------------------------------------ invoices

    private fun invoiceJson(inv: JsonObject): JsonObject = inv.public().also { o ->
        if (inv.str("status") == "NOT_DONE" && inv.bool("invoiceTypeIsCredit") != true) {
            when {
                inv.str("method")?.startsWith("AUTOGIRO") == true -> o.addProperty("notRespitableReason", "DIRECT_DEBIT")
                inv.str("paymentStatus") in listOf("DUE_DATE_DEFFERED", "INSTALLMENT_PLAN") -> o.addProperty("notRespitableReason", "UNKNOWN")
            }
        }
    }

    private fun settingJson(a: JsonObject): JsonObject = a.public()

    private fun invoices() = with(router) {
        get("invoices") { req ->
            Response.json(arr(st.invoices(me(req)).sortedByDescending { it.str("issuedDate") }.map { invoiceJson(it) }))
        }
        get("invoices/closed") { req -> Response.json(arr(st.accounts(me(req)).filter { it.bool("_closed") == true }.map { settingJson(it) })) }
        put("invoices/closed/{id}/reopen") { req ->
            val a = st.accounts(me(req)).firstOrNull { it.str("id") == req.param("id") && it.bool("_closed") == true }
                ?: return@put Response.error(404, "No closed invoice account ${req.param("id")}")
            a.addProperty("_closed", false)
            Response.empty()
        }
        get("invoices/settings") { req ->
            Response.json(obj("settings" to arr(st.openAccounts(me(req)).map { settingJson(it) }),
                "banks" to arr(data.objs("banks").map { it.public() }), "paymentMethods" to arr(data.objs("paymentMethods").map { it.public() })))
        }
        put("invoices/settings/{id}") { req ->
            val a = st.openAccounts(me(req)).firstOrNull { it.str("id") == req.param("id") } ?: return@put Response.error(404, "Unknown invoice account")
            val b = req.jsonObject
            b.str("paymentMethod")?.let { m ->
                if (m !in (a.a("available")?.strings() ?: emptyList())) return@put Response.error(409, "Payment method $m is not available")
                if (m.startsWith("AUTOGIRO") && b.str("bankId") == null && a.str("_bankId") == null) return@put Response.error(400, "Autogiro needs a bank")
                if (m == "AUTOGIRO_SMS" && b.str("msisdn") == null) return@put Response.error(400, "SMS invoices need a mobile number")
                a.addProperty("paymentMethod", m)
                a.add("paymentMethodWithCost", data.objs("paymentMethods").firstOrNull { it.str("method") == m }?.deepCopy() ?: obj("method" to m, "cost" to 0.0))
                // New invoices are sent by the new method.
                a.objs("_invoices").filter { it.str("status") == "NOT_DONE" }.forEach { it.addProperty("method", m) }
            }
            b.str("bankId")?.let { a.addProperty("_bankId", it) }
            b.str("msisdn")?.let { a.addProperty("_smsNumber", State.msisdn(it)) }
            b.o("address")?.let { ad ->
                val text = ad.str("address") ?: listOfNotNull(
                    ad.str("careOf")?.let { "c/o $it" }, listOfNotNull(ad.str("street"), ad.str("streetNr")).joinToString(" "),
                    ad.str("entrance"), ad.str("floor")?.let { "vån $it" }, listOfNotNull(ad.str("zip"), ad.str("city")).joinToString(" "), ad.str("country"),
                ).filter { it.isNotBlank() }.joinToString(", ")
                a.addProperty("address", text)
            }
            Response.empty()
        }
        // The chosen account takes over the subscriptions and invoices of the others that can be merged.
        put("invoices/{id}/merge") { req ->
            val c = me(req)
            val target = st.openAccounts(c).firstOrNull { it.str("id") == req.param("id") } ?: return@put Response.error(404, "Unknown invoice account")
            if (target.bool("isMergable") != true) return@put Response.error(409, "The account cannot be merged")
            val others = st.openAccounts(c).filter { it !== target && it.bool("isMergable") == true }
            if (others.isEmpty()) return@put Response.error(409, "Nothing to merge")
            val list = c.list("invoiceAccounts")
            for (o in others) {
                o.a("subscriptions")?.forEach { target.list("subscriptions").add(it) }
                o.a("_invoices")?.forEach { target.list("_invoices").add(it) }
                list.remove(o)
            }
            Response.empty()
        }
        get("invoices/{id}/diff") { req ->
            val c = me(req)
            val inv = st.invoiceOf(c, req.param("id"))
            val prev = st.accountOfInvoice(c, inv).objs("_invoices")
                .filter { it.bool("invoiceTypeIsCredit") != true && (it.str("issuedDate") ?: "") < (inv.str("issuedDate") ?: "") }
                .maxByOrNull { it.str("issuedDate") ?: "" }
            Response.text(diffText(inv, prev))
        }
        get("invoices/{id}/pdf") { req ->
            val c = me(req)
            val inv = st.invoiceOf(c, req.param("id"))
            val a = st.accountOfInvoice(c, inv)
            Response.bytes(Pdf.document("Faktura ${inv.str("id")}", listOf(
                "${c.str("firstName")} ${c.str("lastName")}", a.str("address") ?: "",
                "Kundnummer: ${c.str("id")}   Fakturakonto: ${a.str("id")}",
                "Fakturadatum: ${inv.str("issuedDate")}", "Förfallodatum: ${inv.str("dueDate")}",
                "OCR: ${inv.str("ocr")}", "Att betala: %.2f kr".format(inv.dbl("toPayAmount") ?: 0.0),
                "Fakturerat belopp: %.2f kr".format(inv.dbl("invoicedAmount") ?: 0.0),
                "Status: ${inv.str("paymentStatus")}", "Abonnemang: ${a.a("subscriptions")?.strings()?.joinToString(", ")}",
            )), "application/pdf")
        }
        post("invoices/{id}/respite") { req ->
            val c = me(req)
            val inv = st.invoiceOf(c, req.param("id"))
            if (inv.str("status") != "NOT_DONE" || inv.bool("invoiceTypeIsCredit") == true) return@post Response.error(409, "The invoice has nothing to pay")
            invoiceJson(inv).str("notRespitableReason")?.let { return@post Response.error(409, it) }
            val days = data.long("respiteDays") ?: 14
            inv.addProperty("dueDate", Dates.date(Dates.parseDate(inv.str("dueDate")!!).plusDays(days)))
            inv.addProperty("paymentStatus", "DUE_DATE_DEFFERED")
            Response.empty()
        }
        get("invoices/accounts/{accountid}/installment") { req ->
            val a = st.openAccounts(me(req)).firstOrNull { it.str("id") == req.param("accountid") } ?: return@get Response.error(404, "Unknown invoice account")
            Response.json(arr(installable(a).map { invoiceJson(it) }))
        }
        post("invoices/accounts/{accountId}/installment") { req ->
            val a = st.openAccounts(me(req)).firstOrNull { it.str("id") == req.param("accountId") } ?: return@post Response.error(404, "Unknown invoice account")
            val b = req.jsonObject
            val ids = b.a("invoiceIds")?.strings() ?: emptyList()
            val months = b.int("month") ?: 0
            val open = installable(a)
            if (ids.isEmpty() || ids.any { id -> open.none { it.str("id") == id } }) return@post Response.error(400, "Only unpaid invoices on the account can be split")
            if (months !in 2..12) return@post Response.error(400, "2 to 12 months")
            open.filter { it.str("id") in ids }.forEach {
                it.addProperty("paymentStatus", "INSTALLMENT_PLAN")
                it.add("_installment", obj("months" to months, "slip" to (b.bool("slip") ?: false), "monthly" to (it.dbl("toPayAmount") ?: 0.0) / months))
            }
            Response.empty()
        }
        get("finance/invoices") { req -> Response.json(me(req).o("financeInvoices")?.public() ?: obj("isFinanceCustomer" to false, "invoices" to JsonArray())) }
        get("finance/invoices/{invoiceNumber}/{claimCode}") { req ->
            val c = me(req)
            val inv = c.o("financeInvoices")?.objs("invoices")?.firstOrNull { it.str("invoiceNumber") == req.param("invoiceNumber") }
                ?: return@get Response.error(404, "Unknown invoice")
            if (inv.int("claimCode").toString() != req.param("claimCode")) return@get Response.error(404, "Unknown invoice")
            Response.bytes(Pdf.document("Faktura ${inv.str("invoiceNumber")}", listOf(
                "${c.str("firstName")} ${c.str("lastName")}", "${c.str("street")}, ${c.str("zip")} ${c.str("city")}",
                "Typ: ${inv.str("type")}", "Fakturadatum: ${inv.str("invoiceDate")}", "Förfallodatum: ${inv.str("dueDate")}",
                "OCR: ${inv.str("ocr")}", "Bankgiro: ${inv.str("bankgiro")}", "Belopp: %.2f kr".format(inv.dbl("invoiceAmount") ?: 0.0),
                "Status: ${inv.str("financeStatus")}",
            )), "application/pdf")
        }
        post("address/search") { req ->
            me(req)
            val q = req.jsonObject.str("text")?.trim()?.lowercase() ?: ""
            val hits = data.a("addresses")!!.strings().withIndex().filter { q.isNotEmpty() && it.value.lowercase().contains(q) }
            Response.json(obj("results" to arr(hits.map { obj("id" to "ADDR-${it.index + 1}", "address" to it.value) })))
        }
    }

    private fun installable(a: JsonObject) = a.objs("_invoices").filter {
        it.str("status") == "NOT_DONE" && it.bool("invoiceTypeIsCredit") != true && it.str("paymentStatus") != "INSTALLMENT_PLAN" &&
            it.str("method")?.startsWith("AUTOGIRO") != true
    }

    /** Amounts as the Swedish server writes them (decimal comma). */
    private val SV = java.util.Locale.forLanguageTag("sv-SE")

    private fun diffText(inv: JsonObject, prev: JsonObject?): String {
        val now = inv.dbl("invoicedAmount") ?: 0.0
        if (prev == null) return "Det finns ingen tidigare faktura att jämföra med."
        val before = prev.dbl("invoicedAmount") ?: 0.0
        val d = now - before
        return when {
            kotlin.math.abs(d) < 0.005 -> "Din senaste faktura är samma som tidigare faktura."
            d > 0 -> "Din senaste faktura är %.2f kr högre än fakturan från %s (%.2f kr).\nSkillnaden beror på tillägg och avgifter under perioden.".format(SV, d, prev.str("issuedDate"), before)
            else -> "Din senaste faktura är %.2f kr lägre än fakturan från %s (%.2f kr).".format(SV, -d, prev.str("issuedDate"), before)
        }
    }

    // ------------------------------------------------------------------ payments

    private fun payable(c: JsonObject, ocr: String?, amount: Double?): JsonObject {
        val inv = st.invoices(c).firstOrNull { it.str("ocr") == ocr } ?: fail(404, "No invoice with OCR $ocr")
        if (inv.bool("isPayable") != true || (inv.dbl("toPayAmount") ?: 0.0) <= 0.0) fail(409, "The invoice has nothing to pay")
        if (amount == null || amount <= 0.0) fail(400, "amount must be positive")
        return inv
    }

    private fun payments() = with(router) {
        post("payments/swish") { req ->
            val c = me(req)
            val b = req.jsonObject
            val inv = payable(c, b.str("ocr"), b.dbl("amount"))
            val payer = State.msisdn(b.str("payer"))
            if (!validMsisdn(payer)) return@post Response.error(400, "The payer's number is not a Swedish mobile number")
            val id = "SW" + st.newToken(8).uppercase()
            st.swishPayments[id] = obj("id" to id, "customer" to c.str("id"), "ocr" to inv.str("ocr"), "amount" to b.dbl("amount"),
                "payer" to payer, "status" to "OUTSTANDING_TRANSACTION")
            Response.json(obj("id" to id))
        }
        get("payments/swish/{paymentID}") { req ->
            val c = me(req)
            val p = st.swishPayments[req.param("paymentID")]?.takeIf { it.str("customer") == c.str("id") } ?: return@get Response.error(404, "Unknown payment")
            Response.json(obj("status" to p.str("status")))
        }
        post("payments/tink") { req ->
            val c = me(req)
            val b = req.jsonObject
            val inv = payable(c, b.str("ocr"), b.dbl("amount"))
            val id = "TK" + st.newToken(8).uppercase()
            st.tinkPayments[id] = obj("id" to id, "customer" to c.str("id"), "ocr" to inv.str("ocr"), "amount" to b.dbl("amount"), "status" to "OUTSTANDING_TRANSACTION")
            Response.json(obj("transactionId" to id, "redirectUrl" to "${st.root}tink/pay/$id"))
        }
        get("payments/tink/{paymentID}") { req ->
            val c = me(req)
            val p = st.tinkPayments[req.param("paymentID")]?.takeIf { it.str("customer") == c.str("id") } ?: return@get Response.error(404, "Unknown payment")
            Response.json(obj("status" to p.str("status")))
        }
        get("repayments/charities") { req -> me(req); Response.json(arr(data.objs("charities").map { it.public() })) }
        get("repayments/banks") { req -> me(req); Response.json(arr(data.objs("banks").map { it.public() })) }
        // A credit (money the customer has to get back) is paid out to a bank account or given to a charity.
        post("repayments") { req ->
            val c = me(req)
            val b = req.jsonObject
            val bank = b.o("bankAccount")
            val charity = b.str("charityOrganizationName")
            if (bank == null && charity == null) return@post Response.error(400, "A bank account or a charity is required")
            if (charity != null && data.objs("charities").none { it.str("name") == charity }) return@post Response.error(404, "Unknown charity")
            if (bank != null && !(bank.str("clearingNumber") ?: "").matches(Regex("\\d{4,5}")) ) return@post Response.error(400, "Invalid clearing number")
            val credits = st.invoices(c).filter { it.bool("invoiceTypeIsCredit") == true && it.str("paymentStatus") == "CREDIT_INVOICE_UNPAID" }
            if (credits.isEmpty()) return@post Response.error(409, "There is nothing to pay back")
            credits.forEach {
                it.addProperty("paymentStatus", "CREDIT_INVOICE_PAID"); it.addProperty("status", "DONE"); it.addProperty("toPayAmount", 0.0)
                it.add("_repayment", obj("to" to (charity ?: "${bank!!.str("clearingNumber")}-${bank.str("accountNumber")}"), "date" to Dates.date(Dates.today())))
            }
            if (bank?.bool("saveBankAccount") == true) c.add("_bankAccount", bank.deepCopy())
            b.o("contactInfo")?.str("email")?.let { c.addProperty("_repaymentEmail", it) }
            Response.empty()
        }
    }

    // ------------------------------------------------------------------ account

    private fun account() = with(router) {
        get("account/contact") { req ->
            val c = me(req)
            Response.json(obj("name" to "${c.str("firstName")} ${c.str("lastName")}", "email" to c.str("email"), "phone" to c.str("phone"),
                "customerId" to c.str("id"), "firstName" to c.str("firstName"), "lastName" to c.str("lastName"), "street" to c.str("street"),
                "city" to c.str("city"), "zip" to c.str("zip")))
        }
        put("account/contact") { req ->
            val c = me(req)
            val b = req.jsonObject
            b.str("email")?.let { if (!validEmail(it)) return@put Response.error(400, "Invalid e-mail"); c.addProperty("email", it) }
            b.str("msisdn")?.let { val n = State.msisdn(it); if (!validMsisdn(n)) return@put Response.error(400, "Invalid mobile number"); c.addProperty("phone", n) }
            Response.empty()
        }
        get("account/gdpr/consents") { req -> Response.json(me(req).o("consents")?.public() ?: obj("categories" to JsonArray())) }
        put("account/gdpr/consents") { req ->
            val c = me(req)
            val all = c.o("consents")?.objs("categories")?.flatMap { it.objs("consents") } ?: emptyList()
            for (ch in req.jsonObject.objs("consents")) {
                val consent = all.firstOrNull { it.str("id") == ch.str("id") } ?: return@put Response.error(404, "Unknown consent ${ch.str("id")}")
                consent.addProperty("approved", ch.bool("approved") ?: false)
                consent.addProperty("needsReminder", false)
            }
            Response.empty()
        }
    }

    // ------------------------------------------------------------------ shop, benefits, campaigns

    private fun storeProduct(offeringId: String?, productId: String?): JsonObject {
        val off = data.o("storeOfferings")?.o(offeringId ?: "") ?: fail(404, "Unknown offering $offeringId")
        return off.objs("groups").flatMap { it.objs("products") }.firstOrNull { it.str("id") == productId } ?: fail(404, "Unknown product $productId")
    }

    private fun shop() = with(router) {
        get("store/offering/{id}") { req -> me(req); Response.json(data.o("storeOfferings")?.o(req.param("id"))?.public() ?: return@get Response.error(404, "Unknown offering")) }
        get("store/offering/tv/{offeringId}") { req -> me(req); Response.json(data.o("tvOfferings")?.o(req.param("offeringId"))?.public() ?: return@get Response.error(404, "Unknown offering")) }
        post("store/checkout") { req ->
            me(req)
            val b = req.jsonObject
            val price = storeProduct(b.str("offeringId"), b.str("productId")).o("price")!!
            Response.json(obj("minimalTotalCost" to (price.dbl("minimumTotalCost") ?: minimumCost(price, null))))
        }
        // A VAS order: the service is added as a subscription of its own under the chosen number.
        post("store/order") { req ->
            val c = me(req)
            val b = req.jsonObject
            val p = storeProduct(b.str("offeringId"), b.str("productId"))
            val parent = st.subscriptionOf(c, b.str("msisdn") ?: return@post Response.error(400, "msisdn is required"))
            // the app's codes for a rejected order: 499 the e-mail address, 489 a service the number already has
            if (!validEmail(b.str("email") ?: "")) return@post Response.error(499, "Invalid e-mail")
            if (st.subscriptions.any { it.str("_product") == p.str("id") && it.a("parents")?.strings()?.contains(parent.str("id")) == true && it.bool("_removed") != true })
                return@post Response.error(489, "Already ordered")
            val orderId = "ORD-" + st.newDigits(8)
            val id = "VAS-" + st.newDigits(7)
            st.data.list("subscriptions").add(obj("id" to id, "_owner" to c.str("id"), "_product" to p.str("id"), "parents" to listOf(parent.str("id")),
                "supported" to true, "type" to (p.str("_subscriptionType") ?: "OTHER"), "superType" to "VAS", "displayName" to p.str("title"),
                "customerType" to c.str("customerType"), "active" to true, "cancellable" to true, "linkGroupKey" to p.str("_linkGroupKey"),
                "price" to obj("value" to (p.o("price")?.o("monthly")?.dbl("discounted") ?: p.o("price")?.o("monthly")?.dbl("regular") ?: 0.0)),
                "activationDate" to Dates.dateTime(Dates.now())))
            st.storeOrders += obj("id" to orderId, "customer" to c.str("id"), "product" to p.str("id"), "email" to b.str("email"), "subscription" to id)
            Response.json(obj("id" to orderId))
        }
        post("store/order/tv") { req ->
            val c = me(req)
            val b = req.jsonObject
            val pkg = data.o("tvOfferings")?.o(b.str("offeringId") ?: "")?.takeIf { it.str("productId") == b.str("productId") }
                ?: return@post Response.error(404, "Unknown TV package")
            val tvSub = pkg.str("affects")?.let { a -> st.visible(c).firstOrNull { it.str("id") == a } }
                ?: st.visible(c).firstOrNull { it.str("type") == "TV" } ?: return@post Response.error(409, "No TV subscription to add the package to")
            val packages = (tvSub.o("tv") ?: JsonObject().also { tvSub.add("tv", it) }).list("packages")
            if (packages.objs().any { it.str("name") == pkg.str("title") }) return@post Response.error(409, "The package is already ordered")
            val months = pkg.o("commitmentTime")?.int("length")?.toLong()
            packages.add(obj("name" to pkg.str("title"), "commitmentEnd" to months?.let { Dates.dateTime(Dates.now().plusMonths(it)) },
                "cancelNoticePeriod" to obj("numberOfUnits" to 1, "unit" to "MONTHS", "text" to "1 månad"),
                "price" to obj("value" to (pkg.o("price")?.o("monthly")?.dbl("regular") ?: 0.0))))
            st.storeOrders += obj("id" to "ORD-" + st.newDigits(8), "customer" to c.str("id"), "product" to pkg.str("productId"), "email" to b.str("email"))
            Response.empty()
        }
        get("goodies") { req -> Response.json(me(req).o("goodies")?.public() ?: obj("goodies" to JsonArray())) }
        put("goodies") { req ->
            val c = me(req)
            val b = req.jsonObject
            val g = c.o("goodies") ?: return@put Response.error(404, "No benefits")
            val level = listOf("goodies" to "changeDate", "goodiesLevelTwo" to "changeDateLevelTwo")
                .firstOrNull { (k, _) -> g.objs(k).any { it.str("id") == b.str("id") && it.str("name") == b.str("name") } }
                ?: return@put Response.error(404, "Unknown benefit")
            g.str(level.second)?.let { if (Dates.parseDateTime(it).isAfter(Dates.now())) return@put Response.error(409, "The benefit can be changed after $it") }
            if (g.str("ineligibilityCause") != null) return@put Response.error(409, g.str("ineligibilityCause")!!)
            val goodie = g.objs(level.first).first { it.str("id") == b.str("id") }
            if (goodie.str("allowedOperation") != "ORDER") return@put Response.error(409, "The benefit cannot be ordered")
            g.objs(level.first).forEach { it.addProperty("allowedOperation", "NONE"); it.addProperty("active", false); it.remove("activeSubscriptionId") }
            goodie.addProperty("active", true); goodie.addProperty("activatedBySelf", true)
            goodie.addProperty("activeSubscriptionId", goodie.str("subscriptionId") ?: st.topLevel(c).firstOrNull()?.str("id"))
            goodie.addProperty("activeFor", c.str("firstName"))
            g.addProperty(level.second, Dates.dateTime(Dates.now().plusDays(30)))
            Response.empty()
        }
        get("campaigns") { _ -> Response.json(arr(data.objs("campaigns").map { it.public() })) }
        get("campaigns/{type}") { req -> Response.json(data.objs("campaigns").firstOrNull { it.str("type") == req.param("type") }?.public() ?: return@get Response.error(404, "Unknown campaign")) }
        get("recommendations") { req -> Response.json(arr(me(req).objs("recommendations").map { it.public() })) }
        get("retailers") { _ -> Response.json(obj("retailers" to arr(data.objs("retailers").map { it.public() }))) }
        post("buyback/valuation") { req ->
            me(req)
            val imei = req.jsonObject.str("imei")?.filter { it.isDigit() } ?: ""
            if (imei.length != 15 || !luhn(imei)) return@post Response.error(497, "Invalid IMEI")
            val model = data.objs("buyback").firstOrNull { imei.startsWith(it.str("tac")!!) } ?: return@post Response.empty(204)
            Response.json(obj("price" to model.dbl("price"), "model" to model.str("model")))
        }
    }

    private fun minimumCost(price: JsonObject, months: Int?): Double {
        val m = price.o("monthly")
        val n = (months ?: 1).coerceAtLeast(1)
        val discountMonths = (m?.int("discountTime") ?: 0).coerceAtMost(n)
        return (price.o("oneTime")?.dbl("discounted") ?: price.o("oneTime")?.dbl("regular") ?: 0.0) +
            discountMonths * (m?.dbl("discounted") ?: m?.dbl("regular") ?: 0.0) + (n - discountMonths) * (m?.dbl("regular") ?: 0.0)
    }

    // ------------------------------------------------------------------ links, validation, games, logs

    private fun misc() = with(router) {
        get("linkgroups/{key}") { req -> Response.json(data.o("linkGroups")?.o(req.param("key"))?.public() ?: return@get Response.error(404, "Unknown link group")) }
        get("links/{key}") { req ->
            val l = data.o("links")?.o(req.param("key")) ?: return@get Response.error(404, "Unknown link")
            val sid = req.query["subscriptionId"]
            // a read-only family member's subscription counts as well as the customer's own
            if (sid != null && me(req).objs("readonly").none { m -> m.objs("subscriptions").any { it.str("id") == sid } }) st.subscriptionOf(me(req), sid)
            // a link that asks for a fresh BankID login (relogin) no longer does for a session BankID opened in the last 5 minutes
            val fresh = req.cookies.values.mapNotNull { st.sessions[it] }.any { s ->
                !s.ended && s.created.isAfter(Dates.now().minusMinutes(5)) && st.bankIdOrders.values.any { it.session === s } }
            // a link given as a path is a page this stand-in serves; it names the session the page is shown to
            val url = l.str("url")!!.let { if (it.startsWith("/")) st.root + it.drop(1) + "?session=" + (st.session(req)?.token ?: "") else it }
            Response.json(obj("url" to (url + (sid?.let { (if ('?' in url) "&" else "?") + "subscriptionId=$it" } ?: "")), "relogin" to l.str("relogin")?.takeUnless { fresh }))
        }
        post("validation") { req ->
            val b = req.jsonObject
            val v = b.str("value") ?: ""
            val ok = when (b.str("type")) {
                "MSISDN" -> validMsisdn(State.msisdn(v))
                "PREPAID_MSISDN" -> validMsisdn(State.msisdn(v)) &&
                    st.subscriptions.any { State.msisdn(it.str("id")) == State.msisdn(v) && it.str("type") == "MOBILE_VOICE_PREPAID" && it.bool("active") == true }
                "EMAIL" -> validEmail(v)
                "BANK_CLEARING" -> v.matches(Regex("\\d{4}(-?\\d)?"))
                "BANK_ACCOUNT" -> v.filter { it.isDigit() }.length in 6..12 && v.all { it.isDigit() || it == ' ' || it == '-' }
                else -> return@post Response.error(400, "Unknown validation type ${b.str("type")}")
            }
            if (ok) Response.empty() else Response.error(400, "Invalid ${b.str("type")}")
        }
        get("disturbances/mobile") { req ->
            val lat = req.query["latitude"]?.replace(',', '.')?.toDoubleOrNull() ?: return@get Response.error(400, "latitude is required")
            val lon = req.query["longitude"]?.replace(',', '.')?.toDoubleOrNull() ?: return@get Response.error(400, "longitude is required")
            Response.json(obj("disturbances" to arr(data.objs("mobileDisturbances")
                .filter { distanceKm(lat, lon, it.dbl("latitude")!!, it.dbl("longitude")!!) <= (it.dbl("radiusKm") ?: 10.0) }
                .map { obj("startTime" to it.str("startTime"), "expectedEndTime" to it.str("expectedEndTime"), "description" to it.str("description"), "technology" to it.str("technology")) })))
        }
        get("games/allsvenskan/leaderboard") { req -> me(req); Response.json(leaderboard(null)) }
        post("games/allsvenskan/leaderboard") { req ->
            val c = me(req)
            val b = req.jsonObject
            val nick = b.str("nick")?.trim()?.uppercase()?.take(3) ?: return@post Response.error(400, "nick is required")
            val score = b.int("score") ?: return@post Response.error(400, "score is required")
            val entry = obj("nick" to nick, "score" to score, "_customer" to c.str("id"), "_at" to Dates.dateTime(Dates.now()))
            data.list("leaderboard").add(entry)
            Response.json(leaderboard(entry))
        }
        post("games/allsvenskan/contest") { req ->
            val c = me(req)
            val b = req.jsonObject
            if (b.str("name").isNullOrBlank() || b.str("user_motivation").isNullOrBlank()) return@post Response.error(400, "name and motivation are required")
            if (!validMsisdn(State.msisdn(b.str("phonenumber")))) return@post Response.error(400, "Invalid phone number")
            if (st.contestEntries.any { it.str("customer") == c.str("id") }) return@post Response.error(409, "Already entered")
            st.contestEntries += b.deepCopy().also { it.addProperty("customer", c.str("id")) }
            Response.empty()
        }
        post("log/message") { req -> st.logs += req.jsonObject; Response.empty() }
        get("ping") { _ -> Response.text("pong") }
    }

    private fun leaderboard(mine: JsonObject?): JsonObject {
        val sorted = data.objs("leaderboard").sortedByDescending { it.int("score") }
        val top = sorted.take(10).toMutableList()
        if (mine != null && mine !in top) top += mine
        return obj("scores" to arr(top.map { obj("nick" to it.str("nick"), "score" to it.int("score"), "highlight" to (it === mine)) }))
    }

    companion object {
        fun validMsisdn(n: String) = n.matches(Regex("467\\d{8}"))
        fun validEmail(s: String) = s.matches(Regex("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"))

        fun validPersonalNumber(s: String): Boolean {
            val d = State.personalNumber(s)
            if (d.length != 12) return false
            return luhn(d.drop(2))
        }

        fun luhn(d: String): Boolean = d.reversed().mapIndexed { i, ch ->
            val v = (ch - '0') * (if (i % 2 == 1) 2 else 1); if (v > 9) v - 9 else v
        }.sum() % 10 == 0

        fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val r = 6371.0
            val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * r * asin(sqrt(a))
        }
    }
}
