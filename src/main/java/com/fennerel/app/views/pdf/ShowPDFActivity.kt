/*
 * Shows a PDF file received as a navigation argument, with a toolbar whose back button closes the
 * screen and whose end icon opens a share/open menu. initializer binds the layout and wires the
 * toolbar. It then launches a main-thread coroutine that sets the title to the file name and loads
 * the PDF, showing an error message if loading throws. The file is resolved lazily from the
 * arguments, so it is first read inside that coroutine.
 */
package com.fennerel.app.views.pdf

import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.utils.extensions.openPdfWithIntent
import com.fennerel.app.utils.extensions.sharePdf
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityShowPdfBinding
import com.fennerel.commonCore.logx.Logx
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowPDFActivity : BaseActivity() {
    private val TAG = "ShowPDFActivity"
    override val screenv2: Screenv2 by lazy { Screenv2("ie_pdf") }
    override val screen: String = "Invoices - PDF"

    override fun getLayout(): Int =
        R.layout.activity_show_pdf

    private val args: ShowPDFActivityArgs by navArgs()
    private lateinit var binding: ActivityShowPdfBinding

    /**
     * Lazy, so the arguments are read from the launching intent only when file is first used.
     */
    private val file: File by lazy { args.file }

    override fun initializer() {
        // setupToolbar and initListeners both use binding, so they must run after this assignment.
        binding = ActivityShowPdfBinding.bind(boundView)
        setupToolbar()
        lifecycleScope.launch(Dispatchers.Main) {
            binding.toolbar.setTitle(file.name)
            try {
                // The title is set before loading, so it stays visible even when loadPdf throws.
                binding.pdfView.loadPdf(file)
            } catch (e: Exception) {
                showErrorMessage(getString(R.string.error_happend))
            }
        }
        initListeners()
    }

    private fun setupToolbar() {
        binding.toolbar.setBackButtonListener {
            finish()
        }
        binding.toolbar.getEndIconButton().contentDescription = getString(R.string.pdf_more_options)
    }

    private fun initListeners() {
        binding.toolbar.setEndButtonListener {
            // A new PopupMenu is built on each tap, anchored to the end icon.
            val popup = PopupMenu(this, binding.toolbar.getEndIconButton())
            popup.menuInflater.inflate(R.menu.pdf_popup_menu, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.share -> {
                        sharePdf(file)
                    }
                    R.id.open -> {
                        openPDF()
                    }
                }
                // Every click is reported as handled, including ids other than share and open.
                true
            }
            popup.show()
        }
    }


    private fun openPDF() {
        // With no app to open the PDF, startActivity throws; any exception shows the toast and
        // logs its message.
        try {
            startActivity(openPdfWithIntent(file))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.pdf_toast_no_external_app, Toast.LENGTH_LONG).show()
            Logx.v(TAG, e.message.toString())
        }

    }
}
