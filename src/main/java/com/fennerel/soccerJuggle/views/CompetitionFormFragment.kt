/*
 * Shows a competition entry form that collects a name, phone number and motivation text, checks
 * them on submit, and then either posts the entry through CompetitionFormViewModel or marks the
 * failing fields with errors. onCreateView sets up all listeners, observers and text watchers,
 * then asks the view model for stored contact info, which fills in the name and phone fields when
 * it arrives. A successful post comes back through the competitionAnswered event and navigates to
 * the answered screen with true. The skip button goes to the same screen directly with false. A
 * click analytics event is sent before each post.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.CompetitionFormFragmentBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CompetitionFormFragment : Fragment() {

    private val args: CompetitionFormFragmentArgs by navArgs()
    private val viewModel: CompetitionFormViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()
    /**
     * Limit on the motivation length, used for the hint, the counter and validation. Validation
     * rejects any length that reaches this value, so 199 characters pass and 200 fail.
     */
    private val charactersCount = 200

    private lateinit var tracker: AnalyticService

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: CompetitionFormFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val scope = getKoinScope()
        // The tracker is resolved from the Koin scope with the fragment's context as its
        // parameter, so it is fetched again each time the view is created.
        tracker = scope.get { parametersOf(requireContext()) }

        _binding = CompetitionFormFragmentBinding.inflate(inflater, container, false)

        binding.rulesText.setOnClickListener {
            view?.findNavController()?.navigate(CompetitionFormFragmentDirections.actionCompetitionFormFragmentToRulesDialogFragment())
        }
        binding.imageView.loadUrl(stringsRepository.getString(R.string.football_competition_prize_link))

        binding.textfieldSheerinput.hint = stringsRepository.getString(R.string.football_competition_motivation_hint, charactersCount)
        binding.textfieldSheerinput.counterMaxLength = charactersCount

        binding.send.setOnClickListener {
            val name = binding.edittextName.text.toString()
            val phoneNumber = binding.edittextPhonenumber.text.toString()
            val motivation = binding.edittextMotivation.text.toString()
            val campaignType = args.campaignType
            if (validateInput(name, phoneNumber, motivation)) {
                // On success, all three field errors are cleared before the event is sent and the
                // entry is posted.
                binding.textfieldName.error = null
                binding.textfieldPhoneNumber.error = null
                binding.textfieldSheerinput.error = null

                val event = fennerelEvent {
                    action = EventAction.CLICK
                    label = String.format("%s - Submitted competition entry", campaignType)
                    category = "Easter egg"
                }
                event.sendTo(tracker)

                viewModel.postAnswer(name, phoneNumber, motivation, campaignType, requireContext())
            } else {
                // When validation fails, each field is checked on its own, so every failing field
                // shows its error at the same time. The agree switch has no error of its own. If
                // it is off while all fields are valid, every error is cleared and nothing else is
                // shown.
                if (binding.edittextName.text.toString().isBlank()) {
                    binding.textfieldName.error =
                        stringsRepository.getString(R.string.football_competition_error_name)
                } else {
                    binding.textfieldName.error = null
                }

                if (binding.edittextPhonenumber.text.toString().isBlank()) {
                    binding.textfieldPhoneNumber.error =
                        stringsRepository.getString(R.string.football_competition_error_phone)
                } else {
                    binding.textfieldPhoneNumber.error = null
                }

                // Uses the same length rule as validateInput. For example, a motivation of 200
                // characters gets the error here even though it is not blank.
                if (motivation.isNullOrBlank() or (motivation.length >= charactersCount)) {
                    binding.textfieldSheerinput.error =
                        stringsRepository.getString(R.string.football_competition_error_motivation)
                } else {
                    binding.textfieldSheerinput.error = null
                }
            }
        }

        binding.skip.setOnClickListener {
            // Skipping passes false together with the score and campaign type from the navigation
            // arguments.
            view?.findNavController()?.navigate(
                CompetitionFormFragmentDirections.actionCompetitionFormFragmentToCompetitionAnsweredFragment(
                    false,
                    args.score,
                    args.campaignType
                )
            )
        }

        initObservers()
        setTextWatchers()

        viewModel.getContactInfo()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun setTextWatchers() {
        DisableErrorTextWatcher(binding.textfieldName, binding.edittextName)
        DisableErrorTextWatcher(binding.textfieldPhoneNumber, binding.edittextPhonenumber)
        DisableErrorTextWatcher(binding.textfieldSheerinput, binding.edittextMotivation)
    }

    private fun validateInput(name: String, phoneNumber: String, motivation: String): Boolean {
        // Agreement is checked first, so with the switch off the result is false whatever the
        // fields contain.
        val isAgreed = binding.agreeSwitch.isChecked
        if (!isAgreed) return false
        return !(name.isBlank() || phoneNumber.isBlank() || motivation.isBlank() || (motivation.length >= charactersCount))
    }

    private fun initObservers() {
        viewModel.competitionAnswered.observe(viewLifecycleOwner, EventObserver {
            // Unlike skip, this route passes true and the score but no campaign type.
            view?.findNavController()?.navigate(
                CompetitionFormFragmentDirections.actionCompetitionFormFragmentToCompetitionAnsweredFragment(
                    true,
                    args.score
                )
            )
        })

        // setText replaces the field contents, so if contact info arrives after the user has
        // typed, their name and phone input is overwritten.
        viewModel.contactInfo.observe(viewLifecycleOwner) { contactInfo ->
            binding.edittextName.setText(contactInfo.name)
            binding.edittextPhonenumber.setText(contactInfo.phone)
        }
    }
}
