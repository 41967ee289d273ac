// Backend stand-in: the request/response types and the path router behind the stand-in's HTTP server.
package com.fennerel.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8

class Request(
    val method: String,
    /** Path below the service's prefix, e.g. "subscriptions/4670/usage". */
    val path: String,
    val rawQuery: String?,
    private val headers: Map<String, List<String>>,
    val body: ByteArray,
) {
    /** Filled by the router from the template's {names}. */
    val params = HashMap<String, String>()

    val query: Map<String, String> = decodeForm(rawQuery)

    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    /** Every cookie value the request carries (the services match the session by value). */
    val cookies: Map<String, String>
        get() = headers.entries.filter { it.key.equals("Cookie", true) }.flatMap { it.value }
            .flatMap { it.split(';') }.mapNotNull {
                val i = it.indexOf('=')
                if (i <= 0) null else it.substring(0, i).trim() to it.substring(i + 1).trim()
            }.toMap()

    val text: String get() = String(body, UTF_8)

    /** The JSON body; an empty body reads as an empty object. */
    val json: JsonElement get() = if (body.isEmpty() || text.isBlank()) JsonObject() else parse(text)
    val jsonObject: JsonObject get() = json.let { if (it.isJsonObject) it.asJsonObject else JsonObject() }

    /** Form fields of an HTML form post, merged over the query. */
    val form: Map<String, String> get() = query + decodeForm(if (body.isEmpty()) null else text)

    fun param(name: String): String = params.getValue(name)

    override fun toString() = "$method $path${rawQuery?.let { "?$it" } ?: ""}"
}

class Response(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
) {
    val text: String get() = String(body, UTF_8)

    companion object {
        fun json(e: Any?, status: Int = 200): Response = Response(status, gson.toJson(toTree(e)).toByteArray(UTF_8))
        fun empty(status: Int = 200) = Response(status)
        fun text(s: String, status: Int = 200) = Response(status, s.toByteArray(UTF_8), "text/plain; charset=utf-8")
        fun html(s: String, status: Int = 200) = Response(status, s.toByteArray(UTF_8), "text/html; charset=utf-8")
        fun redirect(location: String) = Response(302, ByteArray(0), "text/plain", mapOf("Location" to location))
        fun bytes(b: ByteArray, type: String) = Response(200, b, type)

        /** An error with the usual {message} body. */
        fun error(status: Int, message: String) = json(obj("message" to message, "developerMessage" to message), status)
    }
}

/** Thrown by a handler to answer with an HTTP error. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

internal fun fail(status: Int, message: String): Nothing = throw HttpError(status, message)

internal fun decodeForm(s: String?): Map<String, String> =
    s?.split('&')?.filter { it.isNotEmpty() }?.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, UTF_8) to "" else URLDecoder.decode(it.substring(0, i), UTF_8) to URLDecoder.decode(it.substring(i + 1), UTF_8)
    } ?: emptyMap()

/** Routes of one service: a method and a path template with {name} segments. */
internal class Router {
    private class Route(val method: String, val parts: List<String>, val handler: (Request) -> Response)

    private val routes = ArrayList<Route>()

    fun get(template: String, handler: (Request) -> Response) = add("GET", template, handler)
    fun post(template: String, handler: (Request) -> Response) = add("POST", template, handler)
    fun put(template: String, handler: (Request) -> Response) = add("PUT", template, handler)
    fun delete(template: String, handler: (Request) -> Response) = add("DELETE", template, handler)

    fun add(method: String, template: String, handler: (Request) -> Response) {
        routes += Route(method, template.trim('/').split('/'), handler)
    }

    /** Literal segments win over {name} segments, so "invoices/closed" beats "invoices/{id}". */
    fun dispatch(req: Request): Response? {
        val segs = req.path.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), UTF_8) }
        val candidates = routes.filter { it.parts.size == segs.size && it.parts.indices.all { i -> it.parts[i].startsWith("{") || it.parts[i] == segs[i] } }
        if (candidates.isEmpty()) return null
        val route = candidates.filter { it.method == req.method }
            .maxByOrNull { r -> r.parts.count { !it.startsWith("{") } }
            ?: return Response.error(405, "Method ${req.method} not allowed")
        route.parts.forEachIndexed { i, p -> if (p.startsWith("{")) req.params[p.trim('{', '}')] = segs[i] }
        return route.handler(req)
    }
}
