/*
 * Collects a contest entry (name, phone number and motivation text) and hands it to the view
 * model, which also supplies stored contact details and reports when the answer has been accepted.
 * initializer must bind the layout first, because every later step reads binding. It then wires
 * the toolbar, requests contact info, registers observers, configures the views and attaches text
 * watchers. A tap on send validates the fields, sends a click event, posts the answer and, once
 * competitionAnswered emits, closes the screen.
 */
package com.fennerel.app.views.contest

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityContestBinding
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.views.DisableErrorTextWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.fennerel.soccerJuggle.R as SoccerJuggleR

class ContestActivity : BaseActivity(){
        private lateinit var binding: ActivityContestBinding
    private val viewModel: ContestActivityViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()
    /**
     * Serves as the hint argument, the counter maximum and an exclusive limit on motivation
     * length: 199 characters pass, but 200 fail.
     */
    private val charactersCount = 200

    override fun getLayout(): Int =
        R.layout.activity_contest

    override fun initializer() {
        binding = ActivityContestBinding.bind(boundView)
        setupToolbar()
        // The result arrives through contactInfo, which is observed in setupObservers.
        viewModel.getContactInfo()
        setupObservers()
        setupViews()
        setTextWatchers()
    }

    private fun setupViews() {
        binding.textfieldSheerinput.hint =
            stringsRepository.getString(R.string.football_competition_motivation_hint, charactersCount)
        binding.textfieldSheerinput.counterMaxLength = charactersCount
        binding.send.setOnClickListener {
            viewModel.postAnswer(
                binding.edittextName.text.toString(),
                binding.edittextPhonenumber.text.toString(),
                binding.edittextMotivation.text.toString()
            )
        }
        binding.rulesText.setOnClickListener {
            ContestRulesFragment().show(supportFragmentManager, "dialog")
        }

        binding.imageView.loadUrl(stringsRepository.getString(SoccerJuggleR.string.football_competition_prize_link))
        // Send is enabled only while the agreement switch is on, and validateInput checks the
        // switch again.
        binding.agreeSwitch.setOnCheckedChangeListener { _, checked ->
            binding.send.isEnabled = checked
        }

        binding.send.setOnClickListener {
            val name = binding.edittextName.text.toString()
            val phoneNumber = binding.edittextPhonenumber.text.toString()
            val motivation = binding.edittextMotivation.text.toString()

            // All three field errors are cleared before the event is sent and the answer is
            // posted.
            if(validateInput(name, phoneNumber, motivation)) {
                binding.textfieldName.error =  null
                binding.textfieldPhoneNumber.error = null
                binding.textfieldSheerinput.error = null
                fennerelEvent {
                    action = EventAction.CLICK
                    label = String.format(
                        "%s - Submitted competition entry",
                        "campaignType unknown"
                    )
                    category = "Easter egg"
                }.sendTo(tracker)
                viewModel.postAnswer(name, phoneNumber, motivation)
            } else {
                // Each field is checked on its own so that every failing field shows its error at
                // once. If only the switch is off, every error is cleared and none is shown.
                if(binding.edittextName.text.toString().isBlank()) {
                    binding.textfieldName.error = stringsRepository.getString(SoccerJuggleR.string.football_competition_error_name)
                } else {
                    binding.textfieldName.error = null
                }
                if(binding.edittextPhonenumber.text.toString().isBlank()) {
                    binding.textfieldPhoneNumber.error = stringsRepository.getString(SoccerJuggleR.string.football_competition_error_phone)
                } else {
                    binding.textfieldPhoneNumber.error = null
                }
                // Uses the same limit as validateInput, so a 200-character motivation is marked as
                // an error here.
                if(motivation.isBlank() || motivation.length >= charactersCount) {
                    binding.textfieldSheerinput.error = stringsRepository.getString(SoccerJuggleR.string.football_competition_error_motivation)
                } else {
                    binding.textfieldSheerinput.error = null
                }
            }


        }
    }

    private fun setTextWatchers() {
        DisableErrorTextWatcher(binding.textfieldName, binding.edittextName)
        DisableErrorTextWatcher(binding.textfieldPhoneNumber, binding.edittextPhonenumber)
        DisableErrorTextWatcher(binding.textfieldSheerinput, binding.edittextMotivation)
    }

    /**
     * Returns false whenever the agreement switch is off, whatever the field contents.
     */
    private fun validateInput(name: String, phoneNumber: String, motivation: String): Boolean {
        if (!binding.agreeSwitch.isChecked) return false
        return name.isNotBlank() && phoneNumber.isNotBlank() && motivation.isNotBlank() && motivation.length < charactersCount
    }

    private fun setupObservers() {
        // Writes the stored name and phone into the fields, replacing any text already typed
        // there.
        viewModel.contactInfo.observe(this) { contactInfo ->
            binding.edittextName.setText(contactInfo.name)
            binding.edittextPhonenumber.setText(contactInfo.phone)
        }

        viewModel.competitionAnswered.observe(this) {
            // Closes the screen with its exit transition once the answer has been accepted.
            finishAfterTransition()
        }
    }

    private fun setupToolbar() {
        // The end button closes the screen without submitting anything.
        binding.appBar.setEndButtonListener {
            finish()
        }
    }
}
