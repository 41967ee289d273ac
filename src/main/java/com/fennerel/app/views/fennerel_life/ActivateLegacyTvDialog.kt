/*
 * Shows a dialog whose layout is inflated through view binding. Its window background is made
 * transparent. The positive button opens the navigation argument's url in a browser, and the
 * negative button pops the navigation back stack. The arguments are read lazily from the
 * fragment's arguments bundle.
 */
package com.fennerel.app.views.fennerel_life

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.databinding.DialogFragmentActivateLegacyTvBinding

class ActivateLegacyTvDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onward.
     */
    private lateinit var binding: DialogFragmentActivateLegacyTvBinding
    private val args: ActivateLegacyTvDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFragmentActivateLegacyTvBinding.inflate(inflater)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the dialog window's default background with a transparent one, so only what the
        // inflated layout draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.legacyTvPositiveButton.setOnClickListener {
            // args is resolved here; if the arguments lack a non-null "url", fromBundle throws
            // IllegalArgumentException.
            openLinkInBrowser(args.url)
        }
        binding.legacyTvNegativeButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
