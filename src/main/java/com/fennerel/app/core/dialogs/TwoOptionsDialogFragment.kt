/*
 * Builds a Material alert dialog from the TwoOptionsDialog passed as a navigation argument. Both
 * buttons are wired to its Actions callbacks. The message is set only when present. When
 * negativeColor is true, the negative button's text turns red once the dialog shows.
 */
package com.fennerel.app.core.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TwoOptionsDialogFragment : DialogFragment() {
   private val args: TwoOptionsDialogFragmentArgs by navArgs()

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val dialog = args.dialog
      val builder = MaterialAlertDialogBuilder(requireContext())

      builder.setTitle(dialog.title)
      dialog.message?.let {
         builder.setMessage(it)
      }
      builder.setPositiveButton(dialog.positive) { _, _ ->
         dialog.actions.positive()
      }
      // The negative callback runs before the explicit dismiss.
      builder.setNegativeButton(dialog.negative) { diag, _ ->
         dialog.actions.negative()
         diag.dismiss()
      }

      return builder.create().apply {
         if (dialog.negativeColor) {
            // The button is fetched in the show listener because getButton is called after the
            // dialog is shown.
            setOnShowListener {
               (it as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                  setTextColor(Color.RED)
                  invalidate()
               }
            }
         }
      }
   }
}
