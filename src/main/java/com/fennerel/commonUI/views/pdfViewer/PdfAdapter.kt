/*
 * Shows each page of an opened PDF as one list item. The renderer opened on the descriptor gives
 * the item count, and a bitmap pool built on that renderer at the screen's density supplies page
 * images. Binding a holder asks the pool for its page and then to load more, and clear releases
 * both.
 */
package com.fennerel.commonUI.views.pdfViewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fennerel.commonUI.R

class PdfAdapter(pdfParcelDescriptor: ParcelFileDescriptor, context: Context) : RecyclerView.Adapter<PdfAdapter.PDFPageViewHolder>() {

    private val pdfRenderer = PdfRenderer(pdfParcelDescriptor)
    private val bitmapPool = PdfBitmapPool(pdfRenderer, Bitmap.Config.ARGB_8888, context.resources.displayMetrics.densityDpi)

    override fun getItemCount(): Int = pdfRenderer.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDFPageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.pdf_page_item, parent, false)
        return PDFPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PDFPageViewHolder, position: Int) = holder.bind(position)

    /**
     * Closes the renderer, then clears the pool; PdfView drops the adapter right after, since a
     * closed renderer cannot be used to render pages.
     */
    fun clear() {
        pdfRenderer.close()
        bitmapPool.clear()
    }

    inner class PDFPageViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(pagePosition: Int) {
            // The page image is set first, and loadMore runs after it with the position just
            // shown.
            view.findViewById<ImageView>(R.id.pageImgView)!!.setImageBitmap(bitmapPool.getPage(pagePosition))
            bitmapPool.loadMore(pagePosition)
        }
    }
}
