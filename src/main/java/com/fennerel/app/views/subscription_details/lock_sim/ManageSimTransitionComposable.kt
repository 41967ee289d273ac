/*
 * Renders the SIM lock or unlock transition screen from a view model's transaction result. The
 * stateful wrapper collects that result and passes it, with the lock direction, to a stateless
 * composable. The stateless composable maps the result's status to a ProgressState and draws it
 * with ProgressViewCompose. Success and error both show a button wired to the view model's
 * onNextClicked, while loading passes no button.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun ManageSimTransitionComposable(
    viewModel: ManageSimTransitionViewModel
) {
    // Data.loading() is the initial value, so the loading animation shows until the flow first
    // emits.
    val transaction = viewModel.transactionResult.collectAsState(Data.loading())
    _ManageSimTransitionComposable(
        viewModel.shouldLock, transaction.value,
        onClick = viewModel::onNextClicked
    )
}

/**
 * Takes plain values instead of the view model, so any status and lock direction can be rendered
 * directly.
 */
@Composable
fun _ManageSimTransitionComposable(
    isLocking: Boolean,
    transaction: Data<Unit>,
    onClick: () -> Unit
) {
    val progressState = transaction.let {

        // Because this when is used as an expression, it must cover every DataStatus value, so
        // adding a status needs a new branch here.
        when (transaction.status) {
            DataStatus.SUCCESS -> {
                ProgressState(
                    ProgressAnimationState.Icon(
                        com.fennerel.commonUI.R.drawable.info_blue_light),
                    title = cmsString(
                        if (isLocking) {
                            // Only the title and subtitle depend on isLocking, and the button text
                            // is shared by both directions.
                            R.string.subscription_details_manage_sim_lock_transition_success_title
                        } else {
                            R.string.subscription_details_manage_sim_unlock_transition_success_title
                        }
                    ),
                    subtitle = cmsString(
                        if (isLocking) {
                            R.string.subscription_details_manage_sim_lock_transition_success_text
                        } else {
                            R.string.subscription_details_manage_sim_unlock_transition_success_text
                        }
                    ),
                    buttonText =
                    cmsString(R.string.subscription_details_manage_sim_transition_success_button_text),
                    onClickButton = onClick
                )
            }

            // The error texts ignore isLocking, so lock and unlock failures look the same.
            DataStatus.ERROR -> {
                ProgressState(
                    ProgressAnimationState.Failure,
                    title = cmsString(R.string.subscription_details_manage_sim_transition_failure_title),
                    subtitle = cmsString(R.string.subscription_details_manage_sim_transition_failure_text),
                    buttonText = cmsString(R.string.subscription_details_manage_sim_transition_failure_button_text),
                    onClickButton = onClick
                )
            }

            DataStatus.LOADING -> {
                // Only the animation is passed, with no onClick, unlike the other two branches.
                ProgressState(ProgressAnimationState.Loading)
            }
        }
    }

    ProgressViewCompose(progressState)
}
