/*
 * Drives one field in a row of single-character code inputs, registering itself on editText as
 * text watcher, key listener and focus listener. Typing trims the field to one character and moves
 * focus to editTextPrevious. Delete clears the field, or moves focus to editTextNext when it is
 * already empty. Focus changes swap the background.
 */
package com.fennerel.commonUI.views

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DEL
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fennerel.commonUI.R

class CodeInputEditTextWatcher(
        private val editTextPrevious: EditText?,
        private val editText: EditText,
        private val editTextNext: EditText?,
        private val lastItemFilledAction: (() -> Unit)? = null,
        private val pasteAction: ((String) -> Unit)? = null
) : TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {

    init {
        editText.addTextChangedListener(this)
        editText.setOnKeyListener(this)
        editText.onFocusChangeListener = this
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // An insertion of more than one character counts as a paste, and the whole field text is
        // passed on before trimming.
        if (count > 1) {
            pasteAction?.invoke(charSequence.toString())
        }
        // Keep a single character per field
        if (editText.text.length > 1) {
            // Example: a field holding 5 that gets 7 typed after it reads 57 with start 1, so 7 is
            // kept. The setText here fires the watcher again with a single character, so it does
            // not loop.
            if (start == 0) {
                editText.setText(charSequence?.first().toString())
            } else {
                editText.setText(charSequence?.last().toString())
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            if (editable.length == 1) {
                editTextPrevious?.requestFocus()
                // With no previous field, this one is the last to be filled, so completion is
                // reported instead.
                if (editTextPrevious == null)
                    lastItemFilledAction?.invoke()
            }
        }
    }

    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Handling only key-down events makes each press act once.
        if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) return false

        when {
            KEYCODE_DEL == keyCode -> {
                if (editText.text?.isNotEmpty() == true) {
                    editText.setText("", TextView.BufferType.EDITABLE)
                    return true
                }
            }
        }

        when {
            // Reached only when the field is already empty, because a non-empty field returned
            // above.
            KEYCODE_DEL == keyCode -> {
                if (editText.text.isNullOrEmpty()) {
                    editTextNext?.requestFocus()
                    return true
                }
            }
        }
        return false
    }

    override fun onFocusChange(view: View?, gainFocus: Boolean) {
        if (gainFocus)
            view?.setBackgroundResource(R.drawable.edit_text_active)
        else
            view?.setBackgroundResource(R.drawable.edit_text_inactive)
    }
}
