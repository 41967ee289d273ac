package com.fennerel.commonUI.views.pdfViewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/**
 * Renders the pages of [pdfRenderer] into bitmaps at [densityDpi] and keeps the pages near the one
 * shown, so paging to a neighbour needs no new rendering. Pages further away are dropped.
 */
class PdfBitmapPool(
    private val pdfRenderer: PdfRenderer,
    private val config: Bitmap.Config,
    private val densityDpi: Int,
) {
    private val pages = HashMap<Int, Bitmap>()

    /**
     * The bitmap of page [position], rendered now unless it is already kept.
     */
    fun getPage(position: Int): Bitmap = pages.getOrPut(position) { render(position) }

    /**
     * Renders the neighbours of [position] and drops the pages further away than them.
     */
    fun loadMore(position: Int) {
        val keep = (position - KEPT_NEIGHBOURS)..(position + KEPT_NEIGHBOURS)
        pages.keys.filter { it !in keep }.forEach { pages.remove(it)?.recycle() }
        keep.filter { it in 0 until pdfRenderer.pageCount }.forEach { getPage(it) }
    }

    fun clear() {
        pages.values.forEach { it.recycle() }
        pages.clear()
    }

    private fun render(position: Int): Bitmap {
        pdfRenderer.openPage(position).use { page ->
            // A PDF page is measured in points, 72 to the inch.
            val width = page.width * densityDpi / POINTS_PER_INCH
            val height = page.height * densityDpi / POINTS_PER_INCH
            val bitmap = Bitmap.createBitmap(width, height, config)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }

    private companion object {
        const val POINTS_PER_INCH = 72
        const val KEPT_NEIGHBOURS = 1
    }
}
