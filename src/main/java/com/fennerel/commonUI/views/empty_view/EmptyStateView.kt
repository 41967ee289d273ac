/*
 * Reads the emptyState XML attribute once during construction and maps it through the injected
 * EmptyViewModel to an EmptyViewItem, which bindView copies into the layout. The button's action
 * is attached later through set.
 */
package com.fennerel.commonUI.views.empty_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveAttributeDrawableID
import com.fennerel.commonUI.databinding.EmptyStateViewBinding
import com.fennerel.commonUI.extensions.show

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmptyStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {
    /**
     * Used when the layout gives no emptyState value.
     */
    private val DEFAULT = EmptyViewTypes.TOP_UPS

    private val viewModel: EmptyViewModel by inject()

    /**
     * Declared above init so it is inflated before bindView runs, because initializers run in
     * source order.
     */
    private val binding: EmptyStateViewBinding =
            EmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(
                attrs, R.styleable.EmptyStateView, 0, 0
        ).apply {
            try {
                // A value with no matching constant makes fromValue throw, so construction fails.
                bindView(viewModel.updateView(EmptyViewTypes.fromValue(getInt(R.styleable.EmptyStateView_emptyState, DEFAULT.value))))
            } finally {
                recycle()
            }
        }
    }

    private fun bindView(emptyViewItem: EmptyViewItem) {
        // img is an attribute ID and is resolved through the context first.
        binding.image.setImageResource(context.resolveAttributeDrawableID(emptyViewItem.img))
        binding.message.setText(emptyViewItem.message)
        emptyViewItem.buttonText?.let {
            binding.button.show()
            binding.button.setText(context.getString(it))
        }
    }

    /**
     * Each call replaces the previous click listener.
     */
    fun set(buttonAction: () -> Unit) {
        binding.button.setOnClickListener { buttonAction() }
    }
}
