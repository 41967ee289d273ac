// Backend stand-in: the top-up service the refill SDK calls (Cms/, Pms/, Refill/ and its payment page), on the stand-in's state.
package com.fennerel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8

/**
 * Paths are those below the SDK's base URLs: "Cms/api/v1/texts", "Pms/api/{company}/v1/catalogs",
 * "Refill/api/{company}/orders", ... and "webapps/payment-portal" for the payment page.
 * Every answer is the SDK's envelope {message, developerMessage, data}.
 */
internal class RefillApi(private val st: State) {
    val router = Router()
    private val refill get() = st.data.o("refill")!!

    init {
        content(); catalogs(); orders(); accounts(); phones(); autoTopUps(); cards(); portal()
    }

    private fun ok(data: Any?) = Response.json(obj("data" to json(data)))
    private fun customers() = refill.objs("customers")

    /** The customer the session-token header names; 401 without one. */
    private fun me(req: Request): JsonObject {
        val token = req.header("x-obrotra-sessiontoken")?.takeIf { it.isNotBlank() } ?: fail(401, "Session token missing")
        val id = st.refillSessions[token] ?: fail(401, "Session expired")
        return customers().firstOrNull { it.str("id") == id } ?: fail(401, "Session expired")
    }

    private fun meOrNull(req: Request): JsonObject? =
        req.header("x-obrotra-sessiontoken")?.let { st.refillSessions[it] }?.let { id -> customers().firstOrNull { it.str("id") == id } }

    private fun products(): List<JsonObject> {
        fun walk(g: JsonObject): List<JsonObject> = g.objs("products") + g.objs("groups").flatMap { walk(it) }
        return refill.objs("catalogs").flatMap { walk(it) }
    }

    /** The app-side subscription of a phone number, when the operator knows it. */
    private fun appSubscription(phone: String?) = st.subscriptions.firstOrNull { State.msisdn(it.str("id")) == State.msisdn(phone) && it.str("superType") == "MOBILE" }

    // ------------------------------------------------------------------ content and catalogs

    private fun content() = with(router) {
        get("Cms/api/v1/texts") { req -> ok(filterTags(refill.objs("texts"), req).map { t -> t.public().also { if (!it.has("tags")) it.add("tags", JsonArray()) } }) }
        get("Cms/api/v1/medias") { req -> ok(filterTags(refill.objs("medias"), req).map { m -> m.public().also { if (!it.has("tags")) it.add("tags", JsonArray()) } }) }
    }

    private fun filterTags(items: List<JsonObject>, req: Request): List<JsonObject> {
        val tags = req.query["tags"]?.split(',')?.filter { it.isNotBlank() } ?: return items
        return items.filter { i -> i.objs("tags").isEmpty() || i.objs("tags").any { it.str("name") in tags || it.str("id") in tags } }
    }

    private fun catalogs() = with(router) {
        get("Pms/api/{company}/v1/catalogs") { req ->
            val student = req.query["customerId"]?.let { id -> customers().firstOrNull { it.str("id") == id } }?.str("_ssn")
                ?.let { State.personalNumber(it) in (refill.a("students")?.strings() ?: emptyList()) } ?: false
            ok(refill.objs("catalogs").map { cat -> withoutStudentOffers(cat.public(), student) })
        }
    }

    private fun withoutStudentOffers(g: JsonObject, student: Boolean): JsonObject {
        if (!student) g.a("products")?.removeIf { it.o("properties")?.bool("studentOffer") == true }
        g.objs("groups").forEach { withoutStudentOffers(it, student) }
        return g
    }

    // ------------------------------------------------------------------ top-up orders

    private fun statusJson(o: JsonObject) = obj(
        "paymentOrderId" to o.str("paymentOrderId"), "refillOrderId" to o.str("refillOrderId"),
        "finished" to (o.str("state") != "PENDING"), "success" to (o.str("state") == "PAID"), "reference" to o.str("reference"),
        "article" to obj("productName" to o.str("productName"), "productReference" to o.str("reference")),
    )

    private fun topUpJson(o: JsonObject) = obj(
        "id" to o.str("refillOrderId"), "originalAmount" to o.dbl("amount"), "debitAmount" to o.dbl("amount"), "created" to o.str("created"),
        "pricePlan" to o.str("productName"), "reference" to o.str("reference"), "success" to (o.str("state") == "PAID"), "currency" to "SEK",
        "receiptEnabled" to true, "phoneNumber" to o.str("phoneNumber"), "paymentMethod" to (o.str("paymentMethod") ?: "CARD"),
        "resultMessage" to when (o.str("state")) { "PAID" -> "OK"; "PENDING" -> "Väntar på betalning"; else -> "Avbruten" },
        "autoBonus" to false, "finished" to (o.str("state") != "PENDING"), "type" to "TOPUP", "articleId" to o.str("productId"),
        "pricePlanEntryName" to o.str("productName"), "pointsEarned" to (if (o.str("state") == "PAID") ((o.dbl("amount") ?: 0.0) / 10).toInt().toString() else "0"),
        "pointsUsed" to (o.int("pointsAmount") ?: 0).toString(),
    )

    /** What a paid order does: the number gets the data or money it bought. */
    private fun deliver(o: JsonObject) {
        val p = products().firstOrNull { it.str("reference") == o.str("reference") } ?: return
        val sub = appSubscription(o.str("phoneNumber")) ?: return
        val gb = p.dbl("_gb")
        if (gb != null) st.addData(sub, p.str("name") ?: "Surf", gb, p.long("_days") ?: 30)
        else st.addBalance(sub, o.dbl("amount") ?: 0.0, p.str("name") ?: "Laddning")
        meOrNullById(o.str("customerId"))?.let { c -> c.addProperty("pointsBalance", (c.int("pointsBalance") ?: 0) + ((o.dbl("amount") ?: 0.0) / 10).toInt()) }
    }

    private fun meOrNullById(id: String?) = id?.let { i -> customers().firstOrNull { it.str("id") == i } }

    private fun orders() = with(router) {
        // Anonymous orders carry no session token; a customer's orders do.
        post("Refill/api/{company}/orders") { req ->
            val c = meOrNull(req)
            if (c == null && req.header("x-obrotra-sessiontoken")?.isNotBlank() == true) return@post Response.error(401, "Session expired")
            val b = req.jsonObject
            val phone = b.str("phoneNumber") ?: return@post Response.error(400, "phoneNumber is required")
            val p = products().firstOrNull { it.str("reference") == b.str("productReference") } ?: return@post Response.error(404, "Unknown product")
            val sub = appSubscription(phone)
            if (sub == null || sub.str("type") != "MOBILE_VOICE_PREPAID") return@post Response.error(400, "The number is not a prepaid number")
            val amount = b.dbl("amount")?.takeIf { it > 0 } ?: p.o("properties")?.dbl("actualAmount") ?: 0.0
            val o = obj("paymentOrderId" to "PO-" + st.newToken(6).uppercase(), "refillOrderId" to "RO-" + st.newDigits(8),
                "reference" to p.str("reference"), "productId" to p.str("id"), "productName" to p.str("name"), "phoneNumber" to phone,
                "amount" to amount, "pointsAmount" to b.int("pointsAmount"), "customerId" to c?.str("id"), "state" to "PENDING",
                "kind" to "topup", "created" to Dates.now().format(Dates.legacyDateTime))
            st.refillOrders[o.str("paymentOrderId")!!] = o
            ok(statusJson(o))
        }
        get("Refill/api/{company}/orders/status/{paymentOrderId}") { req ->
            val o = st.refillOrders[req.param("paymentOrderId")]?.takeIf { it.str("kind") == "topup" } ?: return@get Response.error(404, "Unknown order")
            val c = meOrNull(req)
            if (o.str("customerId") != null && o.str("customerId") != c?.str("id")) return@get Response.error(401, "Not your order")
            ok(statusJson(o))
        }
        get("Refill/api/{company}/orders") { req ->
            val c = me(req)
            val phone = State.msisdn(req.query["phoneNumber"])
            if (c.objs("phones").none { State.msisdn(it.str("phoneNumber")) == phone }) return@get Response.error(404, "Unknown phone")
            val failed = req.query["includeFailedOrders"] == "true"
            val size = req.query["pageSize"]?.toIntOrNull() ?: 20
            ok(st.refillOrders.values.filter { it.str("kind") == "topup" && State.msisdn(it.str("phoneNumber")) == phone && (failed || it.str("state") != "CANCELLED") }
                .reversed().take(size).map { topUpJson(it) })
        }
        post("Refill/api/{company}/receipts") { req ->
            val b = req.jsonObject
            val o = st.refillOrders.values.firstOrNull { it.str("refillOrderId") == b.str("id") || it.str("paymentOrderId") == b.str("id") }
                ?: return@post Response.error(404, "Unknown order")
            if (!AppApi.validEmail(b.str("email") ?: "")) return@post Response.error(400, "Invalid e-mail")
            o.list("receipts").add(b.str("email"))
            ok("OK")
        }
    }

    // ------------------------------------------------------------------ customers and sessions

    private fun customerJson(c: JsonObject, token: String? = null) = obj(
        "id" to c.str("id"), "username" to c.str("username"), "name" to c.str("name"), "email" to c.str("email"), "phoneNumber" to c.str("phoneNumber"),
        "sessionToken" to token, "maskedPAN" to c.str("maskedPAN"), "maxPhones" to (c.int("maxPhones") ?: 5), "pointsBalance" to (c.int("pointsBalance") ?: 0),
        "passwordUpdateRequired" to (c.bool("passwordUpdateRequired") ?: false), "cardRegistrationRequired" to (c.str("maskedPAN") == null),
        "verifiedForRecurringTransactions" to (c.bool("verifiedForRecurringTransactions") ?: false), "birthDay" to c.int("birthDay"),
        "birthMonth" to c.int("birthMonth"), "phones" to arr(c.objs("phones").map { phoneJson(c, it) }),
    )

    /** A phone as the service shows it: its balance and buckets come from the operator's subscription. */
    private fun phoneJson(c: JsonObject, p: JsonObject): JsonObject {
        val o = p.public()
        val sub = appSubscription(p.str("phoneNumber"))
        sub?.o("usage")?.o("usageInfoPrePaid")?.dbl("remainingChargeMoneyAmount")?.let { o.addProperty("balanceAmount", it) }
        val buckets = sub?.o("usage")?.objs("usagesForCategory")?.filter { it.str("category") == "DATA" }?.flatMap { it.objs("quotas") } ?: emptyList()
        o.add("buckets", arr(buckets.mapIndexed { i, q ->
            val kb = (q.long("limit") ?: 0L) / 1024
            obj("id" to "B-${p.str("id")}-$i", "expirationDate" to q.str("expireDate"), "maxNumberOfKB" to kb, "maxNumberOfMinutes" to 0,
                "maxNumberOfMMS" to 0, "maxNumberOfSMS" to 0, "name" to (if (q.str("sourceType") == "TOPUP") "Extra surf" else "Surf"),
                "noOfCalls" to 0, "noOfKb" to (q.long("remaining") ?: 0L) / 1024, "noOfMinutes" to 0, "noOfMms" to 0, "noOfSms" to 0,
                "order" to i, "type" to 2)
        }))
        o.add("orders", arr(st.refillOrders.values.filter { it.str("kind") == "topup" && State.msisdn(it.str("phoneNumber")) == State.msisdn(p.str("phoneNumber")) }.map { topUpJson(it) }))
        o.add("subscriptions", arr(c.objs("_autoTopUps").filter { it.str("phoneId") == p.str("id") }.map { autoJson(it) }))
        if (!o.has("balanceStatus")) o.addProperty("balanceStatus", if (sub != null) 1 else 3)
        return o
    }

    private fun login(c: JsonObject): Response {
        val token = st.newToken()
        st.refillSessions[token] = c.str("id")!!
        return ok(customerJson(c, token))
    }

    private fun accounts() = with(router) {
        post("Refill/api/{company}/v1/authentications") { req ->
            val b = req.jsonObject
            val c = customers().firstOrNull { it.str("username").equals(b.str("username"), true) && it.str("_password") == b.str("password") }
                ?: return@post Response.error(401, "Fel användarnamn eller lösenord")
            login(c)
        }
        delete("Refill/api/{company}/v1/session/{sessionToken}") { req ->
            me(req)
            st.refillSessions.remove(req.param("sessionToken"))
            ok("OK")
        }
        post("Refill/api/{company}/v1/customers") { req ->
            val b = req.jsonObject
            val username = b.str("username") ?: return@post Response.error(400, "username is required")
            val phone = b.str("phoneNumber") ?: return@post Response.error(400, "phoneNumber is required")
            if (customers().any { it.str("username").equals(username, true) }) return@post Response.error(409, "The username is taken")
            if ((b.str("password") ?: "").length < 6) return@post Response.error(400, "The password is too short")
            val c = obj("id" to (9000 + customers().size + 1).toString(), "username" to username, "_password" to b.str("password"),
                "name" to b.str("name"), "email" to b.str("email"), "phoneNumber" to phone, "maxPhones" to 5, "pointsBalance" to 0,
                "passwordUpdateRequired" to false, "verifiedForRecurringTransactions" to false, "birthDay" to b.int("birthDay"),
                "birthMonth" to b.int("birthMonth"), "_ssn" to b.str("socialSecurityNumber"),
                "phones" to listOf(obj("id" to "PH-" + st.newDigits(5), "phoneNumber" to phone, "alias" to "Min mobil", "order" to 1, "primary" to true,
                    "mobileTypeValue" to 1, "maxSubscriptions" to 2, "subscriptionAllowed" to true, "balanceAmount" to 0.0, "pointsBalance" to 0,
                    "nextExpiringPointsAmount" to 0)),
                "_agreements" to listOf(obj("agreementId" to "AGR-1", "url" to "https://www.fennerel.example/villkor/kontantkort", "cmsValue" to "refill_agreement_terms", "needsApproval" to true)),
                "_autoTopUps" to JsonArray())
            refill.list("customers").add(c)
            login(c)
        }
        // A new password is sent by SMS to the number.
        post("Refill/api/{company}/v1/passwords/{phoneNumber}") { req ->
            val c = customers().firstOrNull { State.msisdn(it.str("phoneNumber")) == State.msisdn(req.param("phoneNumber")) }
                ?: return@post Response.error(404, "No customer with that number")
            val pw = st.newDigits(6)
            c.addProperty("_password", pw); c.addProperty("passwordUpdateRequired", true)
            st.sms += SmsMessage(State.msisdn(c.str("phoneNumber")), "Ditt nya lösenord är $pw")
            ok("OK")
        }
        get("Refill/api/{company}/v3/customers/{customerId}") { req ->
            val c = me(req)
            if (c.str("id") != req.param("customerId")) return@get Response.error(403, "Not your account")
            ok(customerJson(c, req.header("x-obrotra-sessiontoken")))
        }
        // Either a password change {currentPassword, password} or new customer details.
        put("Refill/api/{company}/v1/customers/{customerId}") { req ->
            val c = me(req)
            if (c.str("id") != req.param("customerId")) return@put Response.error(403, "Not your account")
            val b = req.jsonObject
            if (b.has("currentPassword")) {
                if (b.str("currentPassword") != c.str("_password")) return@put Response.error(401, "Fel lösenord")
                if ((b.str("password") ?: "").length < 6) return@put Response.error(400, "The password is too short")
                c.addProperty("_password", b.str("password")); c.addProperty("passwordUpdateRequired", false)
            } else {
                for (k in listOf("username", "phoneNumber", "name", "email")) b.str(k)?.let { c.addProperty(k, it) }
                b.int("birthDay")?.let { c.addProperty("birthDay", it) }; b.int("birthMonth")?.let { c.addProperty("birthMonth", it) }
                b.str("password")?.let { c.addProperty("_password", it) }
            }
            ok(customerJson(c, req.header("x-obrotra-sessiontoken")))
        }
        delete("Refill/api/{company}/v1/customers/{customerId}") { req ->
            val c = me(req)
            if (c.str("id") != req.param("customerId")) return@delete Response.error(403, "Not your account")
            refill.list("customers").remove(c)
            st.refillSessions.entries.removeIf { it.value == c.str("id") }
            ok("OK")
        }
        get("Refill/api/{company}/v1/students/{personNumber}") { req ->
            ok(obj("isStudent" to (State.personalNumber(req.param("personNumber")) in (refill.a("students")?.strings() ?: emptyList()))))
        }
        get("Refill/rest3/{company}/agreements") { req ->
            val c = me(req)
            ok(c.objs("_agreements").map { a -> obj("url" to a.str("url"), "cmsValue" to a.str("cmsValue"), "agreementId" to a.str("agreementId"),
                "needsApproval" to a.bool("needsApproval"), "customerId" to c.str("id")) })
        }
        put("Refill/rest3/{company}/agreements/{agreementId}") { req ->
            val a = me(req).objs("_agreements").firstOrNull { it.str("agreementId") == req.param("agreementId") } ?: return@put Response.error(404, "Unknown agreement")
            a.addProperty("needsApproval", false)
            ok(true)
        }
    }

    // ------------------------------------------------------------------ phones

    private fun phones() = with(router) {
        get("Refill/api/{company}/v2/mobileinformation") { req ->
            me(req)
            val sub = appSubscription(req.query["phoneNumber"])
            ok(obj("mobileType" to when (sub?.str("type")) { null -> 0; "MOBILE_BROADBAND" -> 2; "MOBILE_VOICE_PREPAID", "MOBILE_VOICE_POSTPAID" -> 1; else -> 3 },
                "isPrepaid" to (sub?.str("type") == "MOBILE_VOICE_PREPAID")))
        }
        post("Refill/api/{company}/v1/phones") { req ->
            val c = me(req)
            val b = req.jsonObject
            val phone = b.str("phoneNumber") ?: return@post Response.error(400, "phoneNumber is required")
            if (c.objs("phones").size >= (c.int("maxPhones") ?: 5)) return@post Response.error(409, "Too many phones")
            if (c.objs("phones").any { State.msisdn(it.str("phoneNumber")) == State.msisdn(phone) }) return@post Response.error(409, "The number is already added")
            val sub = appSubscription(phone)
            val p = obj("id" to "PH-" + st.newDigits(5), "phoneNumber" to phone, "alias" to b.str("alias"), "order" to c.objs("phones").size + 1,
                "primary" to c.objs("phones").isEmpty(), "mobileTypeValue" to if (sub?.str("type") == "MOBILE_BROADBAND") 2 else 1,
                "maxSubscriptions" to 2, "subscriptionAllowed" to (sub?.str("type") == "MOBILE_VOICE_PREPAID"), "balanceAmount" to 0.0,
                "pointsBalance" to 0, "nextExpiringPointsAmount" to 0)
            c.list("phones").add(p)
            ok(phoneJson(c, p))
        }
        get("Refill/api/{company}/v1/phones") { req ->
            val c = me(req)
            if (req.query["customerId"]?.let { it.isNotEmpty() && it != c.str("id") } == true) return@get Response.error(403, "Not your account")
            ok(c.objs("phones").map { phoneJson(c, it) })
        }
        get("Refill/api/{company}/v1/phones/{phoneId}") { req ->
            val c = me(req)
            ok(phoneJson(c, c.objs("phones").firstOrNull { it.str("id") == req.param("phoneId") } ?: return@get Response.error(404, "Unknown phone")))
        }
        put("Refill/api/{company}/v1/phones/{phoneId}") { req ->
            val c = me(req)
            val p = c.objs("phones").firstOrNull { it.str("id") == req.param("phoneId") } ?: return@put Response.error(404, "Unknown phone")
            val b = req.jsonObject
            b.str("phoneNumber")?.let { p.addProperty("phoneNumber", it) }
            b.str("alias")?.let { p.addProperty("alias", it) }
            ok(phoneJson(c, p))
        }
        delete("Refill/api/{company}/v1/phones/{phoneId}") { req ->
            val c = me(req)
            val p = c.objs("phones").firstOrNull { it.str("id") == req.param("phoneId") } ?: return@delete Response.error(404, "Unknown phone")
            c.list("phones").remove(p)
            ok("OK")
        }
    }

    // ------------------------------------------------------------------ automatic top-ups

    private fun autoJson(a: JsonObject) = a.public()

    private fun newAuto(b: JsonObject, c: JsonObject?, anonymous: Boolean): JsonObject {
        val p = products().firstOrNull { it.str("reference") == b.str("productReference") } ?: fail(404, "Unknown product")
        val phone = b.str("phoneNumber") ?: fail(400, "phoneNumber is required")
        if (appSubscription(phone)?.str("type") != "MOBILE_VOICE_PREPAID") fail(400, "The number is not a prepaid number")
        val id = (if (anonymous) "AT-" else "") + st.newDigits(7)
        return obj("id" to id, "remainingTopupOrders" to 0, "requiredTopupOrders" to 1,
            "phoneId" to c?.objs("phones")?.firstOrNull { State.msisdn(it.str("phoneNumber")) == State.msisdn(phone) }?.str("id"),
            "customerId" to c?.str("id")?.toIntOrNull(), "amount" to (b.dbl("topupAmount") ?: p.o("properties")?.dbl("actualAmount")),
            "pricePlanEntryUuid" to p.str("id"), "priceplanEntryName" to p.str("name"), "nextTopupDate" to Dates.date(Dates.today().plusMonths(1)),
            "phoneNumber" to phone, "order" to 1, "isAnonymous" to anonymous,
            "selectPaymentMethodURL" to "${st.root}topup/webapps/payment-portal?action=subscription&transactionId=$id",
            "reference" to p.str("reference"), "earnedPoints" to 0, "subscriptionId" to id, "isActive" to false)
    }

    private fun autoTopUps() = with(router) {
        post("Refill/api/{company}/subscriptions") { req ->
            val c = me(req)
            val a = newAuto(req.jsonObject, c, false)
            c.list("_autoTopUps").add(a)
            ok(autoJson(a))
        }
        post("Refill/api/{company}/subscriptions/anonymous") { req ->
            val a = newAuto(req.jsonObject, null, true)
            refill.list("_anonymousAutoTopUps").add(a)
            ok(autoJson(a))
        }
        get("Refill/api/{company}/subscriptions") { req ->
            val c = me(req)
            val phoneId = req.query["phoneId"]?.takeIf { it.isNotEmpty() }
            ok(c.objs("_autoTopUps").filter { phoneId == null || it.str("phoneId") == phoneId }.map { autoJson(it) })
        }
        get("Refill/api/{company}/subscriptions/anonymous/{tokenId}") { req ->
            ok(autoJson(refill.objs("_anonymousAutoTopUps").firstOrNull { it.str("id") == req.param("tokenId") } ?: return@get Response.error(404, "Unknown automatic top-up")))
        }
        delete("Refill/api/{company}/subscriptions/anonymous/{tokenId}") { req ->
            val a = refill.objs("_anonymousAutoTopUps").firstOrNull { it.str("id") == req.param("tokenId") } ?: return@delete Response.error(404, "Unknown automatic top-up")
            refill.list("_anonymousAutoTopUps").remove(a)
            ok(true)
        }
        get("Refill/api/{company}/subscriptions/{subscriptionId}") { req ->
            ok(autoJson(me(req).objs("_autoTopUps").firstOrNull { it.str("id") == req.param("subscriptionId") } ?: return@get Response.error(404, "Unknown automatic top-up")))
        }
        put("Refill/api/{company}/subscriptions/{subscriptionId}") { req ->
            val a = me(req).objs("_autoTopUps").firstOrNull { it.str("id") == req.param("subscriptionId") } ?: return@put Response.error(404, "Unknown automatic top-up")
            val b = req.jsonObject
            b.str("productReference")?.let { ref ->
                val p = products().firstOrNull { it.str("reference") == ref } ?: return@put Response.error(404, "Unknown product")
                a.addProperty("reference", ref); a.addProperty("pricePlanEntryUuid", p.str("id")); a.addProperty("priceplanEntryName", p.str("name"))
            }
            b.dbl("topupAmount")?.let { a.addProperty("amount", it) }
            b.str("phoneNumber")?.let { a.addProperty("phoneNumber", it) }
            ok(autoJson(a))
        }
        delete("Refill/api/{company}/subscriptions/{subscriptionId}") { req ->
            val c = me(req)
            val a = c.objs("_autoTopUps").firstOrNull { it.str("id") == req.param("subscriptionId") } ?: return@delete Response.error(404, "Unknown automatic top-up")
            c.list("_autoTopUps").remove(a)
            Response.empty()
        }
    }

    // ------------------------------------------------------------------ payment cards

    private fun cards() = with(router) {
        post("Refill/api/{company}/cardregistration") { req ->
            val c = me(req)
            val id = "CR-" + st.newToken(6).uppercase()
            st.refillOrders[id] = obj("paymentOrderId" to id, "kind" to "card", "customerId" to c.str("id"), "state" to "PENDING")
            ok(obj("cardRegistrationId" to id))
        }
        delete("Refill/api/{company}/cardregistration/{customerId}") { req ->
            val c = me(req)
            if (c.str("id") != req.param("customerId")) return@delete Response.error(403, "Not your account")
            c.remove("maskedPAN")
            Response.empty()
        }
    }

    // ------------------------------------------------------------------ the payment page (outside world)

    /**
     * The payment page the SDK opens in a browser tab. Without a decision it shows the order and
     * two links; "decision=pay" pays (as a user entering a card does) and "decision=cancel" cancels.
     * Either way it sends the browser back to the app's callback, "success" or "failure".
     */
    private fun portal() = with(router) {
        get("webapps/payment-portal") { req -> paymentPage(req) }
        post("webapps/payment-portal") { req -> paymentPage(req) }
    }

    private fun paymentPage(req: Request): Response {
        val q = req.form
        val tx = q["transactionId"] ?: return Response.html("<p>transactionId saknas</p>", 400)
        val decision = q["decision"]
        val callback = q["callback"]
        val self = "${st.root}topup/webapps/payment-portal?" + q.filterKeys { it != "decision" }.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, UTF_8)}" }
        if (decision == null) {
            val what = describe(tx) ?: return Response.html("<p>Okänd betalning</p>", 404)
            return Response.html("<html><body><h1>Betalning</h1><p>$what</p><a id=\"pay\" href=\"$self&decision=pay\">Betala</a> " +
                "<a id=\"cancel\" href=\"$self&decision=cancel\">Avbryt</a></body></html>")
        }
        val ok = decision == "pay"
        if (!settle(tx, ok, q["paymentMethod"])) return Response.html("<p>Okänd eller redan avgjord betalning</p>", 409)
        if (callback == null) return Response.html(if (ok) "<p>Betalningen är klar.</p>" else "<p>Betalningen avbröts.</p>")
        return Response.redirect(if (ok) "${callback}success?transactionId=$tx" else "${callback}failure?message=" + URLEncoder.encode("Betalningen avbröts", UTF_8))
    }

    private fun describe(tx: String): String? {
        st.refillOrders[tx]?.let { o ->
            return if (o.str("kind") == "card") "Registrera betalkort" else "%s till %s, %.2f kr".format(o.str("productName"), o.str("phoneNumber"), o.dbl("amount") ?: 0.0)
        }
        autoTopUp(tx)?.let { return "Automatisk laddning: ${it.str("priceplanEntryName")} till ${it.str("phoneNumber")}" }
        return null
    }

    private fun autoTopUp(id: String) = (refill.objs("_anonymousAutoTopUps") + customers().flatMap { it.objs("_autoTopUps") }).firstOrNull { it.str("id") == id }

    /** Settles a payment: an order is paid and delivered, a card registered, an automatic top-up started. */
    fun settle(tx: String, pay: Boolean, method: String? = null): Boolean {
        st.refillOrders[tx]?.let { o ->
            if (o.str("state") != "PENDING") return false
            o.addProperty("state", if (pay) "PAID" else "CANCELLED")
            method?.let { o.addProperty("paymentMethod", it) }
            if (pay && o.str("kind") == "topup") deliver(o)
            if (pay && o.str("kind") == "card") meOrNullById(o.str("customerId"))?.addProperty("maskedPAN", "**** **** **** " + st.newDigits(4))
            return true
        }
        val a = autoTopUp(tx) ?: return false
        if (a.bool("isActive") == true) return false
        if (pay) { a.addProperty("isActive", true); a.addProperty("remainingTopupOrders", 12) }
        return true
    }
}
