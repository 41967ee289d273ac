/*
 * Shows the contest rules as a Material alert dialog whose ok button dismisses it. The view is
 * inflated through view binding, and its text is filled from the injected strings repository. The
 * binding root then becomes the dialog's custom view.
 */
package com.fennerel.app.views.contest

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fennerel.app.v2.databinding.ContestRulesFragmentBinding
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import org.koin.android.ext.android.inject

class ContestRulesFragment : DialogFragment() {
    /**
     * Passed into the rules string as a format argument.
     */
    private val charactersCount = 200
    private val stringsRepository by inject<StringsRepository>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ContestRulesFragmentBinding.inflate(layoutInflater)

        setupClickListeners(binding)
        binding.text.text = stringsRepository.getString(R.string.football_competition_rules, charactersCount)

        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        alertDialogBuilder.setView(binding.root)
        return alertDialogBuilder.create()
    }

    private fun setupClickListeners(binding: ContestRulesFragmentBinding) {
        binding.ok.setOnClickListener {
            dismiss()
        }
    }
}
