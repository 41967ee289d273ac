// Backend stand-in: the older program's service (the *Api interfaces under com.pelrero.data), on the same state as the app's.
package com.fennerel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Serves the older program's endpoints from the same shared State as the app's service: init
 * registers every route on one Router, each handler wrapped by legacyErrors, which turns a 401
 * response, or a thrown 401 HttpError, into a 403 body with StatusCode 9 and lets other errors
 * through. Most handlers resolve the session's customer and the msisdn query through
 * subscriptionOf, then reshape the app-side subscription JSON into capitalised fields. Dates are
 * reformatted, falling back to the raw string when they fail to parse. Alias and product writes
 * change the shared objects in place. loadingExpiry is set after init, but handlers only read it
 * per request.
 */
internal class LegacyApi(private val st: State) {
    val router = Router()
    private val data get() = st.data

    /**
     * The older program's service refuses a wrong or missing login with 403 and its error body's StatusCode 9
     * (the program's ErrorResponse.notAuthenticated, read by WebServiceException.isNotAuthorizedError).
     */
    private fun legacyErrors(handler: (Request) -> Response): (Request) -> Response = { req ->
        val res = try { handler(req) } catch (e: HttpError) { if (e.status == 401) Response.error(401, e.message ?: "") else throw e }
        if (res.status != 401) res
        else Response.json(obj("StatusCode" to 9, "StatusMessage" to (gson.fromJson(res.text, JsonObject::class.java).str("message") ?: "")), 403)
    }

    private val routes = object {
        fun get(template: String, handler: (Request) -> Response) = router.get(template, legacyErrors(handler))
        fun post(template: String, handler: (Request) -> Response) = router.post(template, legacyErrors(handler))
        fun put(template: String, handler: (Request) -> Response) = router.put(template, legacyErrors(handler))
    }

    init {
        auth(); cms(); subscription(); usage(); invoices(); products()
    }

    private val loadingExpiry = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** A disturbance's times as the older program reads them (Time.parseDateAndTime: "2016-10-11T10:15:30", no offset). */
    private fun disturbanceTime(appDateTime: String?): String? = appDateTime?.let {
        runCatching { Dates.parseDateTime(it).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) }.getOrElse { _ -> it }
    }

    private fun legacyDate(appDateTime: String?): String? = appDateTime?.let {
        runCatching { Dates.parseDateTime(it).format(Dates.legacyDateTime) }.getOrElse { _ -> it }
    }

    /** The subscription the msisdn query names, if the session's customer may see it. */
    private fun subscriptionOf(req: Request): Pair<JsonObject, JsonObject> {
        val c = st.customerOf(req)
        val msisdn = req.query["msisdn"] ?: fail(400, "msisdn is required")
        return c to st.subscriptionOf(c, msisdn)
    }

    // ------------------------------------------------------------------ auth

    private fun user(c: JsonObject, s: Session, username: String) = JsonObject().also { u ->
        val mobiles = st.visible(c).filter { it.str("superType") == "MOBILE" }
        val accounts = mobiles.groupBy { st.roleOf(c, it) }.map { (role, subs) -> obj("Phone" to subs.map { it.str("id") }, "Role" to listOf(role)) }
        u.addProperty("Username", username)
        u.addProperty("Name", s.cookieName)
        u.addProperty("Value", s.token)
        u.addProperty("TokenTimeoutSeconds", s.ttlSeconds)
        u.add("Accounts", arr(accounts))
    }

    private fun auth() = with(routes) {
        post("auth/basic") { req ->
            val b = req.jsonObject
            val username = b.str("username") ?: b.str("Username") ?: ""
            val password = b.str("password") ?: b.str("Password") ?: ""
            val c = st.findLogin(username)?.takeIf { st.checkPassword(it, username, password) } ?: return@post Response.error(401, "Wrong username or password")
            Response.json(user(c, st.openSession(c.str("id"), "legacy"), username))
        }
        post("auth/bankId") { req ->
            val b = req.jsonObject
            val ssn = (b.str("ssn") ?: b.str("Ssn") ?: b.str("personalNumber"))?.takeIf { it.isNotBlank() }
            if (ssn != null && !AppApi.validPersonalNumber(ssn)) return@post Response.error(400, "INVALID_PERSON_NUMBER")
            val order = BankIdOrder(st.newToken(8), st.newToken(16), ssn?.let { State.personalNumber(it) }, "legacy")
            st.bankIdOrders[order.orderRef] = order
            Response.json(obj("AutoStartToken" to order.autoStartToken, "SessionId" to order.orderRef))
        }
        get("auth/bankId/{sessionId}") { req ->
            val o = st.bankIdOrders[req.param("sessionId")] ?: return@get Response.error(404, "No such order")
            o.polls++
            when (o.status) {
                "complete" -> {
                    val c = st.customer(o.customerId)!!
                    val s = o.session ?: st.openSession(c.str("id"), "legacy").also { o.session = it }
                    Response.json(user(c, s, c.str("personalNumber")!!).also { it.addProperty("StatusCode", 0) })
                }
                "cancelled" -> Response.error(409, "USER_CANCEL")
                "failed" -> Response.error(409, "FAILURE")
                else -> Response.json(obj("StatusCode" to 200))
            }
        }
        get("auth/logout") { req ->
            req.cookies.values.mapNotNull { st.sessions[it] }.forEach { it.ended = true }
            Response.json("OK")
        }
    }

    // ------------------------------------------------------------------ cms

    private fun cmsJson() = data.o("legacy")!!.o("cms")!!.public()

    private fun cms() = with(routes) {
        get("cms") { _ -> Response.json(cmsJson()) }
        get("cms/checksum") { _ ->
            val sha = MessageDigest.getInstance("SHA-1").digest(gson.toJson(cmsJson()).toByteArray()).joinToString("") { "%02x".format(it) }
            Response.json(obj("checksum" to sha))
        }
        get("disturbances/mobile") { req ->
            val lat = req.query["latitude"]?.toDoubleOrNull() ?: return@get Response.error(400, "latitude is required")
            val lon = req.query["longitude"]?.toDoubleOrNull() ?: return@get Response.error(400, "longitude is required")
            Response.json(obj("Disturbances" to arr(data.objs("mobileDisturbances")
                .filter { AppApi.distanceKm(lat, lon, it.dbl("latitude")!!, it.dbl("longitude")!!) <= (it.dbl("radiusKm") ?: 10.0) }
                .map { obj("Technology" to it.str("technology"), "Description" to it.str("description"),
                    "StartTime" to disturbanceTime(it.str("startTime")), "ExpectedEndTime" to disturbanceTime(it.str("expectedEndTime"))) })))
        }
    }

    // ------------------------------------------------------------------ subscription

    private fun subscription() = with(routes) {
        get("subscription") { req ->
            val (c, s) = subscriptionOf(req)
            val id = s.str("id")!!
            val local = "0" + id.removePrefix("46")
            val sim = s.o("sim")
            val owner = st.customer(s.str("_owner")) ?: c
            fun party(p: JsonObject) = obj("Name" to "${p.str("firstName")} ${p.str("lastName")}".trim())
            Response.json(obj(
                "Name" to s.str("displayName"), "AliasChosenByUser" to s.str("aliasChosenByUser"),
                "Payment" to if (s.str("type") == "MOBILE_VOICE_PREPAID") "PRE" else "POST",
                "Phone" to id, "SubscriptionType" to s.str("type"), "TrafficStatusCode" to if (sim?.bool("locked") == true) "1" else "0",
                "SubscriptionValidUntil" to legacyDate(s.o("usage")?.o("usageInfoPrePaid")?.str("expireDate")),
                "User" to party(c), "LegalResponsible" to party(owner), "InvoiceReceiver" to party(owner),
                "Msisdn" to obj("FormattedNumber" to local.let { "${it.take(3)}-${it.drop(3).take(3)} ${it.drop(6).take(2)} ${it.drop(8)}" },
                    "CountryCode" to "46", "LocalNumber" to local),
                "Commitment" to s.str("commitmentEnd")?.let { obj("CommitmentEnd" to legacyDate(it), "CommitmentStart" to legacyDate(s.str("activationDate"))) },
                "CustomerInfo" to obj("CustomerId" to owner.str("id"), "CustomerType" to (s.str("customerType") ?: "PRIVATE")),
                "SimCard" to sim?.let { obj("SimCardFormType" to it.str("simCardType"), "Number" to it.str("iccid"), "Puk" to it.str("puk")) },
                "MarketingPermissions" to (c.o("consents")?.objs("categories")?.flatMap { it.objs("consents") }?.let { list ->
                    listOf("sms", "email", "telephone").map { ch -> obj("Key" to ch, "Description" to "Erbjudanden via $ch", "Value" to (list.firstOrNull()?.bool("approved") ?: false)) }
                } ?: emptyList<JsonObject>()),
                "Reference" to owner.str("id"),
            ))
        }
        put("subscription/updateAlias") { req ->
            val (_, s) = subscriptionOf(req)
            val alias = req.query["aliasName"]?.trim()
            if (alias.isNullOrEmpty()) s.remove("aliasChosenByUser") else s.addProperty("aliasChosenByUser", alias)
            Response.json(obj("Status" to "OK"))
        }
        get("subscription/sim") { req ->
            val (_, s) = subscriptionOf(req)
            val sim = s.o("sim") ?: return@get Response.error(404, "No SIM card")
            Response.json(obj("SimCardFormType" to sim.str("simCardType"), "Number" to sim.str("iccid"), "Puk" to sim.str("puk")))
        }
    }

    // ------------------------------------------------------------------ usage

    private fun legacyCategory(c: String?) = when (c) {
        "DATA" -> "data"; "VOICE" -> "voice"; "SMSMMS" -> "SMSMMS"; "EU_DATA" -> "ROAMINGDATA"; "DATA_ROAMING_WEEK" -> "DATA_ROAMING_WEEK"; else -> "Other"
    }

    /** Both services count data in bytes and calls in seconds; whole numbers go out as such. */
    private fun legacyAmount(v: Double?): Number? = v?.let { if (it == Math.floor(it)) it.toLong() else it }

    private fun legacyUnit(unit: String?) = when (unit) { "BYTE" -> "BYTE"; "SECONDS" -> "SECOND"; "SEK" -> "CURRENCY"; else -> "NUMBER" }

    private fun usage() = with(routes) {
        get("usageinfo") { req ->
            val (_, s) = subscriptionOf(req)
            val u = s.o("usage") ?: JsonObject()
            val pre = u.o("usageInfoPrePaid")
            val post = u.o("usageInfoPostPaid")
            val quotas = ArrayList<JsonObject>()
            val donuts = ArrayList<JsonObject>()
            for (cat in u.objs("usagesForCategory")) {
                val unit = cat.str("unit")
                val unlimited = cat.get("limit") == null
                val qs = cat.objs("quotas").mapIndexed { i, q ->
                    obj("AllowanceType" to if (unlimited) "UNLIMITED" else "QUOTA", "@category" to legacyCategory(cat.str("category")),
                        "Description" to (if (q.str("sourceType") == "TOPUP") "Extra surf" else s.str("displayName")),
                        "ExpireDate" to legacyDate(q.str("expireDate")), "Limit" to legacyAmount(q.dbl("limit")),
                        "QuotaId" to "${s.str("id")}-${cat.str("category")}-$i", "Remaining" to legacyAmount(q.dbl("remaining")),
                        "SourceType" to (q.str("sourceType") ?: "PRICE_PLAN"), "Unit" to legacyUnit(unit), "Used" to legacyAmount(q.dbl("used")))
                }.ifEmpty {
                    listOf(obj("AllowanceType" to if (unlimited) "UNLIMITED" else "QUOTA", "@category" to legacyCategory(cat.str("category")),
                        "QuotaId" to "${s.str("id")}-${cat.str("category")}", "Limit" to legacyAmount(cat.dbl("limit")),
                        "Remaining" to legacyAmount(cat.dbl("remaining")), "Used" to legacyAmount(cat.dbl("used")),
                        "SourceType" to "PRICE_PLAN", "Unit" to legacyUnit(unit)))
                }
                quotas += qs
                donuts += obj("AllowanceType" to if (unlimited) "UNLIMITED" else "QUOTA", "Category" to legacyCategory(cat.str("category")),
                    "Limit" to legacyAmount(cat.dbl("limit")), "Remaining" to legacyAmount(cat.dbl("remaining")),
                    "Used" to legacyAmount(cat.dbl("used")), "Unit" to legacyUnit(unit),
                    "ViewType" to if (unlimited) "UNLIMITED_USED" else "QUOTA_REMAINING", "ShowDetails" to true, "Quotas" to obj("Quota" to qs))
            }
            val charges = post?.objs("extraCharges") ?: emptyList()
            val balance = obj(
                "LastUpdated" to Dates.now().format(Dates.legacyDateTime),
                "NextDataAllowancePeriodStartDate" to legacyDate(post?.str("nextDataAllowancePeriodStartDate")),
                "NextInvoiceDate" to legacyDate(post?.str("nextDataAllowancePeriodStartDate")),
                "Type" to if (pre != null) "PRE" else "POST",
                "Amount" to (pre?.dbl("remainingChargeMoneyAmount") ?: charges.sumOf { it.dbl("amountOfMoney") ?: 0.0 }),
                "Bonus" to pre?.dbl("bonusMoneyAmount"),
                "QuotaUsage" to obj("Quota" to quotas), "Donuts" to obj("Donut" to donuts),
                "BalanceDetails" to obj("BalanceDetail" to charges.map { ch ->
                    obj("Description" to "Tillkommande kostnader", "Amount" to ch.dbl("amountOfMoney"),
                        "BalanceDetailRow" to ch.objs("balanceDetailRows").map { r -> obj("Description" to r.str("description"), "Amount" to r.dbl("amount"), "ServiceId" to JsonArray()) })
                }),
            )
            Response.json(obj("Balance" to balance))
        }
        get("usageinfo/loadings") { req ->
            val (_, s) = subscriptionOf(req)
            Response.json(obj("loadings" to arr(s.objs("loadings").map {
                // the older program reads a loading's expiry as "yyyy-MM-dd HH:mm:ss" (Formatting.getDateWithoutTimeFromString)
                obj("Name" to it.str("name"), "Description" to it.str("description"),
                    "ExpiryDate" to it.str("expiryDate")?.let { d -> runCatching { Dates.parseDateTime(d).format(loadingExpiry) }.getOrElse { d } })
            })))
        }
        get("usageinfo/graphData") { req ->
            val (_, s) = subscriptionOf(req)
            val pattern = s.o("history")?.a("dailyMB")?.map { it.asLong } ?: emptyList()
            val points = (29 downTo 0).map { Dates.today().minusDays(it.toLong()) }.map { d: LocalDate ->
                val used = if (pattern.isEmpty()) 0L else pattern[(d.toEpochDay() % pattern.size).toInt()] * 1_048_576L
                obj("Date" to d.atStartOfDay().atOffset(ZoneOffset.UTC).format(Dates.legacyDateTime), "Used" to used, "ChargedAmount" to 0)
            }
            Response.json(obj("GraphType" to "daily", "Unit" to (req.query["unit"] ?: "BYTE"), "Points" to points))
        }
    }

    // ------------------------------------------------------------------ invoices

    private fun invoices() = with(routes) {
        get("invoices") { req ->
            val (c, s) = subscriptionOf(req)
            val account = st.openAccounts(c).firstOrNull { a -> a.a("subscriptions")?.strings()?.contains(s.str("id")) == true }
            val list = account?.objs("_invoices") ?: emptyList()
            Response.json(obj(
                "Invoice" to list.map { i ->
                    val total = i.dbl("invoicedAmount") ?: 0.0
                    obj("CustomerId" to c.str("id"), "@id" to i.str("id"), "PaymentReference" to i.str("ocr"), "DisplayDate" to i.str("issuedDate"),
                        "DueDate" to i.str("dueDate"), "InvoiceDate" to i.str("issuedDate"), "SubTotal" to Math.round(total * 80) / 100.0, "Total" to total,
                        "Vat" to Math.round(total * 20) / 100.0, "Payed" to (i.str("status") == "DONE"))
                },
                "PayableAmount" to obj("Amount" to list.filter { it.bool("isPayable") == true }.sumOf { it.dbl("toPayAmount") ?: 0.0 }, "Currency" to "SEK"),
                "Payment" to list.flatMap { it.objs("_payments") }.map { p -> obj("PaymentDate" to p.str("date"), "Amount" to obj("Amount" to p.dbl("amount"), "Currency" to "SEK")) },
            ))
        }
    }

    // ------------------------------------------------------------------ products (services and top-ups)

    private fun products() = with(routes) {
        get("products/cms") { req ->
            val (_, s) = subscriptionOf(req)
            val services = s.objs("services").flatMap { item ->
                item.objs("options").map { o ->
                    obj("@id" to o.str("id"), "Active" to (o.bool("active") ?: false), "Name" to o.str("name"), "ShortDescription" to o.str("shortDescription"),
                        "LongDescription" to o.str("longDescription"), "Price" to "${o.int("price") ?: 0} ${o.str("priceUnit") ?: "kr"}",
                        "MonthlyFee" to (o.int("price") ?: 0), "ActivationFee" to 0, "Type" to "SERVICE", "Category" to item.str("title"),
                        "IconURL" to o.str("iconURL"), "Orderable" to (o.bool("possibleToActivate") ?: false), "Disableable" to (item.bool("possibleToInactivate") ?: false),
                        "ExpireDate" to o.str("expireDate"), "Proactive" to false, "Reactive" to false)
                }
            }
            val topups = data.objs("extraSurf").filter { s.str("type") in (it.a("_types")?.strings() ?: emptyList()) }.map { p ->
                obj("@id" to p.str("id"), "Active" to false, "Name" to p.str("name"), "ShortDescription" to p.str("shortDescription"),
                    "LongDescription" to p.str("longDescription"), "Price" to "${p.dbl("activationFee")?.toInt()} kr", "ActivationFee" to p.dbl("activationFee"),
                    "MonthlyFee" to 0, "Type" to "TOPUP", "IconURL" to p.str("iconURL"), "Orderable" to true, "Disableable" to false,
                    "Proactive" to p.bool("proactive"), "Reactive" to p.bool("reactive"),
                    "Quotas" to listOf(obj("AllowanceType" to if (p.bool("unlimited") == true) "UNLIMITED" else "QUOTA", "Type" to "data",
                        "Value" to ((p.dbl("_gb") ?: 0.0) * State.GIB).toLong().toString(), "Unit" to "BYTE")))
            }
            Response.json(obj("@id" to s.str("id"), "Product" to services + topups))
        }
        // Turns services on or off and buys top-ups, as the app's endpoints do.
        put("products") { req ->
            val (c, s) = subscriptionOf(req)
            if (st.roleOf(c, s) != "OWNER") return@put Response.error(403, "Only the owner may change the subscription")
            for (order in req.jsonObject.objs("Product")) {
                val id = order.str("@id") ?: continue
                val active = order.bool("Active") ?: true
                val topup = data.objs("extraSurf").firstOrNull { it.str("id") == id }
                if (topup != null) {
                    if (!active) continue
                    if (s.str("type") !in (topup.a("_types")?.strings() ?: emptyList())) return@put Response.error(409, "The product does not fit this subscription")
                    st.addData(s, topup.str("name")!!, topup.dbl("_gb") ?: 0.0, topup.long("_days") ?: 30, unlimited = topup.bool("unlimited") == true)
                } else {
                    val item = s.objs("services").firstOrNull { i -> i.objs("options").any { it.str("id") == id } } ?: return@put Response.error(404, "Unknown product $id")
                    val option = item.objs("options").first { it.str("id") == id }
                    if (active && option.bool("possibleToActivate") != true || !active && item.bool("possibleToInactivate") != true) return@put Response.error(409, "Not allowed")
                    option.addProperty("active", active)
                    if (active) option.addProperty("activationDate", Dates.date(Dates.today())) else option.addProperty("expireDate", Dates.date(Dates.today()))
                }
            }
            Response.empty(204)
        }
    }
}
