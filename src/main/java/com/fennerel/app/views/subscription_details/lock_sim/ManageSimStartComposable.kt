/*
 * Renders a scrollable screen for managing a subscription's SIM lock, plus two confirmation
 * dialogs for locking and unlocking. ManageSimStartComposable reads dialog flags and SIM data from
 * ManageSimStartViewModel and reduces them to a three-state isLocked value. It passes that value,
 * the subscription and the view model's onNextClicked to the stateless _ManageSimStartComposable.
 * That composable shows either two choice rows (state unknown) or one toggle button (state known),
 * and in both cases reports the requested lock state as a Boolean. The dialogs report confirmation
 * through the view model's onConfirm with the same Boolean meaning, and each dismisses through its
 * own handler.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.addShadow
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.CancelNoticePeriod
import com.fennerel.domain.api.CustomerTypeEnum
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.UserRole
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.getNameOrID
import com.fennerel.app.v2.R

@Composable
fun ManageSimStartComposable(viewModel: ManageSimStartViewModel) {
    // Starting from false keeps both dialogs hidden until the view model's flows emit; each new
    // emission recomposes this function and shows or hides the matching dialog.
    val showLockDialog by viewModel.showLockDialog.collectAsState(false)
    val showUnlockDialog by viewModel.showUnlockDialog.collectAsState(false)

    // Both dialogs share one onConfirm: the lock dialog passes true, the unlock dialog false.
    // Dismissal goes to separate handlers so each dialog's flag can be cleared on its own.
    UnlockAlertDialog(show = showUnlockDialog, onDismiss = viewModel::onDismissUnLock, onConfirm = viewModel::onConfirm)
    LockAlertDialog(show =showLockDialog, onDismiss = viewModel::onDismissLock, onConfirm = viewModel::onConfirm)

    // isLocked is derived in priority order. A known simCard wins, so its locked flag is used even
    // if shouldLock disagrees. With no simCard but hasSimData, shouldLock is used. With neither,
    // the value is null. For example, simCard null, hasSimData true and shouldLock false gives
    // false, so a lock button is shown rather than the two choice rows.
    _ManageSimStartComposable(viewModel::onNextClicked,
        isLocked = when {
            viewModel.simCard != null -> viewModel.simCard?.locked
            viewModel.hasSimData -> viewModel.shouldLock
            else -> null
        }, viewModel.subscription
    )
}

@Composable
fun _ManageSimStartComposable(
    onNextClicked: (Boolean) -> Unit,
    isLocked : Boolean?,
    subscription: Subscription,
) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(Modifier.verticalScroll(state = rememberScrollState())) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The image is picked only on isLocked == true, so a locked SIM shows the
                    // unlocked image, while false and null both show the locked one.
                    val resourceId = if (isLocked == true) {
                        ComposeTheme.imageResources.unlockedSimImageRes
                    } else {
                        ComposeTheme.imageResources.lockedSimImageRes
                    }

                    // Tagging with the resource id lets UI tests check which of the two images was
                    // chosen.
                    Image(
                        modifier = Modifier
                            .height(150.dp)
                            .testTag(resourceId.toString()),
                        painter = painterResource(id = resourceId),
                        contentDescription = "",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }

                // Each of the three states gets its own info text. The null branch is the generic
                // text shown while the lock state is unknown.
                val infoMessage = when (isLocked) {
                    true -> cmsString(R.string.subscription_details_manage_sim_unlock_info_text)
                    false -> cmsString(R.string.subscription_details_manage_sim_lock_info_text)
                    else -> cmsString(R.string.subscription_details_manage_sim_info_text)
                }

                // The tag is the resolved message text, so tests can tell which of the three
                // messages is on screen.
                GroupRow(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 28.dp)
                        .testTag(infoMessage),
                    pos = Pos.SINGLE
                ) {
                    HtmlText(text = infoMessage, R.style.Body1)
                }

                // With no known state the user must pick a direction, so two rows are offered and
                // the bottom button is left out; when the state is known these rows are skipped
                // and the button appears instead.
                if (isLocked == null) {
                    HeaderText(text = cmsString(R.string.subscription_details_manage_sim_lock_controls_section_header))

                    // This first row asks for the unlocked state by passing false to
                    // onNextClicked; the lambda is remembered per onNextClicked so it is not
                    // rebuilt on every recomposition.
                    GroupRow(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        pos = Pos.SINGLE,
                        onClick = remember(onNextClicked) { { onNextClicked(false) } },
                    ) {
                        unlockSimRow()
                    }
                    // This second row asks for the locked state by passing true.
                    GroupRow(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 32.dp),
                        pos = Pos.SINGLE,
                        onClick = remember(onNextClicked) { { onNextClicked(true) } },
                    ) {
                        lockSimRow()
                    }
                }

                // The subscription details below are shown in all three states.
                HeaderText(text = cmsString(R.string.subscription_details_manage_sim_belonging_section_title))

                // These three rows use Pos.TOP, Pos.BETWEEN and Pos.BOTTOM in that order, and only
                // the first and last carry outer padding, so they are laid out as one group.
                GroupRow(
                    modifier = Modifier
                        .padding(top = 12.dp),
                    pos = Pos.TOP
                ) {
                    Column(Modifier) {
                        Text(
                            text = cmsString(R.string.subscription_details_manage_sim_display_name),
                            color = ComposeTheme.colors.secondaryBodyColor,
                            style = ComposeTheme.typography.body2,
                        )
                        Text(
                            text = subscription.getNameOrID(),
                            modifier = Modifier
                                .padding(top = 4.dp),
                            style = ComposeTheme.typography.body1
                        )
                    }
                }


                GroupRow(
                    pos = Pos.BETWEEN
                ) {
                    Column(Modifier) {
                        Text(
                            text = cmsString(R.string.subscription_details_manage_sim_phone_number),
                            color = ComposeTheme.colors.secondaryBodyColor,
                            style = ComposeTheme.typography.body2,
                        )
                        Text(
                            text = subscription.getDisplayNumber(),
                            modifier = Modifier
                                .padding(top = 4.dp),
                            style = ComposeTheme.typography.body1
                        )
                    }
                }

                GroupRow(
                    modifier = Modifier
                        .padding(bottom = 32.dp),
                    pos = Pos.BOTTOM
                ) {
                    Column(Modifier) {
                        Text(
                            text = cmsString(R.string.subscription_details_manage_sim_subscription),
                            color = ComposeTheme.colors.secondaryBodyColor,
                            style = ComposeTheme.typography.body2,
                        )

                        // The subscription row prefers displayName and falls back to getNameOrID,
                        // so with no displayName it repeats the value shown in the name row above.
                        Text(
                            text = subscription.displayName ?: subscription.getNameOrID(),
                            modifier = Modifier
                                .padding(top = 4.dp),
                            style = ComposeTheme.typography.body1
                        )
                    }
                }

                // The button below is drawn over the bottom of this Box, outside the scrolling
                // Column; this trailing space lets the last row scroll up clear of it.
                Spacer(Modifier.height(96.dp))
            }

        // The button only toggles, so it needs a known state: it offers unlock when isLocked is
        // true and lock when it is false.
        if (isLocked != null) {
            // onClick sends the opposite of the current state, so true sends false (unlock).
            // isLocked is a remember key so the lambda is rebuilt when the state flips; without it
            // the click would keep sending the old direction.
            FennerelComposeButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .addShadow()
                    .padding(16.dp),
                text = when (isLocked) {
                    true -> cmsString(R.string.subscription_details_manage_sim_unlock_button_text)
                    else -> cmsString(R.string.subscription_details_manage_sim_lock_button_text)
                },
                onClick = remember(onNextClicked, isLocked) { { onNextClicked(!isLocked) } },
                isLoading = false
            )
        }
    }
}

@Composable
fun UnlockAlertDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: (Boolean) -> Unit) {
    // Nothing is composed while show is false, so visibility is driven entirely by the caller's
    // flag.
    if (show) {
        // Tapping outside the dialog and pressing Cancel both call onDismiss; only the confirm
        // button calls onConfirm, passing false to mean unlock.
        AlertDialog(
            onDismissRequest = remember(onDismiss) { { onDismiss() } },
            confirmButton = {
                TextButton(onClick = remember(onConfirm) { { onConfirm(false) } }) {
                    Text(cmsString(R.string.subscription_details_manage_sim_unlock_button_text))
                }
            },
            dismissButton = {
                TextButton(onClick = remember(onDismiss) { { onDismiss() } }) {
                    Text(cmsString(R.string.universal_cancel))
                }
            },
            title = {
                Text(cmsString(R.string.subscription_details_manage_sim_alert_unlock_title))
            },
            text = {
                Text(cmsString(R.string.subscription_details_manage_sim_alert_unlock_message))
            },
            backgroundColor = ComposeTheme.colors.backgroundColor
        )
    }
}

/**
 * This mirrors UnlockAlertDialog; the texts differ, and its confirm reports true (lock) where
 * the unlock dialog's reports false.
 */
@Composable
fun LockAlertDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: (Boolean) -> Unit) {
    if (show) {
        AlertDialog(
            onDismissRequest = remember(onDismiss) { { onDismiss() } },
            confirmButton = {
                TextButton(onClick = remember(onConfirm) { { onConfirm(true) } }) {
                    Text(cmsString(R.string.subscription_details_manage_sim_lock_button_text))
                }
            },
            dismissButton = {
                TextButton(onClick = remember(onDismiss) { { onDismiss() } }) {
                    Text(cmsString(R.string.universal_cancel))
                }
            },
            title = {
                Text(cmsString(R.string.subscription_details_manage_sim_alert_lock_title))
            },
            text = {
                Text(cmsString(R.string.subscription_details_manage_sim_alert_lock_message))
            },
            backgroundColor = ComposeTheme.colors.backgroundColor
        )
    }
}


/**
 * Previews the unknown-state layout, with the two choice rows and no bottom button, using a
 * hand-built subscription.
 */
@Preview
@Composable
private fun preview_unknown() {
    _ManageSimStartComposable(
        onNextClicked = { },
        isLocked = null,
        subscription = Subscription(
            true,
            "46700000000",
            SubscriptionType.Type.MOBILE_VOICE_PREPAID.toSubscriptionType(),
            SubscriptionSuperType.MOBILE,
            null,
            null,
            CustomerTypeEnum.PRIVATE,
            "Example Company",
            null,
            null,
            null,
            null,
            CancelNoticePeriod(30, "DAYS", null),
            true,
            false,
            UserRole.OWNER,
            null,
            false,
            true,
            null,
            null,
            null,
            null,
            null,
            null,
            true,
            null,
            null,
            null,
        ),
    )
}

/**
 * show is forced to true so the lock dialog renders in the preview; both callbacks do nothing.
 */
@Preview
@Composable
private fun preview_alert() {
    LockAlertDialog(show = true, onDismiss = {}, onConfirm = { })
}
