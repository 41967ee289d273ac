/*
 * Builds the order preview screen for buying a TV channel package: package details and costs,
 * email and phone inputs, a terms switch, and a confirm button. The stateful entry point collects
 * account info, field errors and loading state from the view model and keeps the typed email and
 * phone in saveable local state. It passes everything to a stateless layout function, which
 * reports edits, link taps and the confirm tap back through callbacks. Confirming sends the
 * current email and phone to the view model, and the resulting error and loading flows redraw the
 * screen. A small helper draws each label and value pair as a zebra row.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.SellTvPackageEvents
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.app.views.home.invoice.settings.address.textWithRequired
import com.fennerel.app.views.home.shop.vas.campaignString
import com.fennerel.app.views.home.shop.vas.displayString
import com.fennerel.app.views.home.shop.vas.requiredBreakdownItems
import com.fennerel.app.views.home.shop.vas.optionalBreakdownItems
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.OutLinedTextField
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Body2Text
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.SwitchGroupRowContent
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.LinkKey
import com.fennerel.domain.account.ContactInfo
import com.fennerel.repository.StringsRepository

/**
 * Stateful wrapper that adapts the view model's flows into plain values and callbacks for the
 * stateless layout below.
 */
@Composable
fun OrderPreviewSellTvPackageContent(viewModel: OrderPreviewSellTvPackageViewModel, stringsRepository: StringsRepository? = null) {
    // Until each flow emits, the screen shows no account data, no field errors and no loading
    // spinner, so the first frame has empty inputs.
    val accountInfo by viewModel.accountInfo.collectAsState(initial = null)
    val emailErrorState by viewModel.emailErrorState.collectAsState(initial = null)
    val phoneErrorState by viewModel.phoneErrorState.collectAsState(initial = null)
    val isLoading by viewModel.isLoading.collectAsState(initial = false)
    // rememberSaveable keeps typed text across configuration changes, so a restored value is not
    // replaced by the account value in the effect below.
    var email by rememberSaveable { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }
    // Contact details from the account fill the fields that have no entered value yet
    LaunchedEffect(accountInfo) {
        accountInfo?.let {
            // The effect runs again for each new accountInfo value, but it fills a field only
            // while that field is still empty. For example, if the user has typed "x@y" and the
            // account later arrives with "a@b", the email stays "x@y".
            if (email.isEmpty()) email = it.email ?: ""
            if (phone.isEmpty()) phone = it.phone ?: ""
        }
    }
    // The switch writes this state directly and the confirm button reads it, so the layout
    // receives the MutableState itself rather than a plain boolean.
    val isChecked = rememberSaveable { mutableStateOf(false) }
    // The call passes the confirm action, the field errors and the loading state.
    // verifyEmailAndPhone receives the local email and phone state, and its outcome comes back
    // only through emailErrorState, phoneErrorState and isLoading.
    _OrderPreviewSellTvPackageContent(
        channelPackage = viewModel.channelPackage,
        stringsRepository = stringsRepository,
        onClick = { viewModel.verifyEmailAndPhone(email, phone) },
        onLinkClick = { viewModel.onLinkClick(it) },
        errorEmailState = emailErrorState,
        errorPhoneState = phoneErrorState,
        accountInfoState = accountInfo,
        email = email,
        phone = phone,
        onEmailInputChanged = {
            viewModel.resetFieldsState()
            email = it
        },
        onPhoneInputChanged = {
            viewModel.resetFieldsState()
            phone = it
        },
        isLoading = isLoading,
        isChecked = isChecked
    )
}

/**
 * Stateless layout in which every value and callback comes from the caller. The scroll state and
 * the checked switch state are the only mutable state it touches.
 */
@Composable
fun _OrderPreviewSellTvPackageContent(
    channelPackage: ChannelPackage,
    stringsRepository: StringsRepository? = null,
    onClick: () -> Unit,
    onLinkClick: (LinkKey) -> Unit,
    errorEmailState: ErrorState?,
    errorPhoneState: ErrorState?,
    accountInfoState: ContactInfo?,
    email: String,
    phone: String,
    onEmailInputChanged: (String) -> Unit,
    onPhoneInputChanged: (String) -> Unit,
    isLoading: Boolean,
    isChecked: MutableState<Boolean>
) {
    // The Box lets the confirm button overlay the bottom of the scrolling Column instead of
    // scrolling away with it.
    Box(modifier = Modifier
        .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GroupRow(pos = Pos.SINGLE) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.testTag("packageTitle"),
                        text = channelPackage.title,
                        style = ComposeTheme.typography.subtitle1
                    )
                }
            }

            // The details card has an About section with commitment and campaign rows, followed by
            // a Costs section with one row per breakdown item.
            GroupRow(modifier = Modifier.padding(top = 16.dp), pos = Pos.SINGLE) {
                Column {
                    ListHeader(
                        text = cmsString(id = R.string.shop_tvpackages_buy_breadkdownitems_about),
                        modifier = Modifier.testTag("aboutHeader")
                    )

                    // A null or empty commitment time falls back to the CMS "none" text, so the
                    // commitment row still appears. A non-empty value is formatted through
                    // displayString, which requires a non-null stringsRepository because of the
                    // !!.
                    val commitmentStringValue = if (channelPackage.commitmentTime != null && channelPackage.commitmentTime?.length != 0) {
                        channelPackage.commitmentTime?.let { it.displayString(stringsRepository!!) }
                    } else {
                        cmsString(id = R.string.vas_shop_product_details_commitment_time_none)
                    }
                    // The null check covers the nullable type that the safe-call let produces. It
                    // skips the row only if formatting yields null.
                    if (commitmentStringValue != null) {
                        zebraRowWithDetails(
                            text = cmsString(id = R.string.vas_shop_product_details_commitment_time),
                            details = commitmentStringValue
                        )
                    }

                    // The campaign row appears only when campaignString returns a value for the
                    // monthly price. This line also requires stringsRepository to be non-null.
                    channelPackage.price.monthly.campaignString(stringsRepository!!)?.let {
                        zebraRowWithDetails(
                            text = cmsString(id = R.string.vas_shop_product_list_campaign_badge),
                            details = it
                        )
                    }

                    ListHeader(
                        text = cmsString(id = R.string.vas_shop_product_details_costs_title),
                        modifier = Modifier.testTag("costsHeader")
                    )
                    // Each required cost item and then each optional one becomes its own zebra
                    // row, in the order the helper functions return them.
                    requiredBreakdownItems(stringsRepository, channelPackage.price, null).forEach { item ->
                        zebraRowWithDetails(text = item.title, details = item.cost)
                    }
                    optionalBreakdownItems(stringsRepository, channelPackage.price).forEach { item ->
                        zebraRowWithDetails(text = item.title, details = item.cost)
                    }
                }
            }

            Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
            textWithRequired(cmsString(id = R.string.shop_tvpackages_email))
            OutLinedTextField(
                modifier = Modifier.testTag("emailInput"),
                errorState = errorEmailState,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                placeholder = cmsString(id = R.string.shop_tvpackages_email),
                onInputChanged = onEmailInputChanged,
                value = if (email.isEmpty()) accountInfoState?.email ?: "" else email
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
            textWithRequired(cmsString(id = R.string.shop_tvpackages_mobile))
            OutLinedTextField(
                modifier = Modifier.testTag("phoneInput"),
                errorState = errorPhoneState,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                ),
                placeholder = cmsString(id = R.string.shop_tvpackages_mobile),
                onInputChanged = onPhoneInputChanged,
                value = if (phone.isEmpty()) accountInfoState?.phone ?: "" else phone
            )

            // This 24dp spacer plus the group's 24dp top padding leaves a 48dp gap before the
            // terms switch.
            Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
            // The switch and the terms link are drawn as two grouped rows, using the TOP and
            // BOTTOM positions.
            GroupRow(modifier = Modifier.padding(top = 24.dp), pos = Pos.TOP) {
                SwitchGroupRowContent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .testTag("switchRow"),
                    text = cmsString(id = R.string.shop_tvpackages_buy_approve_terms),
                    checkedState = isChecked,
                )
            }

            // Tapping the terms row logs an analytics event before opening the general terms link.
            // The integrity policy link further down opens its link without logging any event.
            GroupRow(pos = Pos.BOTTOM, onClick = {
                sendAnalyticsEvent(SellTvPackageEvents.showTermsClicked())
                onLinkClick(LinkKey.TSE_GENERAL_TERMS)
            }) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(id = R.drawable.ico_external_link),
                        modifier = Modifier.size(24.dp),
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.FillBounds,
                        contentDescription = cmsString(id = R.string.contentDescription_external_link)
                    )
                    Space(16)
                    Text(
                        text = cmsString(id = R.string.shop_tvpackages_buy_show_terms),
                        style = ComposeTheme.typography.button,
                        color = ComposeTheme.colors.linkColor
                    )
                }

            }

            Space(16)
            Body2Text(
                text = cmsString(id = R.string.shop_order_credit_check_info),
                modifier = Modifier.padding(start = 8.dp),
                color = ComposeTheme.colors.secondaryBodyColor
            )

            // Opens the integrity policy link that follows the credit check notice.
            TextButton(
                onClick = {
                    onLinkClick(LinkKey.TSE_INTEGRITY_POLICY)
                },
                content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(R.drawable.ico_external_link),
                            contentDescription = cmsString(id = R.string.contentDescription_external_link)
                        )
                        Space(16)
                        Text(
                            text = cmsString(id = R.string.shop_credit_check_read_more),
                            color = ComposeTheme.colors.linkColor,
                            style = ComposeTheme.typography.button
                        )
                    }
                }
            )

            // This 96dp bottom space lets the last items scroll clear of the confirm button that
            // overlays the bottom of the Box.
            Space(96)
        }

        // The confirm button is aligned to the bottom of the Box and is enabled only while the
        // terms switch is checked. isLoading is passed through so the button can show progress
        // during verification.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(id = R.string.shop_tvpackages_buy_confirm_button),
            style = ButtonStyle.FennerelButtonFilledGreen,
            onClick = onClick,
            isLoading = isLoading,
            enabled = isChecked.value
        )
    }
}

/**
 * Renders the stateless layout with fixed email and phone values, no account info, no errors and
 * no loading. The preview uses its own remembered switch state.
 */
@Preview
@Composable
private fun preview_OrderPreviewSellTvPackageContent() {
    val cp = mockChannel()
    val isChecked = remember {
        mutableStateOf(false)
    }
    _OrderPreviewSellTvPackageContent(
        channelPackage = cp,
        null,
        onClick = {},
        onLinkClick = {},
        errorEmailState = null,
        errorPhoneState = null,
        accountInfoState = null,
        email = "test@test.test",
        phone = "2222222",
        onEmailInputChanged = {},
        onPhoneInputChanged = {},
        isLoading = false,
        isChecked = isChecked
    )
}

/**
 * Draws one label and value row. The label is on the left and the value is right-aligned on the
 * right, over the zebra background colour.
 */
@Composable
fun zebraRowWithDetails(
    text: String,
    details: String
) {
    // Padding comes before background, so the 4dp bottom gap stays outside the coloured area and
    // separates consecutive rows.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp)
            .background(color = ComposeTheme.colors.zebraRowColor)
            .wrapContentHeight()
    ) {
        val (textRef, detailsRef) = createRefs()
        Text(
            modifier = Modifier
                .constrainAs(textRef) {
                    absoluteLeft.linkTo(parent.absoluteLeft)
                    // Tying the label's right edge to the value's left edge and filling to those
                    // constraints keeps a long label from running under the value.
                    absoluteRight.linkTo(detailsRef.absoluteLeft)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth(0.5f),
            text = text,
            style = ComposeTheme.typography.body1
        )

        Text(
            modifier = Modifier
                .constrainAs(detailsRef) {
                    // Only the right edge of the value is anchored. Its width comes from
                    // fillToConstraints together with the half-width modifier that follows.
                    absoluteRight.linkTo(parent.absoluteRight)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth(0.5f),
            text = details,
            style = ComposeTheme.typography.body1,
            textAlign = TextAlign.End
        )
    }
}
