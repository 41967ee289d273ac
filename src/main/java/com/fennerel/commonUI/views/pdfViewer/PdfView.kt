/*
 * A frame that pages through a PDF file. loadPdf opens the file read-only and installs a fresh
 * adapter, first clearing any previous one; detaching clears and drops the adapter, and
 * reattaching reloads the last loaded file.
 */
package com.fennerel.commonUI.views.pdfViewer

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fennerel.commonUI.databinding.PdfViewBinding

import java.io.File

class PdfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    private val binding = PdfViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    private var loadedFile: File? = null

    fun loadPdf(pdfFile: File) {
        (binding.viewPager.adapter as? PdfAdapter)?.clear()
        parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        binding.viewPager.adapter = PdfAdapter(parcelFileDescriptor!!, context)
        // Kept only once loaded, so a file that fails to open is not opened again on reattach.
        loadedFile = pdfFile
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val file = loadedFile
        // A null adapter with a known file means the view was detached, so the file is opened
        // anew; an attach without a prior detach keeps the current adapter.
        if (file != null && binding.viewPager.adapter == null) {
            loadPdf(file)
        }
    }

    override fun onDetachedFromWindow() {
        (binding.viewPager.adapter as? PdfAdapter)?.clear()
        // Setting the adapter to null is what lets the next attach detect that a reload is needed.
        binding.viewPager.adapter = null
        super.onDetachedFromWindow()
    }
}
