/*
 * Hosts the juggling game screen. When the view is created, it wires a SoundManager and a
 * SoccerJuggle scene into the game view and turns the view's state stream into UI updates. The
 * Initiate state runs a countdown that starts the game and its sounds, and Playing updates the
 * score. GameOver plays whistles and asks the view model to post the leaderboard. Its
 * navigateToLeaderBoard event then navigates on, forwarding the nav arguments. The high score
 * lives on the hosting SoccerJuggleActivity, and the binding is only valid between onCreateView
 * and onDestroyView.
 */
package com.fennerel.soccerJuggle.views

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.commonCore.EventObserver
import com.fennerel.soccerJuggle.SoundManager
import com.fennerel.soccerJuggle.databinding.SoccerJuggleGameFragmentBinding
import com.fennerel.soccerJuggle.games.GameScene
import com.fennerel.soccerJuggle.games.SoccerJuggle
import org.koin.androidx.viewmodel.ext.android.viewModel

class SoccerJuggleGameFragment : Fragment() {
  private var _binding: SoccerJuggleGameFragmentBinding? = null
  /**
   * Throws IllegalStateException if it is read before onCreateView or after onDestroyView.
   */
  private val binding get() = checkNotNull(_binding)
  private val viewModel by viewModel<SoccerJuggleGameViewModel>()
  private var soundManager: SoundManager? = null
  private val args: SoccerJuggleGameFragmentArgs by navArgs()
  private var countDownTimer: CountDownTimer? = null



  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    val context = this.context
    // Stays null when the fragment has no context, and every later sound call is then skipped
    // through safe calls.
    soundManager = context?.let { SoundManager(it) }

    _binding = SoccerJuggleGameFragmentBinding.inflate(inflater, container, false)

    binding.gameView.setSoundManager(soundManager)
    // With no context the game view receives a null scene.
    binding.gameView.setScene((context?.let { SoccerJuggle(it) }) as GameScene?)

    // Uses viewLifecycleOwner so state updates stop once the view is destroyed.
    binding.gameView.getViewState().observe(viewLifecycleOwner) { renderGame(it) }

    setupObservers()

    return binding.root
  }

  override fun onPause() {
    super.onPause()
    binding.gameView.getSoundManager()?.autoPause()
  }

  override fun onResume() {
    super.onResume()
    binding.gameView.getSoundManager()?.autoResume()
  }

  override fun onDestroyView() {
    // The timer is cancelled before the binding is cleared, so a pending tick cannot touch a
    // cleared binding.
    countDownTimer?.cancel()
    countDownTimer = null
    super.onDestroyView()
    _binding = null
  }

  private fun setupObservers() {
    val campaignType = args.campaignType

    val shouldShowContest = args.shouldShowContest

    // The campaign type and contest flag go to the leaderboard unchanged. The high score is read
    // when the event arrives, not when the observer is set up.
    viewModel.navigateToLeaderBoard.observe(viewLifecycleOwner, EventObserver {
      val currentScore = it.currentScore
      val initials = it.initials
      // The list is converted to the array form the destination argument uses, and a null list
      // stays null.
      val newBoard = it.newBoard?.toTypedArray()
      view?.findNavController()?.navigate(
        SoccerJuggleGameFragmentDirections.actionGameToSoccerJuggleLeaderboardFragment(
          initials = initials,
          newHighScoreBoard = newBoard,
          newHighScore = currentScore,
          currentHighScore = getHighScore(),
          campaignType = campaignType,
          shouldShowContest = shouldShowContest
        )
      )
    })
  }





  private fun renderGame(viewState: SoccerJuggleViewState) {
    when (viewState) {
        is SoccerJuggleViewState.Initiate -> initiateGame()
        is SoccerJuggleViewState.Playing -> setScore(viewState.currentScore)
        is SoccerJuggleViewState.GameOver -> {
            val score = viewState.score
            finishGame(score, args.initials)
        }
        is SoccerJuggleViewState.BallResting -> {
        }
        else -> setScore(0)
    }
  }


  private fun initiateGame() {
    binding.score.setHighScore(getHighScore())
    // With 4100 ms and 1000 ms ticks, the remaining time reads about 4100, 3100, 2100 and 1100.
    // These give 3, 2 and 1 on screen, then 0, which shows GO.
    countDownTimer = object : CountDownTimer(4100,1000) {
      // Makes sure the GO branch runs only once, even if a later tick also gives a value of 0 or
      // below.
      var finished = false
      override fun onFinish() {}
      override fun onTick(millisUntilFinished: Long) {
        val secondsLeft = millisUntilFinished / 1000 - 1

        if(secondsLeft > 0) {
          binding.countDownText.alpha = 1f
          binding.countDownText.text = secondsLeft.toString()
          scaleView(binding.countDownText, 1f, 3f)
        } else if(!finished) {
          finished = true
          binding.countDownText.text ="GO!"
          soundManager?.play(SoundManager.Sound.WHISTLE)
          soundManager?.play(SoundManager.Sound.CROWD, 0L, -1)
          binding.gameView.start()
          scaleView(binding.countDownText, 1f, 3f)
        }
      }
    }.start()
  }

  /**
   * Grows the view from startScale to endScale around its centre while fading it out over 800 ms.
   * Because fillAfter is set, the view stays in that enlarged, faded state once the animation
   * ends.
   */
  fun scaleView(v: View, startScale: Float, endScale: Float) {
    val anim: Animation = ScaleAnimation(
      startScale, endScale,
      startScale, endScale,
      Animation.RELATIVE_TO_SELF, 0.5f,
      Animation.RELATIVE_TO_SELF, 0.5f)
    anim.duration = 800
    val animation = AlphaAnimation(1.0f, 0.0f)
    animation.duration = 800
    val animationSet = AnimationSet(true)
    animationSet.addAnimation(anim)
    animationSet.addAnimation(animation)
    animationSet.fillAfter = true
    v.startAnimation(animationSet)
  }
  private fun getHighScore(): Int {
    // Falls back to 0 when the host activity is not a SoccerJuggleActivity.
    return (activity as? SoccerJuggleActivity)?.highScore ?: 0
  }

  private fun saveHighScore(currentScore: Int) {
    (activity as? SoccerJuggleActivity)?.highScore = currentScore
  }

  private fun setScore(currentScore: Int) {
    binding.score.setCurrentScore(currentScore)
    // Assigns the current score to the activity's highScore, then reads it back, so the display
    // shows whatever value the activity holds after the assignment.
    saveHighScore(currentScore)
    binding.score.setHighScore(getHighScore())
  }


  private fun finishGame(score: Int, initials: String) {
    soundManager?.stop()
    soundManager?.let {
      it.play(SoundManager.Sound.WHISTLE)
      it.play(SoundManager.Sound.WHISTLE, 500L, 0)
    }
    // The result comes back through navigateToLeaderBoard, which setupObservers turns into
    // navigation.
    viewModel.postLeaderBoard(score, initials, args.campaignType)
  }


}
