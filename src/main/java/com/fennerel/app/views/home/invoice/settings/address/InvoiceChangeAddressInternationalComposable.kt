/*
 * Renders a form for entering a foreign invoice address. The stored address and the per-field
 * error states come from the view model as flows, while the text typed into each field is kept in
 * local saveable state. Each text field shows its local text when that is non-empty and otherwise
 * falls back to the matching value of the stored address. Every edit first calls resetFieldsState
 * and then updates the local text. A click on the country card asks the view model to start
 * country selection, and the chosen country comes back through countryState. The bottom button
 * passes the country and all local field values to nextClicked.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.commonUI.views.compose_components.OutLinedTextField
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.addShadow
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun InvoiceChangeAddressInternationalComposable(viewModel: InvoiceChangeAddressInternationalViewModel) {
    // Every flow is collected with a null initial value, so until the first emission the fields
    // fall back to an empty string and no error is shown.
    val addressData = viewModel.internationalAddress.collectAsState(null)
    val countryStateInfo = viewModel.errorStateCountry.collectAsState(null)
    val countryState = viewModel.countryState.collectAsState(null)
    // The empty string means "nothing typed yet", which lets the value expressions below fall back
    // to the stored address. rememberSaveable keeps the typed text when the screen is recreated.
    val street = rememberSaveable {
        mutableStateOf("")
    }
    val streetErrorInfo = viewModel.streetNameErrorState.collectAsState(null)
    val streetNr = rememberSaveable {
        mutableStateOf("")
    }
    val streetNrErrorInfo = viewModel.streetNumberErrorState.collectAsState(null)
    val zip = rememberSaveable {
        mutableStateOf("")
    }
    val zipErrorInfo = viewModel.postcodeErrorState.collectAsState(null)
    val city = rememberSaveable {
        mutableStateOf("")
    }
    val cityErrorInfo = viewModel.cityErrorState.collectAsState(null)
    val streetNrSuffix = rememberSaveable {
        mutableStateOf("")
    }
    val careOf = rememberSaveable {
        mutableStateOf("")
    }
    // The Box lets the button be aligned to the bottom so that it sits over the scrolling column
    // instead of being part of it.
    Box() {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            ListHeader(
                cmsString(R.string.invoice_settings_change_address_international),
                modifier = Modifier.padding(top = 16.dp)
            )
            // Fixed 16.dp gap between the header and the country card, matching the gaps between
            // the fields below.
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            // The country card is the first of two items when an error message follows it
            LazyColumnCategory(
                itemCount = if (countryStateInfo.value?.errorMessage.isNullOrEmpty()) 1 else 2,
                index = 0
            ) { shape ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.selectCountryClicked() },
                    shape = shape,
                    backgroundColor = ComposeTheme.colors.foregroundColor
                )
                {
                    // The row names the field ("Country") until a country is chosen.
                    CountryRow(countryState)()
                }
                // The error text is the second item (index 1 of 2) of the same category as the
                // card, so the two are drawn as one grouped block.
                countryStateInfo.value?.errorMessage?.let { errorMessage ->
                    LazyColumnCategory(
                        itemCount = 2,
                        index = 1
                    ) {
                        Text(
                            text = errorMessage,
                            color = ComposeTheme.colors.formsTextFieldAssistiveTextErrorColor,
                            style = ComposeTheme.typography.caption1
                        )
                    }
                }
            }
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            // The street, number, zip and city labels carry the required marker from
            // textWithRequired, and their fields pass the view model's error state.
            textWithRequired(cmsString(R.string.invoice_settings_change_address_foreign_street_name))
            // Example: with nothing typed and a stored street of "Main", the field shows "Main".
            // After the user types "M", the local value is non-empty and wins, so "M" is shown.
            OutLinedTextField(
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text
                ),
                onInputChanged = {
                    viewModel.resetFieldsState()
                    street.value = it
                },
                value = street.value.ifEmpty { addressData.value?.street ?: "" },
                errorState = streetErrorInfo.value
            )
            // The street-number field follows the same pattern as the street field, reading from
            // streetNr and reporting streetNumberErrorState.
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            textWithRequired(cmsString(R.string.invoice_settings_change_address_foreign_street_number))
            OutLinedTextField(
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text
                ),
                onInputChanged = {
                    viewModel.resetFieldsState()
                    streetNr.value = it
                },
                value = streetNr.value.ifEmpty { addressData.value?.streetNr ?: "" },
                errorState = streetNrErrorInfo.value
            )
            // The zip field reads its fallback from the stored zip and its error from
            // postcodeErrorState.
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            textWithRequired(cmsString(R.string.invoice_settings_change_address_foreign_zip))
            OutLinedTextField(
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text
                ),
                onInputChanged = {
                    viewModel.resetFieldsState()
                    zip.value = it
                },
                value = zip.value.ifEmpty { addressData.value?.zip ?: "" },
                errorState = zipErrorInfo.value
            )
            // The city field is the last required field and reads its error from cityErrorState.
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            textWithRequired(cmsString(R.string.invoice_settings_change_address_foreign_city))
            OutLinedTextField(
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text
                ),
                onInputChanged = {
                    viewModel.resetFieldsState()
                    city.value = it
                },
                value = city.value.ifEmpty { addressData.value?.city ?: "" },
                errorState = cityErrorInfo.value
            )
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            // The optional fields use a plain caption label without the required icon, and they
            // pass a null errorState, so they never show a field error.
            Text(
                text = cmsString(R.string.invoice_settings_change_address_foreign_care_of),
                style = ComposeTheme.typography.caption1,
                modifier = Modifier.padding(start = 12.dp)
            )
            OutLinedTextField(
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Text
                ),
                onInputChanged = {
                    viewModel.resetFieldsState()
                    careOf.value = it
                },
                value = careOf.value.ifEmpty { addressData.value?.careOf ?: "" },
                errorState = null
            )
            // The street-number suffix is labelled here, but its fallback value below is read from
            // the stored address's entrance.
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            Text(
                text = cmsString(R.string.invoice_settings_change_address_foreign_streetnr_suffix),
                style = ComposeTheme.typography.caption1,
                modifier = Modifier.padding(start = 12.dp)
            )
            // This is the last field, so its keyboard offers Done, while every earlier field
            // offers Next to move focus forward.
            OutLinedTextField(
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Text
                ),
                onInputChanged = {
                    viewModel.resetFieldsState()
                    streetNrSuffix.value = it
                },
                value = streetNrSuffix.value.ifEmpty { addressData.value?.entrance ?: "" },
                errorState = null
            )
            // The 96.dp bottom gap lets the last field scroll up clear of the button that overlays
            // the bottom of the Box.
            Spacer(Modifier.fillMaxWidth().height(96.dp))
        }
        // The button sends the raw local states, so a field the user never edited is passed as an
        // empty string even while it shows the stored value. Loading and enabled are fixed at
        // false and true, so the button is always tappable.
        FennerelComposeButton(
            text = cmsString(R.string.invoices_settings_button_next_step),
            style = ButtonStyle.FennerelButtonFilledPurple,
            onClick = {
                viewModel.nextClicked(
                    countryState.value,
                    street.value,
                    streetNr.value,
                    zip.value,
                    city.value,
                    streetNrSuffix.value,
                    careOf.value
                )
            },
            isLoading = false,
            enabled = true,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .addShadow()
                .padding(horizontal = 32.dp)
                .padding(bottom = 32.dp)
        )
    }
}

/**
 * Draws a field label preceded by a required-marker icon. The form uses it for the four mandatory
 * fields.
 */
@Composable
fun textWithRequired(text: String) {
    // Centering vertically keeps the icon level with the text regardless of the caption's line
    // height.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon is tinted with the same error colour used for field assistive errors, so
        // required markers and error text share one colour.
        Image(
            painter = painterResource(R.drawable.required),
            contentDescription = "",
            colorFilter = ColorFilter.tint(ComposeTheme.colors.formsTextFieldAssistiveTextErrorColor)
        )
        // Horizontal padding separates the label from the icon and from whatever follows it in the
        // row.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp),
            style = ComposeTheme.typography.caption1
        )
    }
}
