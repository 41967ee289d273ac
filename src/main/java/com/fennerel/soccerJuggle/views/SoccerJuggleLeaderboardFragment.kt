/*
 * Shows a leaderboard list and a score panel with the current and high scores. The list comes from
 * the currentLeaderboard navigation argument when one is passed; otherwise the view model fetches
 * it for the campaign type and an observer fills the adapter. Whether initials were passed decides
 * the buttons: with initials, play again and done are shown; without them, only back is shown.
 * Done leads to the competition form or the answered screen depending on shouldShowContest. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.commonUI.extensions.getDividerItemDecorator
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.SoccerJuggleLeaderboardFragmentBinding
import com.fennerel.soccerJuggle.views.adapter.LeaderboardAdapter
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SoccerJuggleLeaderboardFragment : Fragment() {
    private var _binding: SoccerJuggleLeaderboardFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private val args: SoccerJuggleLeaderboardFragmentArgs by navArgs()
    private val viewModel: SoccerJuggleLeaderBoardViewModel by viewModel()

    private val stringsRepository: StringsRepository by inject()

    /**
     * Reading stringsRepository here runs the injected delegate when the fragment is constructed,
     * not on first use.
     */
    private val leaderBoardAdapter = LeaderboardAdapter(stringsRepository)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = SoccerJuggleLeaderboardFragmentBinding.inflate(inflater, container, false)

        binding.leaderBoardList.adapter = leaderBoardAdapter
        binding.leaderBoardList.addItemDecoration(requireActivity().getDividerItemDecorator(R.drawable.leaderboard_divider))
        binding.done.setOnClickListener {
            // The initials!! below depends on renderButtons, which shows done only when initials
            // is non-null.
            if (args.shouldShowContest) {
                val direction =
                    SoccerJuggleLeaderboardFragmentDirections.actionSoccerJuggleLeaderboardFragmentToCompetitionFormFragment(LeaderboardItem(args.initials!!, args.currentScore, true), args.campaignType)
                view?.findNavController()?.navigate(direction)
            } else {
                val direction =
                    SoccerJuggleLeaderboardFragmentDirections.actionSoccerJuggleLeaderboardFragmentToCompetitionAnsweredFragment(false, LeaderboardItem(args.initials!!, args.currentScore, true))
                view?.findNavController()?.navigate(direction)
            }
        }

        init()
        setupObservers()

        setScoreBoard()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun setScoreBoard() {
        binding.score.apply {
            setCurrentScore(args.currentScore)
            setHighScore(args.highScore)
        }
    }

    private fun init() {
        setupButtons()
        renderButtons()

        // When a leaderboard arrives as an argument, nothing is fetched, though the observer stays
        // registered.
        if (args.currentLeaderboard != null) {
            renderFromArgs()
        } else {
            viewModel.getLeaderBoard(args.campaignType)
        }
    }

    private fun setupButtons() {
        binding.playAgain.setOnClickListener {
            // Taps are ignored without initials; renderButtons also hides this button in that
            // case.
            val initials = args.initials ?: return@setOnClickListener
            val action =
                SoccerJuggleLeaderboardFragmentDirections.actionSoccerJuggleLeaderboardFragmentToGame(
                    initials,
                    args.campaignType, args.shouldShowContest
                )

            findNavController().navigate(action)
        }
        binding.back.setOnClickListener { findNavController().navigateUp() }
    }

    private fun renderButtons() {
        // Exactly one mode applies: with no initials, only back is visible; with initials, only
        // playAgain and done are.
        if (args.initials == null) {
            binding.playAgain.visibility = View.GONE
            binding.done.visibility = View.GONE
            binding.back.visibility = View.VISIBLE
        } else {
            binding.playAgain.visibility = View.VISIBLE
            binding.done.visibility = View.VISIBLE
            binding.back.visibility = View.GONE
        }
    }

    private fun renderFromArgs() {
        // Argument items get addTitleItem applied, while observed data goes to the adapter
        // unchanged.
        val result = args.currentLeaderboard?.toList()

        if (result != null) {
            leaderBoardAdapter.setItems(result.addTitleItem())
            // The whole list is rebound, since setItems replaces every item.
            leaderBoardAdapter.notifyDataSetChanged()
        }
    }

    private fun setupObservers() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed and _binding is
        // cleared.
        viewModel.leaderboard.observe(viewLifecycleOwner) { data ->
            leaderBoardAdapter.setItems(data)
            leaderBoardAdapter.notifyDataSetChanged()
        }
    }
}
