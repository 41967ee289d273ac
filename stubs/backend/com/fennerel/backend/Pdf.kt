// Backend stand-in: writes a small valid one-page PDF (title and text lines) for the invoice endpoints.
package com.fennerel.backend

import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets.ISO_8859_1

internal object Pdf {
    fun document(title: String, lines: List<String>): ByteArray {
        val text = StringBuilder("BT /F1 18 Tf 56 780 Td (${esc(title)}) Tj ET\n")
        lines.forEachIndexed { i, l -> text.append("BT /F1 11 Tf 56 ${740 - i * 18} Td (${esc(l)}) Tj ET\n") }
        val content = text.toString().toByteArray(ISO_8859_1)
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            null,
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        )
        val out = ByteArrayOutputStream()
        fun w(s: String) = out.write(s.toByteArray(ISO_8859_1))
        w("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n")
        val offsets = ArrayList<Int>()
        objects.forEachIndexed { i, o ->
            offsets += out.size()
            w("${i + 1} 0 obj\n")
            if (o != null) w("$o\n") else {
                w("<< /Length ${content.size} >>\nstream\n"); out.write(content); w("\nendstream\n")
            }
            w("endobj\n")
        }
        val xref = out.size()
        w("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { w("%010d 00000 n \n".format(it)) }
        w("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    /** PDF string escaping; characters outside Latin-1 become '?'. */
    private fun esc(s: String) = s.map { if (it.code > 255) '?' else it }.joinToString("")
        .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
}
