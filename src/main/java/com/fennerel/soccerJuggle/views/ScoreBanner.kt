/*
 * A banner that shows the current score and a labelled high score in an inflated layout. It gets
 * strings through Koin injection, and a negative value clears the matching field.
 */
package com.fennerel.soccerJuggle.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.ScoreBannerBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScoreBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    KoinComponent {

    val binding = ScoreBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val stringsRepository: StringsRepository by inject()
    private val emptyString = ""

    fun setCurrentScore(value: Int) {
        // A negative score is shown as blank text, for example before any score exists.
        val text = if (value < 0) emptyString else value.toString()
        binding.currentPoint.text = text
    }

    fun setHighScore(value: Int) {
        val text = if(value < 0) emptyString else stringsRepository.getString(R.string.football_highscore_label, value)
        binding.highscore.text = text
    }
}
