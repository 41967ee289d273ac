/*
 * Lays out a fixed error state as one column, centred both ways across the whole screen.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton

/**
 * A screen-filling error state: an optional error image, the header text and a button with the
 * given label.
 */
@Composable
fun ErrorScreen(
    showImage: Boolean = true,
    header: String,
    buttonText: String,
) {
    // fillMaxSize comes before padding, so the 16 dp inset falls inside the full-screen area
    // instead of around it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With showImage false, only the header and button remain, and Arrangement.Center centres
        // the pair vertically.
        if (showImage) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(painter = painterResource(id = R.drawable.vct_error), contentDescription = null)
        }
        // The 16 dp vertical padding also spaces the header from the image above and the button
        // below.
        Text(
            text = header,
            modifier = Modifier.padding(vertical = 16.dp),
            style = ComposeTheme.typography.h2,
            textAlign = TextAlign.Center
        )
        FennerelComposeButton(text = buttonText, onClick = {})
    }
}
