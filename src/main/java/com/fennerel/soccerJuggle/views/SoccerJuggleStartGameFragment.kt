/*
 * Shows the start screen of the soccer juggle game, where the player types three initials, one per
 * field, and then starts the game, opens the leaderboard or closes the host activity. The campaign
 * type and contest flag arrive through navArgs and are passed on unchanged to both the game and
 * the leaderboard destinations. Key listeners and text watchers on the three fields move focus
 * forward while typing and backward while deleting, with the text watchers going through
 * validateInput. The binding is set in onCreateView and cleared in onDestroyView, and every
 * listener reads it through the non-null getter.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.soccerJuggle.databinding.SoccerJuggleStartGameFragmentBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class SoccerJuggleStartGameFragment : Fragment() {
    private var _binding: SoccerJuggleStartGameFragmentBinding? = null
    /**
     * The non-null getter works only between inflation in onCreateView and onDestroyView; outside
     * that window the !! throws.
     */
    private val binding
        get() = _binding!!

    /**
     * It is resolved in onCreateView with the fragment's context as a parameter, so it must not be
     * read before the view is created.
     */
    private lateinit var tracker: AnalyticService
    private val args: SoccerJuggleStartGameFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The tracker is fetched before the listeners are attached, because the start click
        // handler sends its event through it.
        tracker = getKoinScope().get { parametersOf(requireContext()) }
        // The binding must be set before the two setup calls below, since both read it through the
        // non-null getter.
        _binding = SoccerJuggleStartGameFragmentBinding.inflate(inflater, container, false)
        setupListeners()
        setupInitialsListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // itself may live on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // When the screen is shown again, none of the initials fields starts with focus.
        binding.field1.clearFocus()
        binding.field2.clearFocus()
        binding.field3.clearFocus()
    }

    private fun setupListeners() {
        binding.start.setOnClickListener {
            fennerelEvent {
                action = EventAction.CLICK
                // The label joins the campaign type and a fixed suffix, so a campaign type of
                // "Spring" gives "Spring - Play" and a null one is formatted as "null - Play".
                label = String.format("%s - Play", args.campaignType)
                category = "Easter egg"
            }.sendTo(tracker)

            // Empty fields fall back to 'A'
            val initials = (binding.field1.text?.firstOrNull() ?: 'A').toString() +
                    (binding.field2.text?.firstOrNull() ?: 'A') +
                    (binding.field3.text?.firstOrNull() ?: 'A')

            // Only the first character of each field is used. For example, "J", an empty field and
            // "K" give "JAK", which goes to the game screen with the navigation arguments.
            val action =
                SoccerJuggleStartGameFragmentDirections.actionSoccerJuggleStartGameFragmentToSoccerJuggleGameFragment(
                    initials,
                    args.campaignType,
                    args.shouldShowContest
                )
            // If the fragment has no view when the click is handled, the safe calls skip
            // navigation.
            view?.findNavController()?.navigate(action)
        }

        binding.highscore.setOnClickListener {
            // The first leaderboard argument is passed as null, while the campaign type and the
            // contest flag are forwarded as received.
            val action =
                SoccerJuggleStartGameFragmentDirections.actionStartToSoccerJuggleLeaderboardFragment(
                    null,
                    campaignType = args.campaignType,
                    shouldShowContest = args.shouldShowContest
                )
            view?.findNavController()?.navigate(action)
        }

        binding.closeButton.setOnClickListener {
            // This finishes the whole host activity, not just this fragment, and does nothing when
            // the fragment is detached.
            activity?.finish()
        }
    }

    private fun setupInitialsListeners() {
        // Backspace in an empty field clears the previous field and moves focus back to it
        binding.field2.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                binding.field2.text?.isEmpty() != false) {
                binding.field1.text = null
                binding.field1.requestFocus()
            }
            // Returning false lets the field handle DEL as usual. Only the key-down event of DEL is
            // acted on.
            false
        }
        // The same rule applies here, stepping back from field3 to field2.
        binding.field3.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                binding.field3.text?.isEmpty() != false) {
                binding.field2.text = null
                binding.field2.requestFocus()
            }
            false
        }

        binding.field1.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // field1 has no previous field, so blank input is only cleared and focus stays
                    // in place.
                    validateInput(editable, binding.field2)
                }
            }
        )

        binding.field2.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The middle field moves on to field3 after input, and moves back to field1 on
                    // blank input only if field1 is blank too.
                    validateInput(editable, binding.field3, binding.field1)
                }
            }
        )

        binding.field3.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The last field has no next field, so focus stays here after typing, and
                    // blank input may step back to field2.
                    validateInput(editable, null, binding.field2)
                }
            }
        )
    }

    // Moves focus forward on input; on blank input clears it and moves back if the previous field is blank
    private fun validateInput(editable: Editable?, next: TextInputEditText?,
                              previous: TextInputEditText? = null) {
        // A non-blank value only moves focus on and is not shortened here; the start handler later
        // reads just its first character.
        if (editable?.isBlank() == false) {
            next?.requestFocus()
        } else if (editable?.isBlank() == true) {
            // Whitespace-only input is removed so that a space is never kept as an initial; this
            // edit re-enters the watcher with empty text.
            editable.clear()
            // Focus moves back only when the previous field is blank as well. A null editable
            // matches neither branch, so nothing happens.
            if (previous?.text?.isBlank() == true) {
                previous?.requestFocus()
            }
        }
    }
}
