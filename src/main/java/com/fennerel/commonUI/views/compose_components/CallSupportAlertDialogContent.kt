/*
 * The slots CallSupportAlertDialog fills its title, call button and cancel button with; each shows
 * a string resource through cmsString as HeaderText.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

object CallSupportAlertDialogContent {
    /**
     * A var and a plain field, so callers may swap in other content before the dialog composes.
     */
    @JvmField
    var callButtonText: @Composable (RowScope.() -> Unit) = @Composable { HeaderText(cmsString(id = R.string.login_troubleshoot_contact_dialog_call_button)) }

    @JvmField
    var cancelButtonText: @Composable (RowScope.() -> Unit) = @Composable { HeaderText(text = cmsString(id = R.string.cancel)) }

    @JvmField
    var titleText: @Composable (() -> Unit) = @Composable { HeaderText(text = cmsString(id = R.string.login_troubleshoot_contact_dialog_title)) }
}
