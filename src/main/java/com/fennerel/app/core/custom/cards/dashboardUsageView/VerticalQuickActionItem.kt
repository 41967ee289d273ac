package com.fennerel.app.core.custom.cards.dashboardUsageView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.RowItemQuickActionBinding
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This view holds one icon + label quick action item
 * used inside the [SimpleUsageView]
 */
class VerticalQuickActionItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KoinComponent {
    /**
     * Zero marks an icon or text that was not given. Resource ids are never zero.
     */
    private var defaultValue = 0

    private val stringsRepository: StringsRepository by inject() // to fetch the string resources

    private val binding = RowItemQuickActionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    /**
     * add values to the UI elements we have
     *
     * @param icon      the image resource shown for the action
     * @param text      the key of the string shown as the action label
     * @param action    the click listener set on this view
     */
    fun setup(
        icon: Int = defaultValue,
        text: Int = defaultValue,
        action: OnClickListener? = null
    ) {
        // A zero id keeps the icon and label the layout already has.
        if (icon != defaultValue)
            binding.imgAction.setImageResource(icon)
        if (text != defaultValue)
            binding.txtAction.text = stringsRepository.getString(text)

        // A null action keeps any listener set earlier; it does not clear it.
        action?.let { setOnClickListener(it) }
    }
}
