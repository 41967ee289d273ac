/*
 * Shows the loading state of the installment accounts view as a progress view in its loading
 * animation with no title, and needs an AnimatedVisibilityScope receiver.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose

@Composable
fun AnimatedVisibilityScope.InstallmentAccountsLoading() {
    ProgressViewCompose(ProgressState(ProgressAnimationState.Loading))
}
