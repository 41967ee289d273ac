package com.fennerel.app.core.custom.cards.dashboardUsageView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.fennerel.app.utils.extensions.startCountAnimation
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ViewInfoItemBinding
import com.fennerel.repository.StringsRepository
import java.text.DecimalFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This view holds one <- Value unit + label -> item
 * used inside the [SimpleUsageView]
 */
class InfoItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KoinComponent {
    /**
     * Zero marks a unit or description that was not given. Android resource ids are never zero, so
     * it cannot clash with a real id.
     */
    private var defaultValue = 0

    private val stringsRepository: StringsRepository by inject() // to fetch the string resources

    private val binding = ViewInfoItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    /**
     * add values to the UI elements we have
     *
     * @param value     the value that will be shown in the text view and will be animated
     * @param unit      the unit associated with it to be shown next to the value
     * @param description the unit label below the value
     */
    fun setup(value: Number? = null, unit: Int = defaultValue, description: Int = defaultValue) {
        // Only Float and Int values animate. A null value or any other Number type, such as Double
        // or Long, leaves the current value text unchanged.
        value?.let { number ->
            // check if the number is a Float or an Int
            when (number) {
                is Float -> {
                    // we know it's of type Float
                    doFloatCountAnim(number)
                }
                is Int -> {
                    // we know it's of type Int
                    binding.txtValue.startCountAnimation(number)

                }
            }
        }

        // A zero id leaves the unit and description text the layout already has.
        if (unit != defaultValue)
            binding.txtUnit.setText(unit)
        if (description != defaultValue)
            binding.txtDescription.text = stringsRepository.getString(description)

    }

    /**
     * handles setting up the correct UI state
     * and animates the text view with given [value] containing a float
     */
    private fun doFloatCountAnim(value: Float) {

        // setup a decimal formatter
        val decimalFormat = DecimalFormat("0.0")
        // The final value is shown first so the container measures to its full width. "0.0" always
        // keeps one decimal, e.g. 12f gives "12.0" and 3.46f gives "3.5".
        binding.txtValue.text = decimalFormat.format(value)

        // the view needs to have its layout laid out
        if (!binding.txtValue.isLaidOut || binding.txtValue.isLayoutRequested) { // if it doesn't have a given layout
            // layout hasn't been set yet
            // so add a layout listener to it
            binding.txtValue.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                // once the view has been laid out, this method will be called
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // remove the layout listener to avoid it to be called a second time
                    v?.removeOnLayoutChangeListener(this)

                    // setup the constraint layout to have fixed width so that the unit don't move when the count animation is running
                    binding.constraint.layoutParams.width = binding.constraint.width
                    // apply the fix to the unit
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.constraint)
                    // removing the left constraint of the unit
                    constraintSet.clear(R.id.txtUnit, ConstraintSet.START)
                    // setting the unit to sticks to the right of the container
                    constraintSet.connect(
                        R.id.txtUnit,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    constraintSet.applyTo(binding.constraint)

                    // start the animation
                    binding.txtValue.startCountAnimation(value)


                }
            })

        } else { // it already has a set layout
            // Freezing the measured width stops the unit from shifting while the counted text is
            // shorter than the final value.
            binding.constraint.layoutParams.width = binding.constraint.width
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constraint)
            // The unit's start link is dropped and its end is pinned to the container, so its
            // position no longer depends on the value's width.
            constraintSet.clear(R.id.txtUnit, ConstraintSet.START)
            constraintSet.connect(
                R.id.txtUnit,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.applyTo(binding.constraint)

            // This starts only after the constraints are applied, so the unit stays fixed for the
            // whole count.
            binding.txtValue.startCountAnimation(value)
        }
    }
}
