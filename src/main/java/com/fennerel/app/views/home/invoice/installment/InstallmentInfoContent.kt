/*
 * Renders a scrollable information screen about installment plans, with every text and icon looked
 * up through cmsString or cmsRender by string resource key, and a next-step button pinned over the
 * bottom. The public InstallmentInfoContent forwards its click callback to
 * _InstallmentInfoContent, which builds the layout. The screen holds no state beyond its scroll
 * position, and the button only calls the supplied onClick.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.LabelGood
import com.fennerel.commonUI.views.compose_components.PlainTextRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Res
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TwoTextRow
import com.fennerel.commonUI.views.compose_components.cmsRender
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * This is the entry point the fragment calls; it adds nothing and passes onClick straight through.
 */
@Composable
fun InstallmentInfoContent(
    onClick: () -> Unit
) = _InstallmentInfoContent(onClick)

@Composable
fun _InstallmentInfoContent(
    onClick: () -> Unit,
) {
    // Box stacks its children in declaration order, so the button declared after the Column is
    // drawn on top of it rather than beside or below it.
    Box(Modifier, Alignment.TopStart) {
        // verticalScroll comes before padding in the chain, so the 16 dp inset belongs to the
        // scrolled content and moves with it instead of staying fixed at the viewport edges.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first section is a headline followed by three icon rows. Each icon comes from
            // cmsRender with Res::DrawableId and is then forced with !!, so a null result for any
            // of the three keys throws a NullPointerException during composition. Rows one and
            // three set the surface container color. Row two keeps TwoTextRow's default color and
            // is the only row that is allowed multiple lines.
            GroupRow(
                Modifier.padding(bottom = 16.dp),
                pos = Pos.SINGLE,
                content = {
                    HeaderText(
                        text = cmsString(R.string.installmentplan_info_section_one_headline),
                        textAlign = null,
                        modifier = Modifier.padding(16.dp),
                    )

                    TwoTextRow(
                        Modifier,
                        LabelGood(
                            text = cmsString(R.string.installmentplan_info_section_one_row_one_description),
                            image = cmsRender(R.string.installmentplan_info_section_one_row_one_icon, Res::DrawableId)!!,
                        ),
                        containerColor = MaterialTheme.colorScheme.surface,
                    )

                    TwoTextRow(
                        Modifier,
                        LabelGood(
                            text = cmsString(R.string.installmentplan_info_section_one_row_two_description),
                            image = cmsRender(R.string.installmentplan_info_section_one_row_two_icon, Res::DrawableId)!!,
                            textMultiLine = true,
                        ),
                    )

                    TwoTextRow(
                        Modifier,
                        LabelGood(
                            text = cmsString(R.string.installmentplan_info_section_one_row_three_description),
                            image = cmsRender(R.string.installmentplan_info_section_one_row_three_icon, Res::DrawableId)!!,
                        ),
                        containerColor = MaterialTheme.colorScheme.surface,
                    )
                }
            )

            // The second headline sits outside any GroupRow and, unlike the first, passes no
            // textAlign, so it takes HeaderText's default.
            HeaderText(
                text = cmsString(R.string.installmentplan_info_section_two_headline),
                modifier = Modifier.padding(16.dp),
            )

            // The second section holds four plain text rows in one group, always shown in the
            // order one to four.
            GroupRow(
                Modifier,
                pos = Pos.SINGLE,
                content = {
                    PlainTextRow(
                        Modifier, text = cmsString(R.string.installmentplan_info_section_two_row_one_description)
                    )
                    PlainTextRow(
                        Modifier, text = cmsString(R.string.installmentplan_info_section_two_row_two_description)
                    )
                    PlainTextRow(
                        Modifier, text = cmsString(R.string.installmentplan_info_section_two_row_three_description)
                    )
                    PlainTextRow(
                        Modifier, text = cmsString(R.string.installmentplan_info_section_two_row_four_description)
                    )
                }
            )

            // This is the last child of the scrolling Column, so the gap trails the final group
            // and lets the content scroll past the button overlaid at the bottom.
            Space(64)
        }

        // Because it is aligned to the Box's BottomCenter, the button stays in place while the
        // Column scrolls beneath it; each press calls onClick.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.installmentplan_button_next_step_title),
            onClick = { onClick() },
        )
    }
}
