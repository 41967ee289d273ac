/*
 * A reusable text field row: setup() sets text, hint, length limit, change listener and end icon
 * in one call, and setError() shows or clears an error on the enclosing TextInputLayout. The last
 * attached watcher is kept so that repeated setup() calls swap listeners rather than stacking
 * them.
 */
package com.fennerel.app.views.alias

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.fennerel.app.v2.databinding.TextInputListItemBinding
import org.koin.core.component.KoinComponent

class TextInputListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {
    private val binding = TextInputListItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var currentWatcher: TextWatcher? = null

    fun setup(
        text: String? = null,
        hint: String? = null,
        maxLength: Int? = null,
        textWatcher: TextWatcher? = null,
        endIconMode: Int? = null,
    ) {
        // The old watcher is detached before setText, and the new one is attached after it, so the
        // preset text fires neither listener.
        binding.textfield.removeTextChangedListener(currentWatcher)
        binding.textfield.setText(text)
        binding.root.hint = hint
        // A null maxLength installs an empty filter array, which clears any limit left by an
        // earlier call.
        binding.textfield.filters = maxLength?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
        // Each call replaces the listener added by the previous call.
        binding.textfield.addTextChangedListener(textWatcher)
        currentWatcher = textWatcher
        binding.root.setEndIconMode(endIconMode ?: TextInputLayout.END_ICON_NONE)
        // Puts the cursor after the preset text.
        text?.let {
            binding.textfield.setSelection(it.length)
        }
    }

    fun setError(message: String?) {
        binding.root.error = message
    }
}
