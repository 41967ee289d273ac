package com.fennerel.app.views.home.more.licenses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.domain.OpenSourceLibraries
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun openSourceComposable(viewModel: OpenSourceViewModel) {
    // The initial Data.loading() value means the first composition draws nothing until a real
    // value arrives.
    val res = viewModel.openSourceLicenses.collectAsState(Data.loading())
    when (res.value.status) {
        // requireSuccess is only reached in the SUCCESS branch, where the status says a result is
        // present.
        DataStatus.SUCCESS -> LibrariesLazyColumn(res.value.requireSuccess(), viewModel)
        // Loading and error states both leave the screen empty; no progress or error view is
        // shown.
        DataStatus.LOADING, DataStatus.ERROR -> {}
    }

}

@Composable
private fun LibrariesLazyColumn(libraries: OpenSourceLibraries, model: OpenSourceViewModel) {
    LazyColumn {

        // A spacer is always the first row, even when no libraries are listed.
        item {
            smallSpacerItem()
        }

        // Only libraries with a known module name are listed
        libraries.dependencies.filter { it.moduleName != null }.forEach { library ->
            item {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    backgroundColor = ComposeTheme.colors.foregroundColor,
                    elevation = 0.dp
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The non-null assertion relies on the filter above, which keeps only
                        // libraries whose moduleName is non-null.
                        Text(
                            text = library.moduleName!!,
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = ComposeTheme.colors.primaryBodyColor,
                            style = ComposeTheme.typography.body2_bold
                        )
                        // A null license skips this line, so the card shows only the name and any
                        // link.
                        library.moduleLicense?.let { moduleLicense ->
                            Text(
                                text = moduleLicense,
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = ComposeTheme.colors.primaryBodyColor,
                                style = ComposeTheme.typography.body2
                            )
                        }
                        // The displayed text and the navigation target both use the converted URL,
                        // so what the user sees matches where the tap leads.
                        library.moduleLicenseUrl?.let { licenseUrl ->
                            Text(
                                text = licenseUrl.convertHttpToHttps(),
                                modifier = Modifier.clickable {
                                    model.navigateToUrl(licenseUrl.convertHttpToHttps())
                                },
                                color = ComposeTheme.colors.linkColor,
                                style = ComposeTheme.typography.body2
                            )
                        }

                    }
                }
            }
        }
        item {
        }
    }
}

fun String.convertHttpToHttps() : String {
    return if(this.startsWith("http://")) this.replace("http://", "https://")
    else this
}
