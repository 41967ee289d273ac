/*
 * Shows one block of HTML-formatted body text, read through cmsString from a string resource,
 * inside a screen-filling box with 16dp padding and a column that scrolls vertically when the text
 * is taller than the screen.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun MergeInvoicesInfoComposable(){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ){
        // rememberScrollState keeps the scroll position across recompositions instead of resetting
        // it to the top each time.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This padding adds to the Box's 16dp, so the text sits 32dp from each side and 44dp
            // (16 + 28) below the top.
            HtmlText(
                text = cmsString(R.string.invoice_settings_merge_more_info_body),
                style = R.style.Body1,
                modifier = Modifier.padding(top = 28.dp, bottom = 0.dp, start = 16.dp, end = 16.dp)
            )
        }
    }
}
