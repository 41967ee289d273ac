/*
 * Holds the fixed pieces of the consent settings screen as top-level composable lambda values,
 * each reading its text through cmsString with a string resource id. Section headers use
 * HeaderText and section bodies use GroupRowContent, so each title value pairs with the body value
 * declared after it. Because each is a val, its lambda is built once and the same object is handed
 * out on every use.
 */
package com.fennerel.app.views.consent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.SwitchGroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

import com.fennerel.domain.consent.DataConsents

/**
 * This value is shared by reference, so callers can pass it straight into a composable slot
 * without building a new lambda on each recomposition.
 */
internal val settingsInfoRow: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_settings_info))
            }

internal val sectionTitle: @Composable () -> Unit = 
                @Composable {
                HeaderText(cmsString(R.string.consents_settings_section_title))
            }

internal val necessaryConsentSwitch: @Composable () -> Unit = 
                @Composable {
                // The switch state is remembered, so it is created once, starts at true, and is
                // kept across recompositions at this call site; enabled = false keeps the user
                // from switching it off.
                SwitchGroupRowContent(text = cmsString(R.string.consent_necessary_title), bodyText = cmsString(R.string.consent_necessary_body), checkedState = remember {
                    mutableStateOf(true)
                }, enabled = false)
            }

internal val infoSectionTitle: @Composable () -> Unit = 
                @Composable {
                HeaderText(cmsString(R.string.consents_settings_section_info_title))
            }

internal val infoSectionBody: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_settings_section_info_body))
            }

internal val necessarySectionTitle: @Composable () -> Unit = 
                @Composable {
                HeaderText(cmsString(R.string.consents_settings_section_necessary_title))
            }

internal val necessarySectionBody: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_settings_section_necessary_body))
            }

internal val functionalSectionTitle: @Composable () -> Unit = 
                @Composable {
                HeaderText(cmsString(R.string.consents_settings_section_functional_title))
            }

internal val functionalSectionBody: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_settings_section_functional_body))
            }

internal val statisticsSectionTitle: @Composable () -> Unit = 
                @Composable {
                HeaderText(cmsString(R.string.consents_settings_section_statistics_title))
            }

internal val statisticsSectionBody: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_settings_section_statistics_body))
            }

internal val marketingSectionTitle: @Composable () -> Unit = 
                @Composable {
                HeaderText(cmsString(R.string.consents_settings_section_marketing_title))
            }

internal val marketingSectionBody: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_settings_section_marketing_body))
            }

/**
 * The RowScope receiver means this lambda can only be invoked from inside a Row's content, so it
 * suits a row-based slot rather than a plain composable one.
 */
internal val readMoreLinkText: @Composable RowScope.() -> Unit = 
                @Composable {
                // Using activeColor sets this text apart from ordinary body text.
                BodyText(cmsString(R.string.consents_settings_link_read_more), color = ComposeTheme.colors.activeColor)
            }

internal val settingsPreviewContent: @Composable () -> Unit = 
                @Composable {
                // For the preview, the three DataConsents flags are passed by position as true,
                // false, false, and the three callbacks are empty lambdas, so any interaction in
                // the preview does nothing.
                _ConsentSettingsContent(DataConsents(
                    true,
                    false,
                    false
                ), {}, {}, {})
            }
