/*
 * Shows a seek bar for picking a whole number of gigabytes, capped by a limit, and reports the
 * pick in bytes. setValues parses the two strings and calls updateData, which copies currentGb
 * into selectedGb, refreshes the labels and seek bar, and then installs the change listener.
 * enable and disable both go through updateState, which recolours the labels and, when disabled,
 * zeroes currentGb so the no-limit text is shown.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar

import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.databinding.DistributeDataViewBinding
import com.fennerel.repository.StringsRepository

import kotlin.math.roundToInt

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DistributeDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Receives the byte count of every user-driven pick, after a pick of 0 has been turned into 1.
     */
    var onValueChangeListener: ((Long) -> Unit)? = null
    private val binding = DistributeDataViewBinding.inflate(LayoutInflater.from(context), this, true)
    var currentGb = 0 //number based on the data limit
    var selectedGb: Int = 0 //default seek position, this will hold the latest gb selected value
    private val maxGbLimit = 100
    private val stringsRepository: StringsRepository by inject() //only used for the no-limit text
    var notLimitedText: String? = null
    /**
     * Upper bound of the seek bar, at most 100 after setValues; it starts at maxGbLimit.
     */
    var maxGbTotalShared = maxGbLimit

    fun enable() {
        binding.seekBar.isEnabled = true
        // An enabled bar never starts at 0, so a fresh enable begins at 1 GB.
        if (selectedGb == 0) {
            selectedGb = 1
            currentGb = 1
        }
        updateState()
    }

    fun disable() {
        binding.seekBar.isEnabled = false
        updateState()
    }

    fun setValues(currentGb: String, maxGb: String) {
        // Accepts a comma as the decimal mark, so "2,6" becomes 2.6 and rounds to 3.
        this.currentGb = currentGb.replace(",", ".").toFloat().roundToInt()
        // For example, "53,4" rounds to 53, then to 50 by round10, and 130 would be capped to 100.
        maxGbTotalShared =
            maxGb.replace(",", ".").toFloat().roundToInt().round10().coerceAtMost(100)
        updateData()
    }

    /**
     * The value is the latest slider pick, or currentGb after the last updateData; 1 gives
     * 1073741824.
     */
    fun getSelectedBytes() = selectedGb.fromGbToBytes()

    private fun updateState() {
        if (binding.seekBar.isEnabled) {
            binding.currentAmount.setTextColor(
                resolveColor(
                    context,
                    com.fennerel.commonUI.R.attr.primaryBodyColor
                )
            )
            binding.minAmount.setTextColor(
                resolveColor(context, com.fennerel.commonUI.R.attr.primaryBodyColor)
            )
            binding.maxAmount.setTextColor(
                resolveColor(context, com.fennerel.commonUI.R.attr.primaryBodyColor)
            )
        } else {
            binding.currentAmount.setTextColor(
                resolveColor(
                    context,
                    com.fennerel.commonUI.R.attr.labelDisabledColor
                )
            )
            binding.minAmount.setTextColor(
                resolveColor(context, com.fennerel.commonUI.R.attr.labelDisabledColor)
            )
            binding.maxAmount.setTextColor(
                resolveColor(
                    context,
                    com.fennerel.commonUI.R.attr.labelDisabledColor
                )
            )
            // Clearing the amount makes updateData below show the no-limit text.
            currentGb = 0
        }
        updateData()
    }


    fun updateData() {
        // This overwrites any earlier slider pick with currentGb.
        selectedGb = currentGb
        if (binding.seekBar.isEnabled) {
            binding.currentAmount.text = "$currentGb GB"
        } else {
            // Once fetched, the no-limit text stays in place, so a disabled bar keeps showing it
            // even after currentGb changes.
            if (currentGb == 0)
                notLimitedText = stringsRepository.getString(R.string.limit_no_limit_set)
            binding.currentAmount.text = notLimitedText ?: "$currentGb GB"
        }
        // progress is set before max, so a value above the old max may be clamped by the SeekBar.
        binding.seekBar.progress = currentGb
        binding.seekBar.max = maxGbTotalShared
        binding.maxAmount.text = maxGbTotalShared.toString()

        // The listener is replaced on every refresh; setting progress above fires no callback
        // while the bar is disabled.
        sliderListener()
    }

    private fun sliderListener() {
        binding.seekBar.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                // Programmatic progress changes while disabled are ignored here.
                if(!seekBar.isEnabled) return

                selectedGb = progress
                // A zero position still counts as 1 GB, in the label and in the reported bytes.
                if (selectedGb == 0) selectedGb = 1
                binding.currentAmount.text = " $selectedGb GB"

                onValueChangeListener?.invoke(selectedGb.fromGbToBytes())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //no code needed for this event
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //no code needed for this event
            }
        })
    }

    companion object {
        /** Returns number rounded to nearest 10 ex. 53.round10() = 50 **/
        fun Int.round10() = (this.toFloat() / 10.0f).roundToInt() * 10

        /**
         * The first factor is Long, so the product does not overflow Int; 100 gives 107374182400.
         */
        fun Int.fromGbToBytes(): Long =
            this * 1024L * 1024L * 1024L
    }
}
