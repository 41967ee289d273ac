/*
 * Shows the screen a user sees after entering or skipping a competition, picks its heading from
 * the navigation argument hasEnteredCompetition, and lets the user leave or share the score.
 * onCreateView resolves the analytics tracker, inflates the binding, wires the two buttons and
 * sets the heading. The share button first logs a click event through that tracker, then opens a
 * system chooser with a plain-text message. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.fennerel.soccerJuggle.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.CompetitionAnsweredFragmentBinding

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CompetitionAnsweredFragment : Fragment() {

    private var _binding: CompetitionAnsweredFragmentBinding? = null
    private lateinit var tracker: AnalyticService

    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private val stringsRepository: StringsRepository by inject()
    private val args by navArgs<CompetitionAnsweredFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // Resolved again on every view creation, with the current context as its parameter;
        // shareResult depends on it, and this holds because the share button is wired only after
        // this line runs.
        tracker = getKoinScope().get(AnalyticService::class) {
            parametersOf(requireContext())
        }
        _binding = CompetitionAnsweredFragmentBinding.inflate(inflater, container, false)
        setClickListeners()
        if (args.hasEnteredCompetition) {
            binding.heading.text = context?.getText(R.string.football_competition_answered_title)
        } else {
            binding.heading.text = context?.getText(R.string.football_competition_skipped_title)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the reference so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }

    private fun setClickListeners() {
        // Finishes the whole host activity rather than popping only this fragment.
        binding.back.setOnClickListener { activity?.finishAfterTransition()}
        binding.share.setOnClickListener { shareResult() }
    }

    private fun shareResult() {
        val event = fennerelEvent {
            action = EventAction.CLICK
            // With the default campaign type this gives "Football unknown - Share on social
            // media"; a null campaignType is formatted as "null".
            label = String.format("%s - Share on social media", args.campaignType)
            category = "Easter egg"
        }
        sendTo(event, tracker)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT, args.score?.score?.toInt()?.let {
                    stringsRepository.getString(
                        R.string.football_competition_answered_share_body, it
                    )
                }
            )
        }

        val shareIntent = Intent.createChooser(
            sendIntent, stringsRepository.getString(R.string.football_competition_answered_share_title)
        )
        startActivity(shareIntent)
    }
}
