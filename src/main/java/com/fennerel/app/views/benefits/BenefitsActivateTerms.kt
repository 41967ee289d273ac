package com.fennerel.app.views.benefits

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey

/**
 * The checkbox row the user ticks to accept that the active benefit is replaced.
 */
@Composable
fun termsContent(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        BodyText(text = cmsString(R.string.benefits_activating_accept_terms))
    }
}

/**
 * Opens the benefit terms.
 */
fun termsLinkAction(onLinkClick: (LinkKey) -> Unit): () -> Unit = { onLinkClick(LinkKey.TSE_GENERAL_TERMS) }

/**
 * The row that links to the benefit terms.
 */
@Composable
fun termsLink() = readMoreAboutBenefitsRow()

/**
 * The shipping row of a benefit that is sent by post.
 */
@Composable
fun termsDeliverable() = shippingCostRow()

/**
 * The info row of a NEXT_TIER benefit card: the link to read more about the next level.
 */
val CARD_INFO_DOTS: @Composable () -> Unit = nextTierReadMoreRow

@Composable
fun CardInfoComponent(info: @Composable () -> Unit) = info()
