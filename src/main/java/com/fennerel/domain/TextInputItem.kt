/*
 * Mutable state for one text input field, with every setting optional and null by default.
 */
package com.fennerel.domain

import android.text.TextWatcher

data class TextInputItem(
  var text: String? = null,
  val hint: String? = null,
  val maxLength: Int? = null,
  val textWatcher: TextWatcher? = null,
  var endIconMode: Int? = null,
  var errorMessage: String? = null
)
