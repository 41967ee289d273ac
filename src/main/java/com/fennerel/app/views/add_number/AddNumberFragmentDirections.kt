/*
 * Builds the navigation action from the add-number screen to the code-input screen, carrying the
 * phone number and expected code length. Instances come only from the companion factory.
 */
package com.fennerel.app.views.add_number

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class AddNumberFragmentDirections private constructor() {
  private data class ActionAddNumberFragmentToAddNumberCodeInputFragment(
    val number: String,
    val codeLength: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_addNumberFragment_to_addNumberCodeInputFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, with "number" as a string and "codeLength" as an
        // int.
        val result = Bundle()
        result.putString("number", this.number)
        result.putInt("codeLength", this.codeLength)
        return result
      }
  }

  companion object {
    fun actionAddNumberFragmentToAddNumberCodeInputFragment(number: String, codeLength: Int):
        NavDirections = ActionAddNumberFragmentToAddNumberCodeInputFragment(number, codeLength)
  }
}
