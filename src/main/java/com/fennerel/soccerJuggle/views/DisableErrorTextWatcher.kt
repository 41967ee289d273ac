package com.fennerel.soccerJuggle.views

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Attaches itself to [editText] on construction; the first edit after an error hides the error
 * shown on [inputLayout]. Setting a new error shows it again.
 */
class DisableErrorTextWatcher(
    private val inputLayout: TextInputLayout,
    editText: TextInputEditText
) : TextWatcher {
    init {
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        inputLayout.isErrorEnabled = false
    }
}
