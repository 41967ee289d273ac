// Backend stand-in: an HTTP server on 127.0.0.1 (free port) serving the app's, the older program's and the refill SDK's
// services from state in memory, plus the outside pages those flows pass through (web login, BankID app, Swish, bank,
// payment page, the web site's messages page) and the pages of the code's own web hosts that the programs open (the
// older program's contact and support pages), from the seed's "webPages".
package com.fennerel.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * Start with [Backend.start] (or [Backend.startAndPoint], which also sets the system properties the
 * programs read), stop with [stop].
 *
 * - [url]: the app's base URL (Retrofit's, ends in "/"), property `fennerel.backend.url`;
 * - [legacyUrl]: the older program's base URL, property `fennerel.legacy.url`;
 * - [refillUrl]: the refill SDK's host, property `fennerel.refill.url` (the SDK adds "/Cms/", "/Pms/",
 *   "/Refill/" and "/webapps/payment-portal");
 * - [webHosts]: the web hosts whose pages this server serves (the seed's "webPages", under "web/<host>/"),
 *   property `fennerel.web.hosts` ("host=base URL", comma-separated), which the phone's browser engine reads as a
 *   hosts file: it fetches `https://<host>/<path>` from `<base URL><path>`.
 *
 * The methods under "outside world" play the parts of the services a user meets outside the
 * programs: the web login page, the BankID app, the Swish app, the bank's page, the payment page,
 * the phone receiving SMS, and the SM-DP+ that hands a phone its eSIM profile.
 */
class Backend private constructor(
    val state: State,
    private val server: HttpServer,
    private val executor: ExecutorService,
    private val dataFile: File,
) {
    val root: String = "http://127.0.0.1:${server.address.port}/"
    val url: String get() = root + "rs/"
    val legacyUrl: String get() = root + "legacy/"
    val refillUrl: String get() = root + "topup"
    /** The web hosts the seed has pages for, each with the base URL it is served from here. */
    val webHosts: Map<String, String>
        get() = synchronized(state.lock) {
            state.data.o("webPages")?.keySet().orEmpty().filter { !it.startsWith("_") }.associateWith { "${root}web/$it/" }
        }

    /** Every request served, as "METHOD /path?query -> status", oldest first. */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val app = AppApi(state)
    private val legacy = LegacyApi(state)
    private val refill = RefillApi(state)
    private val outside = Router()

    /** The system properties that point the programs at this server. */
    val properties: Map<String, String>
        get() = mapOf(URL_PROPERTY to url, LEGACY_URL_PROPERTY to legacyUrl, REFILL_URL_PROPERTY to refillUrl,
            WEB_HOSTS_PROPERTY to webHosts.entries.joinToString(",") { (host, base) -> "$host=$base" })

    init {
        state.root = root
        outsideWorld()
        server.createContext("/") { ex -> handle(ex) }
    }

    /** Puts the state back to the data file's seed (same port, so programs already pointed here stay pointed). */
    fun reset() = synchronized(state.lock) { state.reset(dataFile); requests.clear() }

    fun stop() {
        synchronized(Companion) { if (shared === this) shared = null }
        server.stop(0)
        executor.shutdownNow()
        properties.forEach { (k, v) -> if (System.getProperty(k) == v) System.clearProperty(k) }
    }

    // ------------------------------------------------------------------ serving

    private fun handle(ex: HttpExchange) {
        val response = try {
            val uri = ex.requestURI
            val raw = uri.rawPath.trimStart('/')
            val slash = raw.indexOf('/')
            val service = if (slash < 0) raw else raw.substring(0, slash)
            val rest = if (slash < 0) "" else raw.substring(slash + 1)
            val req = Request(ex.requestMethod, rest, uri.rawQuery, ex.requestHeaders, ex.requestBody.readBytes())
            val router = when (service) {
                "rs" -> app.router
                "legacy" -> legacy.router
                "topup" -> refill.router
                else -> null
            }
            val outsideReq = Request(ex.requestMethod, raw, uri.rawQuery, ex.requestHeaders, req.body)
            val res = try {
                synchronized(state.lock) {
                    (if (router != null) router.dispatch(req) else if (service == "web") webPage(req) else outside.dispatch(outsideReq))
                        ?: Response.error(404, "No such endpoint: /$raw")
                }
            } catch (e: HttpError) {
                Response.error(e.status, e.message ?: "")
            }
            requests += "${ex.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""} -> ${res.status}"
            res
        } catch (e: Exception) {
            requests += "${ex.requestMethod} ${ex.requestURI} -> 500 ${e}"
            Response.error(500, e.toString())
        }
        try {
            ex.responseHeaders.add("Content-Type", response.contentType)
            response.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            val noBody = response.status == 204 || response.status == 304 || ex.requestMethod == "HEAD"
            ex.sendResponseHeaders(response.status, if (noBody) -1 else if (response.body.isEmpty()) -1 else response.body.size.toLong())
            if (!noBody && response.body.isNotEmpty()) ex.responseBody.use { it.write(response.body) }
        } finally {
            ex.close()
        }
    }

    // ------------------------------------------------------------------ outside world (HTTP)

    private fun outsideWorld() = with(outside) {
        // The web login page that auth/ciam/init points to. The form posts back here; with a
        // redirect_uri the browser is sent there with ?code=..., as the real page redirects into the app.
        get("ciam/login") { req -> ciamPage(req) }
        post("ciam/login") { req -> ciamPage(req) }
        // The BankID app: signs (or cancels) the order its autostart token or personal number names.
        post("bankid/sign") { req ->
            val f = if (req.header("Content-Type")?.contains("json") == true) req.jsonObject.entrySet().associate { it.key to it.value.asString } else req.form
            bankId(f["autoStartToken"] ?: f["orderRef"] ?: f["personalNumber"] ?: fail(400, "autoStartToken or personalNumber is required"),
                f["personalNumber"], f["action"] != "cancel")
            Response.json(obj("status" to "OK"))
        }
        // The payer's Swish app: confirms or declines a payment request.
        post("swish/{id}/confirm") { req -> swish(req.param("id"), req.form["decline"] == null); Response.json(obj("status" to "OK")) }
        // The bank's page the app opens for a Tink payment.
        get("tink/pay/{id}") { req -> tinkPage(req) }
        post("tink/pay/{id}") { req -> tinkPage(req) }
        // The SMS the stand-in has sent, to one number or all.
        get("sms") { req ->
            val to = req.query["to"]?.let { State.msisdn(it) }
            Response.json(arr(state.sms.filter { to == null || it.to == to }.map { obj("to" to it.to, "text" to it.text, "sent" to Dates.dateTime(it.sent)) }))
        }
        // The web site's messages and errands page (link mtse_errands): the messages the session's customer holds.
        get("mitt-fennerel/errands") { req ->
            val c = state.sessions[req.query["session"]]?.takeIf { it.loggedIn }?.let { state.customer(it.customerId) }
                ?: return@get Response.html("<html><body><h1>Messages and errands</h1><p>Log in to see your messages and errands.</p></body></html>", 401)
            val titles = c.objs("notifications").mapNotNull { it.str("title") }
            Response.html("<html><body><h1>Messages and errands</h1>" +
                (if (titles.isEmpty()) "<p>You have no messages or errands.</p>" else titles.joinToString("") { "<p>$it</p>" }) + "</body></html>")
        }
        // Placeholder pictures for the image URLs in the data (one solid colour per name).
        get("images/{name}") { req -> Response.bytes(png(req.param("name")), "image/png") }
    }

    /**
     * A page of a web host the programs name (request path "web/<host>/<path>"): the seed's "webPages" page of that
     * host and path, as plain HTML, its title and content; a path the host has no page for gets a 404 page. Null for a
     * host the seed does not name.
     */
    private fun webPage(req: Request): Response? {
        val host = req.path.substringBefore('/')
        val site = state.data.o("webPages")?.o(host)?.takeIf { !host.startsWith("_") } ?: return null
        val path = "/" + req.path.substringAfter('/', "").let { URI("/$it").path.trim('/') }
        val page = site.o(path) ?: return Response.html(htmlPage("Page not found", listOf("<p>There is no page at ${esc(path)} on $host.</p>")), 404)
        val content = page.a("content")?.map { e ->
            if (!e.isJsonObject) "<p>${esc(e.asString)}</p>"
            else with(e.asJsonObject) {
                str("heading")?.let { "<h2>${esc(it)}</h2>" }
                    ?: "<p><a href=\"${esc(str("href") ?: "/")}\">${esc(str("text") ?: str("href") ?: "")}</a></p>"
            }
        }.orEmpty()
        return Response.html(htmlPage(page.str("title") ?: host, content))
    }

    private fun htmlPage(title: String, body: List<String>) =
        "<html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/></head>" +
            "<body><h1>${esc(title)}</h1>${body.joinToString("")}</body></html>"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun ciamPage(req: Request): Response {
        val f = req.form
        val stateToken = f["state"] ?: return Response.html("<p>state saknas</p>", 400)
        val session = state.sessions[stateToken]?.takeIf { !it.ended } ?: return Response.html("<p>Inloggningen har gått ut</p>", 410)
        val user = f["username"]; val pw = f["password"]
        // where the browser goes back with the code: the form's redirect_uri, else the app's return address the CIAM
        // service has on record for it (system property backend.ciamReturn, given by whoever runs the app); without
        // either the page shows the code
        val redirect = f["redirect_uri"] ?: System.getProperty("backend.ciamReturn")
        if (user == null || pw == null) return Response.html(loginForm(stateToken, redirect, null))
        val c = state.findLogin(user)?.takeIf { state.checkPassword(it, user, pw) }
            ?: return Response.html(loginForm(stateToken, redirect, "Fel användarnamn eller lösenord"), 401)
        val code = state.newToken()
        state.ciamCodes[code] = session.token to c.str("id")!!
        return if (redirect != null) Response.redirect(redirect + (if ('?' in redirect) "&" else "?") + "code=$code")
        else Response.html("<html><body><p>Inloggad.</p><p id=\"code\">$code</p></body></html>")
    }

    private fun loginForm(stateToken: String, redirect: String?, error: String?) =
        "<html><body><h1>Logga in</h1>${error?.let { "<p class=\"error\">$it</p>" } ?: ""}" +
            "<form method=\"post\" action=\"${root}ciam/login\"><input type=\"hidden\" name=\"state\" value=\"$stateToken\"/>" +
            (redirect?.let { "<input type=\"hidden\" name=\"redirect_uri\" value=\"$it\"/>" } ?: "") +
            "<input name=\"username\" placeholder=\"Personnummer eller mobilnummer\"/><input name=\"password\" type=\"password\" placeholder=\"Lösenord\"/>" +
            "<button type=\"submit\">Logga in</button></form></body></html>"

    private fun tinkPage(req: Request): Response {
        val id = req.param("id")
        val p = state.tinkPayments[id] ?: return Response.html("<p>Okänd betalning</p>", 404)
        val f = req.form
        val action = f["action"]
        if (action == null) {
            return Response.html("<html><body><h1>Betala %.2f kr</h1><p>OCR %s</p><a id=\"confirm\" href=\"%stink/pay/%s?action=confirm\">Godkänn</a> <a id=\"cancel\" href=\"%stink/pay/%s?action=cancel\">Avbryt</a></body></html>"
                .format(p.dbl("amount") ?: 0.0, p.str("ocr"), root, id, root, id))
        }
        val ok = action == "confirm"
        tink(id, ok)
        // Without a callback the bank sends the payer back to the return link the app registered with it: the app's
        // dynamic link to its "tink" page, with the error when the payer cancelled.
        val back = "https://www.fennerel.example/?page=tink&" + (if (ok) "" else "error=USER_CANCELLED&") + "payment_request_id=$id"
        val cb = f["callback"] ?: return Response.redirect("https://fennerel.page.link/?link=${URLEncoder.encode(back, UTF_8)}&apn=com.fennerel.app.v2")
        return Response.redirect(cb + (if ('?' in cb) "&" else "?") + (if (ok) "payment_request_id=$id" else "error=USER_CANCELLED&payment_request_id=$id"))
    }

    private fun png(name: String): ByteArray {
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        g.fillRect(0, 0, 96, 96)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    // ------------------------------------------------------------------ outside world (for tests and the device stand-in)

    /**
     * Logs in on the web login page that [loginUrl] (from auth/ciam/init) opened and returns the
     * code the page hands back to the app (the app verifies it with auth/ciam/verify/{code}).
     * Throws when the credentials are wrong.
     */
    fun ciamLogin(loginUrl: String, username: String, password: String): String = synchronized(state.lock) {
        val q = decodeForm(URI(loginUrl).rawQuery)
        val r = ciamPage(Request("POST", "ciam/login", null, emptyMap(),
            "state=${enc(q["state"] ?: "")}&username=${enc(username)}&password=${enc(password)}".toByteArray(UTF_8)))
        if (r.status != 200) throw IllegalStateException("Login failed (${r.status})")
        Regex("id=\"code\">([0-9a-f]+)<").find(r.text)!!.groupValues[1]
    }

    /**
     * The BankID app signs (or, with sign = false, cancels) an order, named by its autostart token
     * (same device), its order reference, or the personal number it was opened for (other device).
     * For the same-device flow, [personalNumber] says whose BankID signs.
     */
    fun bankIdSign(tokenOrPersonalNumber: String, personalNumber: String? = null, sign: Boolean = true) =
        synchronized(state.lock) { bankId(tokenOrPersonalNumber, personalNumber, sign) }

    private fun bankId(key: String, personalNumber: String?, sign: Boolean) {
        val pn = State.personalNumber(key)
        val order = state.bankIdOrders.values.lastOrNull { (it.autoStartToken == key || it.orderRef == key || (it.personalNumber != null && it.personalNumber == pn)) && it.status in listOf("pending", "signing") }
            ?: fail(404, "No open BankID order for $key")
        if (!sign) { order.status = "cancelled"; return }
        val signer = State.personalNumber(personalNumber ?: order.personalNumber ?: fail(400, "Whose BankID signs? personalNumber is required"))
        if (order.personalNumber != null && order.personalNumber != signer) fail(409, "The order was opened for another person")
        val c = state.customers.firstOrNull { State.personalNumber(it.str("personalNumber")) == signer }
        if (c == null) { order.status = "failed"; return }
        order.customerId = c.str("id")
        order.status = "complete"
    }

    /** The payer confirms (or declines) a Swish payment request in the Swish app. */
    fun confirmSwish(paymentId: String, confirm: Boolean = true) = synchronized(state.lock) { swish(paymentId, confirm) }

    /** The payer approves (or cancels) a bank payment on the bank's page. */
    fun confirmTink(transactionId: String, confirm: Boolean = true) = synchronized(state.lock) { tink(transactionId, confirm) }

    /** Pays (or cancels) on the refill payment page: a top-up order, a card registration or an automatic top-up. */
    fun payRefill(transactionId: String, pay: Boolean = true): Boolean = synchronized(state.lock) { refill.settle(transactionId, pay) }

    /**
     * A phone's eSIM chip installed the profile the SM-DP+ issued under [matchingId]: the network takes the SIM into
     * use, and a subscription whose activation was in progress becomes active.
     */
    fun esimInstalled(matchingId: String) = synchronized(state.lock) {
        val s = state.subscriptions.firstOrNull { it.o("sim")?.str("_matchingId") == matchingId } ?: return@synchronized
        s.o("sim")!!.addProperty("registered", true)
        if (s.str("notActiveReason") == "InProgress") { s.remove("notActiveReason"); s.addProperty("active", true) }
    }

    /** The texts of the SMS sent to a number (e.g. the code for adding a number), oldest first. */
    fun sms(to: String): List<String> = synchronized(state.lock) { state.sms.filter { it.to == State.msisdn(to) }.map { it.text } }

    /** The last BankID order opened (its autostart token), for a test that plays the BankID app. */
    val lastBankIdToken: String? get() = synchronized(state.lock) { state.bankIdOrders.values.lastOrNull()?.autoStartToken }

    /** Whether the last BankID order opened was opened for this personal number (another device) and is still open. */
    fun bankIdOrderOpenFor(personalNumber: String): Boolean = synchronized(state.lock) {
        state.bankIdOrders.values.lastOrNull()?.let { it.personalNumber == State.personalNumber(personalNumber) && it.status in listOf("pending", "signing") } == true
    }

    /** The last Swish payment request opened, while the payer has not answered it (else null). */
    val openSwishPayment: String? get() = synchronized(state.lock) {
        state.swishPayments.entries.lastOrNull()?.takeIf { it.value.str("status") == "OUTSTANDING_TRANSACTION" }?.key
    }

    private fun swish(id: String, confirm: Boolean) {
        val p = state.swishPayments[id] ?: fail(404, "Unknown payment $id")
        if (p.str("status") != "OUTSTANDING_TRANSACTION") fail(409, "The payment is already settled")
        settlePayment(p, confirm)
    }

    private fun tink(id: String, confirm: Boolean) {
        val p = state.tinkPayments[id] ?: fail(404, "Unknown payment $id")
        if (p.str("status") != "OUTSTANDING_TRANSACTION") fail(409, "The payment is already settled")
        settlePayment(p, confirm)
    }

    private fun settlePayment(p: com.google.gson.JsonObject, confirm: Boolean) {
        if (!confirm) { p.addProperty("status", "FAILED"); return }
        val c = state.customer(p.str("customer"))!!
        val inv = state.payInvoice(c, p.str("ocr")!!, p.dbl("amount") ?: 0.0)
        p.addProperty("status", if (inv != null) "SUCCESS" else "FAILED")
    }

    private fun enc(s: String) = URLEncoder.encode(s, UTF_8)

    companion object {
        const val URL_PROPERTY = "fennerel.backend.url"
        const val LEGACY_URL_PROPERTY = "fennerel.legacy.url"
        const val REFILL_URL_PROPERTY = "fennerel.refill.url"
        const val WEB_HOSTS_PROPERTY = "fennerel.web.hosts"

        /** Starts the server on a free port of 127.0.0.1, its state seeded from [dataFile]. */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: File = State.defaultDataFile()): Backend {
            val state = State.load(dataFile)
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").also { it.isDaemon = true } }
            server.executor = executor
            val backend = Backend(state, server, executor, dataFile)
            server.start()
            return backend
        }

        /** Starts the server and sets the system properties that point the programs at it. */
        @JvmStatic
        @JvmOverloads
        fun startAndPoint(dataFile: File = State.defaultDataFile()): Backend =
            start(dataFile).also { b -> b.properties.forEach { (k, v) -> System.setProperty(k, v) } }

        @Volatile
        private var shared: Backend? = null

        /**
         * One server for the whole run, started (and pointed at) on first use. The programs read
         * the URL once when their settings are first built, so tests that share a JVM should
         * share this server and call [reset] between them rather than start new ones.
         */
        @JvmStatic
        @Synchronized
        fun shared(): Backend = shared ?: startAndPoint().also { shared = it }

        /** Runs the stand-in on its own until the process is stopped (prints its URLs). */
        @JvmStatic
        fun main(args: Array<String>) {
            val b = start(args.firstOrNull()?.let { File(it) } ?: State.defaultDataFile())
            b.properties.forEach { (k, v) -> println("-D$k=$v") }
            Thread.currentThread().join()
        }
    }
}
