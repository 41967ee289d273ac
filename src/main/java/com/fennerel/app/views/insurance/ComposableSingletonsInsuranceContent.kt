/*
 * Defines three reusable item bodies for a lazy list, each a composable lambda run in
 * LazyItemScope. Two draw a ListHeader with a CMS-resolved title and 16dp top padding, and the
 * third adds a 100dp blank spacer.
 */
package com.fennerel.app.views.insurance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * As top-level vals, these lambdas are created once and shared by every list that uses them.
 */
internal val manageInsurancesHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
    ListHeader(
        text = cmsString(id = R.string.insurance_manage_insurances),
        modifier = Modifier.padding(top = 16.dp)
    )
}

internal val activeInsurancesHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
    ListHeader(
        text = cmsString(id = R.string.insurance_active_insurances),
        modifier = Modifier.padding(top = 16.dp)
    )
}

internal val bottomSpaceItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(modifier = Modifier.height(100.dp))
}
