/*
 * Draws the family block of the benefits screen as two grouped rows. The top row lists family
 * member names in bold HTML. The bottom row is a clickable manage-family entry that requests
 * LinkKey.MTSE_MY_ACCOUNT and sends an analytics event. The caller owns the loading state: passing
 * that key back as key shows a loader on the row. The three previews cover two names, one name and
 * a null family.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.BenefitsEvents
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyHtmlText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey
import com.fennerel.domain.fennerel_life.Benefits

@Composable
fun BenefitFamilyHeader(
    benefits: Benefits,
    key: LinkKey?,
    onLoadLinkKey: (LinkKey) -> Unit,
    modifier: Modifier = Modifier
) {
    GroupRow(
        pos = Pos.TOP,
    ) {
        val member = cmsString(R.string.benefits_family_header_members_start_text)
        val and = cmsString(R.string.general_and)

        val family = benefits.family
        // With two or more names, all but the last are joined with the default ", " separator and
        // the last follows the and text. For example, [Anna, Erik] gives "<member> <b>Anna</b>
        // <and> <b>Erik</b>.".
        if (!family.isNullOrEmpty() && family.size > 1) {
            BodyHtmlText("$member ${family.dropLast(1)
                .joinToString { "<b>$it</b>" }} $and <b>${family.last()}</b>.")
        } else if (!family.isNullOrEmpty() && family.size == 1) {
            BodyHtmlText("$member <b>${family.first()}</b>")
        }

    }
    GroupRow(
        pos = Pos.BOTTOM,
        onClick = remember(onLoadLinkKey) {
            {
                onLoadLinkKey(LinkKey.MTSE_MY_ACCOUNT)
                sendAnalyticsEvent(BenefitsEvents.clickManageFamily())
            }
        }
    ) {
        SingleRow(
            title = cmsString(R.string.benefits_family_header_manage_family),
            showEndArrow = true,
            showLoader = key == LinkKey.MTSE_MY_ACCOUNT,
        )
    }
}

@Preview
@Composable
private fun preview_1_family() = ComposeTheme.FennerelMaterialTheme {
    val benefit = Benefits(
        benefits = listOf(),
        family = listOf("Anna", "Erik"),
    )

    BenefitFamilyHeader(benefit, null, {})
}

@Preview
@Composable
private fun preview_2_family() = ComposeTheme.FennerelMaterialTheme {
    val benefit = Benefits(
        benefits = listOf(),
        family = listOf("Anna"),
    )

    BenefitFamilyHeader(benefit, null, {})
}

@Preview
@Composable
private fun preview_3_family() = ComposeTheme.FennerelMaterialTheme {

    val benefit = Benefits(
        benefits = listOf(),
        family = null,
    )

    BenefitFamilyHeader(benefit, null, {})
}
