// Device stand-in: the phone's browser engine for the pages the stand-ins serve (127.0.0.1, and the web hosts that the
// setting fennerel.web.hosts hands to the backend stand-in, as a hosts file would), in a program's WebView and in the
// phone's browser. It fetches the page a WebView loaded and tells the program's WebViewClient that it started and
// finished, shows the page's texts, fills its fields and, when the user taps a link or a form's button, follows the
// link or submits the form as a browser does: a link and a server's redirect go to the client's
// shouldOverrideUrlLoading first (a POST does not), and are loaded unless the client takes them; the WebView's history
// holds the pages shown, for the program's back. A page of such a host keeps its own address (the program and its
// client see it); only its HTML comes from the stand-in. Pages from elsewhere are not fetched: the phone has no other
// network.
package com.fennerel.device

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.fennerel.backend.Backend
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.WeakHashMap

internal class WebPages {
    /** One element of a page as the user sees it: a text (of a heading: its level, 1–6), a link, a field or a button. */
    private class Part(val text: String, val href: String? = null, val field: String? = null, val form: Form? = null,
        val hidden: Boolean = false, val secret: Boolean = false, val value: String = "", val button: Boolean = false, val heading: Int = 0)

    private class Form(val action: String?, val method: String) { val parts = mutableListOf<Part>() }

    /** A page a WebView shows: [loaded] is the address the WebView was given, [url] where its HTML came from. */
    private class Page(val loaded: String, val url: String, html: String) {
        val parts = parse(html)
        /** What the user typed into the page's fields, by field name. */
        val typed = mutableMapOf<String, String>()
    }

    private val pages = WeakHashMap<WebView, Page>()

    /**
     * The page [web] shows, fetched once it is at a new address: one it loaded, or one of its history that the program
     * went back (or forward) to (called each frame for the WebViews on screen). A page shown at a new address joins the
     * WebView's history (a redirect's address does not), so that the program's back goes through the pages its user
     * followed.
     */
    fun load(web: WebView) {
        val loaded = web.url ?: return
        if (pages[web]?.loaded == loaded) return
        val fresh = web.copyBackForwardList().currentItem?.url != loaded
        if (!served(loaded)) { pages[web] = Page(loaded, loaded, ""); if (fresh) shadowOf(web).pushEntryToHistory(loaded); return }
        val (status, location, html) = fetch(loaded, null)
        if (status in 300..399 && location != null) { pages[web] = Page(loaded, loaded, ""); go(web, resolve(loaded, location), true); return }
        if (fresh) shadowOf(web).pushEntryToHistory(loaded)
        shown(web, Page(loaded, loaded, html))
    }

    private fun shown(web: WebView, page: Page) {
        pages[web] = page
        shadowOf(web).webViewClient?.let { it.onPageStarted(web, page.url, null); it.onPageFinished(web, page.url) }
    }

    /** The texts of the page [web] shows; a field shows what was typed into it, else its placeholder in brackets. */
    fun texts(web: WebView): List<String> = pages[web]?.let { p ->
        p.parts.filter { !it.hidden }.map { if (it.field != null && !it.button) p.typed[it.field]?.let { t -> if (it.secret) "•".repeat(t.length) else t } ?: "[${it.text}]" else it.text }
    }.orEmpty()

    /**
     * Draws the page [web] shows as the browser's plain rendering of it: its texts a line each (wrapped between words),
     * headings bold and the first level larger, links and buttons blue.
     */
    fun draw(web: WebView, canvas: Canvas, width: Int) {
        val page = pages[web]?.takeIf { it.parts.isNotEmpty() } ?: return
        val density = web.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 16 * density }
        canvas.drawColor(Color.WHITE)
        var y = 0f
        val lines = texts(web)
        page.parts.filter { !it.hidden }.forEachIndexed { i, part ->
            paint.color = if (part.href != null || part.button) Color.rgb(0, 80, 200) else Color.BLACK
            paint.typeface = if (part.heading > 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            paint.textSize = (if (part.heading == 1) 22 else 16) * density
            var rest = lines[i]
            while (rest.isNotEmpty()) {
                val fits = paint.breakText(rest, true, width - 16 * density, null).coerceAtLeast(1)
                val n = if (fits < rest.length) rest.lastIndexOf(' ', fits).takeIf { it > 0 } ?: fits else fits
                y += paint.fontSpacing
                canvas.drawText(rest, 0, n, 8 * density, y, paint)
                rest = rest.substring(n).trimStart()
            }
            y += paint.fontSpacing / 2
        }
    }

    /** Whether the page [web] shows a link, a button or a field named [text] (a field also by its name). */
    fun has(web: WebView, text: String): Boolean =
        pages[web]?.parts?.any { !it.hidden && (it.href != null || it.button || it.field != null) && (it.text == text || (!it.button && it.field == text)) } == true

    /** The user taps the link or button that shows [text]: the link is followed, the form sent. False if there is none. */
    fun tap(web: WebView, text: String): Boolean {
        val page = pages[web] ?: return false
        val part = page.parts.lastOrNull { it.text == text && (it.href != null || it.button) } ?: return false
        if (part.href != null) { go(web, resolve(page.url, part.href), false); return true }
        val form = part.form ?: return true
        val fields = form.parts.filter { it.field != null && !it.button }.map { it.field!! to (page.typed[it.field] ?: it.value) } +
            listOfNotNull(part.field?.let { it to part.value })
        val body = fields.joinToString("&") { (k, v) -> "${enc(k)}=${enc(v)}" }
        val action = resolve(page.url, form.action ?: page.url)
        if (form.method != "post") { go(web, action + (if ('?' in action) "&" else "?") + body, false); return true }
        val (status, location, html) = fetch(action, body)
        if (status in 300..399 && location != null) go(web, resolve(action, location), true) else shown(web, Page(page.loaded, action, html))
        return true
    }

    /** The user types [text] into the page's field named by its name, placeholder or label. False if there is none. */
    fun type(web: WebView, field: String, text: String): Boolean {
        val page = pages[web] ?: return false
        val part = page.parts.firstOrNull { it.field != null && !it.hidden && (it.field == field || it.text == field) } ?: return false
        page.typed[part.field!!] = text
        return true
    }

    /** The browser goes to [url]: the program's client may take it; else the WebView loads it (fetched on the next frame). */
    private fun go(web: WebView, url: String, redirect: Boolean) {
        val client = shadowOf(web).webViewClient
        if (client != null && client.shouldOverrideUrlLoading(web, request(url, redirect))) return
        web.loadUrl(url)
    }

    private fun request(url: String, redirect: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    companion object {
        /** Whether [url] is a page of the stand-ins, which the phone can reach (on 127.0.0.1 or a host of [hosts]). */
        fun served(url: String?): Boolean = Uri.parse(url ?: "").let {
            it.scheme in setOf("http", "https") && (it.host in setOf("127.0.0.1", "localhost") || it.host?.lowercase() in hosts())
        }

        /**
         * The web hosts the backend stand-in serves, each with the base URL it serves that host's pages from: the setting
         * `fennerel.web.hosts` ("host=base URL", comma-separated), the phone's hosts file. Without it, none.
         */
        private fun hosts(): Map<String, String> = System.getProperty(Backend.WEB_HOSTS_PROPERTY).orEmpty().split(',')
            .mapNotNull { e -> e.split('=', limit = 2).takeIf { it.size == 2 }?.let { (host, base) -> host.trim().lowercase() to base.trim() } }.toMap()

        /** Where the phone fetches [url] from: a page of a host of [hosts] from that host's base URL, else [url] itself. */
        private fun route(url: String): String {
            val u = URL(url)
            val base = hosts()[u.host.lowercase()] ?: return url
            return base + u.path.removePrefix("/") + (u.query?.let { "?$it" } ?: "")
        }

        /**
         * The phone's browser opens [url] (a page of the stand-ins the program handed it): it follows the server's
         * redirects; the page's texts, or the link outside the web it was sent to (which the phone hands its app), come back.
         */
        fun browse(url: String): Pair<List<String>, String?> {
            var at = url
            repeat(10) {
                val (status, location, html) = fetch(at, null)
                if (status !in 300..399 || location == null) return parse(html).filter { !it.hidden && it.field == null }.map { it.text } to null
                at = resolve(at, location)
                if (!served(at)) return emptyList<String>() to at
            }
            error("$url redirects without end")
        }

        private fun fetch(url: String, form: String?): Triple<Int, String?, String> {
            val conn = URL(route(url)).openConnection() as HttpURLConnection
            conn.instanceFollowRedirects = false
            if (form != null) {
                conn.requestMethod = "POST"; conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(form.toByteArray()) }
            }
            val status = conn.responseCode
            val html = (if (status >= 400) conn.errorStream else conn.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            return Triple(status, conn.getHeaderField("Location"), html).also { conn.disconnect() }
        }

        /** [href] as an address: a link on the web relative to [base], a link of another kind (an app's) as it is. */
        private fun resolve(base: String, href: String) = if (Uri.parse(href).scheme.let { it == null || it.startsWith("http") }) URL(URL(base), href).toString() else href

        private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)

        private val attr = Regex("""([\w-]+)\s*=\s*"([^"]*)"""")
        private val heading = Regex("[hH][1-6]")
        private val token = Regex("""<(/?)([a-zA-Z0-9]+)([^>]*)>|([^<]+)""")

        private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")

        /** The texts, links, fields and buttons of a page, in page order (the plain HTML the stand-ins write). */
        private fun parse(html: String): List<Part> {
            val parts = mutableListOf<Part>()
            var form: Form? = null
            var link: String? = null
            var button: Map<String, String>? = null
            val text = StringBuilder()
            fun add(p: Part) { parts += p; form?.parts?.add(p) }
            for (m in token.findAll(html)) {
                val (close, tag, rest, run) = m.destructured
                if (run.isNotEmpty()) { text.append(unescape(run)); continue }
                val a = attr.findAll(rest).associate { it.groupValues[1].lowercase() to unescape(it.groupValues[2]) }
                val words = text.toString().trim().replace(Regex("\\s+"), " ").also { text.clear() }
                when {
                    close.isEmpty() && tag == "a" -> { if (words.isNotEmpty()) add(Part(words)); link = a["href"] }
                    close.isNotEmpty() && tag == "a" -> { if (words.isNotEmpty()) add(Part(words, href = link)); link = null }
                    close.isEmpty() && tag == "button" -> { if (words.isNotEmpty()) add(Part(words)); button = a }
                    close.isNotEmpty() && tag == "button" -> { add(Part(words, form = form, button = true, field = button?.get("name"), value = button?.get("value").orEmpty())); button = null }
                    words.isNotEmpty() -> add(Part(words, href = link, heading = if (close.isNotEmpty() && tag.matches(heading)) tag[1].digitToInt() else 0))
                }
                when {
                    close.isEmpty() && tag == "form" -> form = Form(a["action"], a["method"]?.lowercase() ?: "get")
                    close.isNotEmpty() && tag == "form" -> form = null
                    close.isEmpty() && tag == "input" -> {
                        val type = a["type"]?.lowercase() ?: "text"
                        if (type == "submit") add(Part(a["value"] ?: "Submit", form = form, button = true, field = a["name"], value = a["value"].orEmpty()))
                        else if (a["name"] != null) add(Part(a["placeholder"] ?: a["name"]!!, field = a["name"], form = form, hidden = type == "hidden",
                            secret = type == "password", value = a["value"].orEmpty()))
                    }
                }
            }
            text.toString().trim().takeIf { it.isNotEmpty() }?.let { parts += Part(it) }
            return parts
        }
    }
}
