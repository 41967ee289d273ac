/*
 * Status row that inflates its layout into itself; setup sets an icon and a text fetched by
 * resource id from the Koin-injected StringsRepository.
 */
package com.fennerel.app.core.custom.cards.dashboardUsageView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.app.v2.databinding.ViewImageInfoItemBinding
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ImageInfoItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    KoinComponent {

    // Marker meaning "no resource given"
    private var defaultValue = 0

    private val binding: ViewImageInfoItemBinding =
        ViewImageInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Koin resolves this lazily, when setup first sets a text.
     */
    private val stringsRepository: StringsRepository by inject()

    /**
     * A value of 0 skips that part, so the layout's existing icon or text stays.
     */
    fun setup(icon: Int = defaultValue, text: Int = defaultValue) {
        if (icon!=defaultValue) binding.imgStatus.setImageResource(icon)
        if (text!=defaultValue) binding.txtStatus.text = stringsRepository.getString(text)
    }

}
