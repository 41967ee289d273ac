/*
 * Renders the first consent screen and hands every user action back to a view model.
 * ConsentStartContent turns ConsentStartViewModel methods into three plain lambdas and passes them
 * to _ConsentStartContent, which only lays out the screen and calls those lambdas. The two choice
 * buttons report true or false through one callback, the settings button triggers a navigation
 * action, and the link button asks for a link by key. All text comes from cmsString lookups on
 * string resource ids, except the link label.
 */
package com.fennerel.app.views.consent

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.H1Text
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey

@Composable
fun ConsentStartContent(
    viewModel: ConsentStartViewModel
) {
    // The settings lambda builds the navigation direction here, so the inner composable never sees
    // the view model or navigation classes and can be driven by any lambdas.
    _ConsentStartContent(
        onConsentChoice = {
            viewModel.onConsentChoice(it)
        },
        onConsentSettings = {
            viewModel.navigateToFragmentDirection(ConsentStartFragmentDirections.actionConsentStartFragmentToConsentSettingsFragment(
                false
            ))
        },
        fetchAndNavigateToLinkKey = {
            viewModel.fetchAndNavigateToLink(it)
        }
    )
}

/**
 * Takes only callbacks, so all state and side effects stay with whoever supplies them.
 */
@Composable
internal fun _ConsentStartContent(
    onConsentChoice: (Boolean) -> Unit,
    onConsentSettings: () -> Unit,
    fetchAndNavigateToLinkKey: (LinkKey) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                brush = Brush.verticalGradient(
                    colorStops = *arrayOf(
                        0f to ComposeTheme.colors.consentBgGradient,
                        0.5f to ComposeTheme.colors.consentBgGradient.copy(alpha = 0f)
                    )
                )
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)

        ) {
            Space(size = 64)
            H1Text(
                text = cmsString(id = R.string.consents_title),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Space(size = 32)
            GroupRow(pos = Pos.SINGLE) {
                Text(
                    text = cmsString(id = R.string.consents_text),
                    style = ComposeTheme.typography.body2,
                )
            }
            Space(size = 16)

            // Unlike the other actions, this one passes a fixed LinkKey, and the callback's owner
            // decides how to fetch and open it.
            TextButton(
                onClick = {
                    fetchAndNavigateToLinkKey.invoke(LinkKey.TSE_INTEGRITY_POLICY)
                },
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
            ) {
                // This label is a literal string rather than a cmsString lookup, so it does not
                // change with the string resources.
                Text(
                    text = "Kakor och personuppgiftshantering",
                    style = ComposeTheme.typography.body2.copy(color = ComposeTheme.colors.linkColor),
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Approve reports true, and the necessary-only button below reports false through the
            // same onConsentChoice callback.
            FennerelComposeButton(
                text = cmsString(id = R.string.consents_button_approve_title),
                modifier = Modifier
                    .padding(10.dp),
                onClick = {
                    onConsentChoice.invoke(true)
                }
            )

            // The not-filled style sets this and the settings button apart from the filled approve
            // button.
            FennerelComposeButton(
                text = cmsString(id = R.string.consents_button_necessary_title),
                modifier = Modifier
                    .padding(10.dp),
                onClick = {
                    onConsentChoice.invoke(false)

                },
                style = ButtonStyle.FennerelButtonNotFilled
            )

            // The callback is passed directly because it takes no argument.
            FennerelComposeButton(
                text = cmsString(id = R.string.consents_button_settings_title),
                modifier = Modifier
                    .padding(10.dp),
                onClick = onConsentSettings,
                style = ButtonStyle.FennerelButtonNotFilled
            )

            Space(size = 64)
        }
    }
}

/**
 * Two previews render under the light and dark night modes.
 */
@Preview(
    name = "light mode",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = false
)
@Preview(
    name = "dark mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = false
)
@Composable
private fun preview() {
    ComposeTheme.FennerelMaterialTheme {
        Surface(
            modifier = Modifier.background(color = Color.White)
        ) {

        }
    }
}
