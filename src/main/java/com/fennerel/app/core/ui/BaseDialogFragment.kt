/*
 * A dialog fragment base that blurs and dims whatever lies behind its window, taking the dim
 * amount from the ThemeManager.
 */
package com.fennerel.app.core.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.extensions.dialogDim
import com.fennerel.commonUI.extensions.setBlurBehindRadiusCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseDialogFragment: DialogFragment(), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated.
     */
    private val theme by inject<ThemeManager>()

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // If the dialog has no window, no blur is applied; the blur radius is 6 dp converted to
        // pixels.
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            setBlurBehindRadiusCompat(context.pxFromDp(6))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.dimAmount = dialogDim(theme, requireContext())
    }
}
