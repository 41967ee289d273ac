/*
 * Card view that inflates its layout into itself, reads image, disabled flag, units, title and
 * remaining-text format from XML attributes, and renders them in build(). The properties are plain
 * fields whose setters do not touch the views, so callers set them and then call build() again to
 * see the change.
 */
package com.fennerel.app.core.custom.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ViewConsumptionCardBinding
import com.fennerel.commonUI.extensions.hide

class ConsumptionCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewConsumptionCardBinding =
        ViewConsumptionCardBinding.inflate(LayoutInflater.from(context), this, true)

    var amountProgressImage = 0
    var amountProgressDisable = false
    var amountProgressCurrent: Float = 0f
    var amountProgressMax: Float = 0f
    var unites: String = ""
    /**
     * With textAfterRemaning "%s left" and max "5.0", the remaining text reads "5.0 left".
     */
    var max: String = "0.0"
    var title: String = ""
    // Format string applied to max for the remaining text
    var textAfterRemaning: String =""
    var amountCounterAnimation: Boolean = false
    var amountCounterNumber: String = ""


    init {

        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ConsumptionCard, 0, 0)

        try {
            amountProgressImage = a.getResourceId(R.styleable.ConsumptionCard_consumptionImage, 0)
            amountProgressDisable =
                a.getBoolean(R.styleable.ConsumptionCard_consumptionDisableMood, false)
            unites = a.getString(R.styleable.ConsumptionCard_consumptionUnities) ?: ""
            title = a.getString(R.styleable.ConsumptionCard_consumptionTitle) ?: ""
            textAfterRemaning = a.getString(R.styleable.ConsumptionCard_consumptionTextAfterRemaining)?:""
        } finally {
            // build runs in finally so the views are filled even if reading an attribute throws;
            // recycle comes after it.
            build()
            a.recycle()
        }
    }

    fun build() {
        // 0 means no image attribute was given, so the layout's own image stays.
        if (amountProgressImage != 0) binding.usageImg.setImageResource(amountProgressImage)
        binding.amountCounter.showData(amountCounterNumber, amountCounterAnimation)
        binding.unitesTextView.text = unites
        binding.titleTextView.text = title

        // An empty max only hides the view; its text is still set, and nothing here shows it
        // again.
        if (max.isEmpty()) binding.remainingTextView.hide()
        binding.remainingTextView.text =  String.format(textAfterRemaning,max )
    }

}
