/*
 * Shows the competition rules in a Material alert dialog built from an inflated layout. The OK
 * button leaves through the navigation controller.
 */
package com.fennerel.soccerJuggle.views

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.RulesDialogFragmentBinding

import org.koin.android.ext.android.inject

class RulesDialogFragment : DialogFragment() {

    private val stringsRepository: StringsRepository by inject()
    /**
     * Passed as the format argument to the rules string.
     */
    private val charactersCount = 200


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = RulesDialogFragmentBinding.inflate(layoutInflater)
        setupClickListeners(binding)
        binding.text.text = stringsRepository.getString(R.string.football_competition_rules, charactersCount)
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    private fun setupClickListeners(binding: RulesDialogFragmentBinding) {
        binding.ok.setOnClickListener {
            // This closes the dialog by navigating up the graph rather than by calling dismiss.
            findNavController().navigateUp()
        }
    }
}
