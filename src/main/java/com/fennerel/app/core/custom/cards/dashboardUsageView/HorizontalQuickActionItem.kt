/*
 * Quick-action row that inflates its layout into itself. setup can set an icon, a text looked up
 * by id through a Koin-injected StringsRepository, and a click listener on the whole item.
 */
package com.fennerel.app.core.custom.cards.dashboardUsageView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.RowItemHorizontalQuickActionBinding
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HorizontalQuickActionItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KoinComponent {

    // Marker meaning "no resource given"
    private var defaultValue = 0

    private val binding: RowItemHorizontalQuickActionBinding =
        RowItemHorizontalQuickActionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Koin resolves this lazily, on first use in setup.
     */
    private val stringsRepository: StringsRepository by inject()

    /**
     * An argument left at 0 or null keeps what the view already has, so a later call can change
     * only some parts.
     */
    fun setup(icon: Int = defaultValue, text: Int = defaultValue, action: View.OnClickListener? = null) {
        if (icon!=defaultValue)binding.imgAction.setImageResource(icon)
        if (text!=defaultValue) binding.txtAction.text = stringsRepository.getString(text)
        if (action!=null) this.setOnClickListener(action)

    }

}
