/*
 * Renders a scrollable consent settings screen with three consent switches, a save button, an
 * accept-all button, several text and chevron sections, and one link button at the bottom.
 * ConsentSettingsContent connects a ConsentSettingsViewModel to the stateless
 * _ConsentSettingsContent, passing in the starting consents and three callbacks.
 * _ConsentSettingsContent keeps the switch positions in its own saveable state. It reports them
 * only when a button is pressed, so toggling a switch alone never reaches the view model. The
 * preview renders the stateless composable inside the app theme with no-op callbacks.
 */
package com.fennerel.app.views.consent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.app.views.ButtonStyle
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.AmaticFontTypography
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SwitchGroupRowContent
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.TextWithChevron
import com.fennerel.commonUI.views.compose_components.annotatedCmsString
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.cmsStringAccessibilityLabel
import com.fennerel.commonUI.views.compose_components.cmsStringScreenTitle
import com.fennerel.commonUI.views.compose_components.cmsStringSectionTitle
import com.fennerel.domain.LinkKey
import com.fennerel.domain.consent.DataConsents

@Composable
fun ConsentSettingsContent(viewModel: ConsentSettingsViewModel) {
    // The view model's functions are adapted into plain callbacks. Accept-all becomes a fixed call
    // to onConsentChoice with DataConsents(true), so both buttons end in the same view model
    // method.
    _ConsentSettingsContent(
        initialConsents = viewModel.initialConsents,
        onConsentToAll = { viewModel.onConsentChoice(DataConsents(true)) },
        onConsentChoice = viewModel::onConsentChoice,
        fetchAndNavigateToLinkKey = viewModel::fetchAndNavigateToLink
    )

}

@Composable
fun _ConsentSettingsContent(
    initialConsents: DataConsents,
    onConsentToAll: () -> Unit,
    onConsentChoice: (DataConsents) -> Unit,
    fetchAndNavigateToLinkKey: (LinkKey) -> Unit
) {
    // rememberSaveable with no keys reads initialConsents only on first composition and restores
    // the stored value after configuration changes or process recreation. A later change to
    // initialConsents does not move the switches. The statistic switch is seeded from the
    // analytics field.
    val functionalState = rememberSaveable { mutableStateOf(initialConsents.functional) }
    val statisticState = rememberSaveable { mutableStateOf(initialConsents.analytics) }
    val marketingState = rememberSaveable { mutableStateOf(initialConsents.marketing) }
    // verticalScroll lets the long list of sections scroll. The 16 dp padding is applied inside
    // the scroll, so it scrolls with the content.
    Column(modifier = Modifier
        .fillMaxHeight()
        .verticalScroll(state = rememberScrollState())
        .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        GroupRow(
            pos = Pos.SINGLE,
            content = {
                TextWithChevron(text = cmsStringScreenTitle(R.string.consentSettingsScreenTitle),
                    chevronContentDescription = cmsStringAccessibilityLabel(R.string.switch_checked_accessibility_label))
            }
        )
        Space(16)
        TextBlock { Text(annotatedCmsString(R.string.consents_settings_header)) }
        // The four consent rows are placed in order TOP, BETWEEN, BETWEEN, BOTTOM. The standalone
        // rows elsewhere on the screen use SINGLE.
        GroupRow(pos = Pos.TOP, content = {
            TextWithChevron(text = cmsString(R.string.h_cookies_only_necessary_title),
                chevronContentDescription = cmsString(R.string.h_accessibility_details))
        })
        // Each SwitchGroupRowContent receives the MutableState itself rather than its value, so
        // the switch writes straight into the state the save button reads.
        GroupRow(pos = Pos.BETWEEN, content = {
            SwitchGroupRowContent(text = cmsString(R.string.consent_functional_title),
                bodyText = cmsString(R.string.consent_functional_body),
                checkedState = functionalState
            )
        })
        GroupRow(pos = Pos.BETWEEN, content = {
            SwitchGroupRowContent(text = cmsString(R.string.consent_statistic_title),
                bodyText = cmsString(R.string.consent_statistic_body),
                checkedState = statisticState
            )
        })
        GroupRow(pos = Pos.BOTTOM, content = {
            SwitchGroupRowContent(text = cmsString(R.string.consent_marketing_title),
                bodyText = cmsString(R.string.consent_marketing_body),
                checkedState = marketingState
            )
        })
        Space(24)
        // The click lambda reads each state's value at click time. It therefore sends the switch
        // positions as they stand when tapped, not as they were when the lambda was built.
        // remember keeps the same lambda instance across recompositions until the callback or one
        // of the state objects changes.
        FennerelComposeButton(modifier = Modifier.padding(10.dp),
            text = cmsString(R.string.consents_settings_button_save_title),
            style = ButtonStyle.FennerelButtonFilledPurple,
            onClick = remember(onConsentChoice, functionalState, statisticState, marketingState) {
                { onConsentChoice(DataConsents(functionalState.value, marketingState.value, statisticState.value)) }
            }
        )
        // This button ignores the switches entirely. It calls onConsentToAll, which in
        // ConsentSettingsContent submits DataConsents(true) whatever the switches show. The local
        // switch states are not updated by it.
        FennerelComposeButton(modifier = Modifier.padding(10.dp),
            text = cmsString(R.string.consents_settings_button_approve_all_title),
            style = ButtonStyle.FennerelButtonNotFilled,
            onClick = remember(onConsentToAll) { { onConsentToAll() } }
        )
        Space(8)
        TextBlock { Text(annotatedCmsString(R.string.consents_settings_footer)) }
        // This row and the four section rows below it follow the same pattern: an annotated header
        // text block above a bold SINGLE chevron row, separated by 16 dp spaces.
        GroupRow(pos = Pos.SINGLE, content = {
            TextWithChevron(
                text = cmsStringSectionTitle(R.string.subscribers_consents_connections_header),
                bold = true,
                chevronContentDescription = cmsString(R.string.h_accessibility_details)
            )
        })
        Space(16)
        TextBlock { Text(annotatedCmsString(R.string.consents_metadata_data_header)) }
        GroupRow(pos = Pos.SINGLE, content = {
            TextWithChevron(
                text = cmsStringSectionTitle(R.string.h_processing_activities_data),
                bold = true,
                chevronContentDescription = cmsString(R.string.h_accessibility_details)
            )
        })
        Space(16)
        TextBlock { Text(annotatedCmsString(R.string.consents_cookies_data_header)) }
        GroupRow(pos = Pos.SINGLE, content = {
            TextWithChevron(
                text = cmsStringSectionTitle(R.string.h_processing_activities_cookies),
                bold = true,
                chevronContentDescription = cmsString(R.string.h_accessibility_details)
            )
        })
        Space(16)
        TextBlock { Text(annotatedCmsString(R.string.consents_integrity_policy_header)) }
        GroupRow(pos = Pos.SINGLE, content = {
            TextWithChevron(
                text = cmsStringSectionTitle(R.string.tse_integrity_policy),
                bold = true,
                chevronContentDescription = cmsString(R.string.h_accessibility_details)
            )
        })
        Space(16)
        TextBlock { Text(annotatedCmsString(R.string.consents_security_content_header)) }
        GroupRow(pos = Pos.SINGLE, content = {
            TextWithChevron(
                text = cmsStringSectionTitle(R.string.tse_security_content),
                bold = true,
                chevronContentDescription = cmsString(R.string.h_accessibility_details)
            )
        })
        Space(16)

        // This is the only control on the screen that triggers navigation. It always requests
        // LinkKey.TSE_INTEGRITY_POLICY through fetchAndNavigateToLinkKey. The click lambda is
        // remembered and rebuilt only when that callback changes.
        TextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = remember(fetchAndNavigateToLinkKey) {
                { fetchAndNavigateToLinkKey(LinkKey.TSE_INTEGRITY_POLICY) }
            }
        ) {
            Text(text = "en kort text om vad Teliakoncernen gör med information om dig",
                style = AmaticFontTypography.h5)
        }
        Space(size = 32)
    }
}

/**
 * The preview seeds the switches from DataConsents(true) and wraps the content in
 * ComposeTheme.FennerelMaterialTheme. Because every callback is a no-op, pressing a button in the
 * preview changes nothing beyond the local switch state.
 */
@Preview
@Composable
private fun preview() {
    ComposeTheme.FennerelMaterialTheme {
        _ConsentSettingsContent(
            initialConsents = DataConsents(true),
            onConsentChoice = {},
            onConsentToAll = {},
            fetchAndNavigateToLinkKey = {}
        )
    }
}
