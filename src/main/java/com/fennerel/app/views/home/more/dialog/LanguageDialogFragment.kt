/*
 * Shows a two-option language picker. It preselects the radio button that matches the language
 * passed in through navigation arguments. On OK it returns the chosen language's value to the
 * caller through the fragment result API and closes itself. Cancel closes it without setting any
 * result.
 */
package com.fennerel.app.views.home.more.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.v2.databinding.LanguageDialogFragmentBinding
import com.fennerel.commonCore.Locale

class LanguageDialogFragment : DialogFragment() {

    val screenv2 = Screenv2("more_language")
    private val args: LanguageDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LanguageDialogFragmentBinding.inflate(layoutInflater)
        setupClickListeners(binding)
        // This runs after the listeners are attached. Only ENGLISH and SWEDISH map to a button, so
        // any other incoming language leaves both buttons unchecked.
        checkRadiobuttonForCurrentLanguage(binding)

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
        return builder.create()
    }

    private fun checkRadiobuttonForCurrentLanguage(binding: LanguageDialogFragmentBinding) {
        when (args.selectedLanguage) {
            Locale.ENGLISH -> binding.english.isChecked = true
            Locale.SWEDISH -> binding.swedish.isChecked = true
            else -> {}
        }
    }

    private fun setupClickListeners(binding: LanguageDialogFragmentBinding) {
        binding.cancel.setOnClickListener {
            findNavController().navigateUp()
        }

        // The result is built when OK is clicked, from whatever button is checked at that moment,
        // not from the incoming argument.
        binding.ok.setOnClickListener {
            val result = Bundle()
            // Only the English button is tested, so every other state yields SWEDISH. For example,
            // an unchecked dialog confirmed with OK still sends Locale.SWEDISH.value.
            if (binding.english.isChecked) {
                result.putString(
                    "resultOfChangingLanguageKeyMoreTab",
                    Locale.ENGLISH.value
                )
            } else {
                result.putString(
                    "resultOfChangingLanguageKeyMoreTab",
                    Locale.SWEDISH.value
                )
            }
            // The result is set before navigating up. A listener registered under this same
            // request key receives the bundle and reads it under
            // "resultOfChangingLanguageKeyMoreTab".
            setFragmentResult("changeLanguageRequestKeyMoreTab", result)
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, so returning to the dialog after it was covered or
        // backgrounded reports the screen again.
        sendAnalytics2Screen(screenv2)
    }

}
