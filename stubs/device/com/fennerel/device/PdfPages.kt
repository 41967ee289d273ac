// Device stand-in: the phone's PDF renderer (android.graphics.pdf.PdfRenderer), which Robolectric cannot run (no pdfium
// on the host). It reads the PDF it is handed (its page tree: how many pages, each one's MediaBox) and renders each page
// as a plain white bitmap: no text or drawing is rebuilt. Registered with @Config(shadows = [PdfPages::class, PdfPages.Page::class]).
package com.fennerel.device

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.roundToInt

@Implements(PdfRenderer::class)
class PdfPages {
    @RealObject private lateinit var realRenderer: PdfRenderer
    private var input: ParcelFileDescriptor? = null
    /** Width and height of each page, in points. */
    private var sizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        sizes = pages(String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1))
    }

    @Implementation
    fun getPageCount(): Int = sizes.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        check(input != null) { "Already closed" }
        require(index in sizes.indices) { "Invalid page index" }
        // No check for a page that is still open happens here, unlike PdfRenderer, which throws
        // IllegalStateException when a page is opened before the previous one is closed.
        return Shadow.newInstance(PdfRenderer.Page::class.java, arrayOf(PdfRenderer::class.java, Int::class.javaPrimitiveType), arrayOf(realRenderer, index))
    }

    @Implementation
    fun close() {
        input?.close()
        input = null
    }

    /** The page sizes, in page order, from the document's page tree (Root -> Pages -> Kids, MediaBox inherited). */
    private fun pages(pdf: String): List<Pair<Int, Int>> {
        if (!pdf.startsWith("%PDF-")) throw IOException("file not in PDF format or corrupted")
        val objects = Regex("""(\d+)\s+\d+\s+obj\b(.*?)endobj""", RegexOption.DOT_MATCHES_ALL).findAll(pdf)
            .associate { it.groupValues[1].toInt() to it.groupValues[2].substringBefore("stream") }
        fun ref(dict: String, key: String) = Regex("""/$key\s+(\d+)\s+\d+\s+R""").find(dict)?.groupValues?.get(1)?.toInt()?.let { objects[it] }
        val root = Regex("""trailer.*?/Root\s+(\d+)""", RegexOption.DOT_MATCHES_ALL).find(pdf)?.groupValues?.get(1)?.toInt()?.let { objects[it] }
            ?: objects.values.firstOrNull { Regex("""/Type\s*/Catalog\b""").containsMatchIn(it) }
            ?: throw IOException("file not in PDF format or corrupted")
        val found = ArrayList<Pair<Int, Int>>()
        fun walk(node: String, box: String?, depth: Int) {
            val own = Regex("""/MediaBox\s*\[([^\]]*)]""").find(node)?.groupValues?.get(1) ?: box
            if (Regex("""/Type\s*/Pages\b""").containsMatchIn(node) && depth < 32) {
                val kids = Regex("""/Kids\s*\[([^\]]*)]""").find(node)?.groupValues?.get(1).orEmpty()
                Regex("""(\d+)\s+\d+\s+R""").findAll(kids).forEach { k -> objects[k.groupValues[1].toInt()]?.let { walk(it, own, depth + 1) } }
            } else if (Regex("""/Type\s*/Page\b""").containsMatchIn(node)) {
                val n = own?.trim()?.split(Regex("""\s+"""))?.mapNotNull { it.toDoubleOrNull() }
                if (n == null || n.size != 4) throw IOException("page without a MediaBox")
                found += (n[2] - n[0]).roundToInt() to (n[3] - n[1]).roundToInt()
            }
        }
        walk(ref(root, "Pages") ?: throw IOException("no page tree"), null, 0)
        return found
    }

    @Implements(PdfRenderer.Page::class)
    class Page {
        private var index = 0
        private var width = 0
        private var height = 0

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            this.index = index
            Shadow.extract<PdfPages>(renderer).sizes[index].let { width = it.first; height = it.second }
        }

        @Implementation fun getIndex(): Int = index
        @Implementation fun getWidth(): Int = width
        @Implementation fun getHeight(): Int = height

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            // This stub only fills the bitmap with white and ignores the clip, transform and
            // render mode, unlike PdfRenderer, which draws the page's contents there and throws
            // unless the bitmap is ARGB_8888.
            destination.eraseColor(Color.WHITE)
        }

        @Implementation
        fun close() {}
    }
}
