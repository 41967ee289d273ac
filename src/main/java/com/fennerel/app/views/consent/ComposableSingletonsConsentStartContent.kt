/*
 * Holds the fixed composable pieces of the consent start screen as top-level lambda values: an
 * info row, a two-part link text and preview content with no-op callbacks.
 */
package com.fennerel.app.views.consent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.AnnotatedText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

internal val consentsInfoRow: @Composable () -> Unit = 
                @Composable {
                GroupRowContent(title = cmsString(R.string.consents_info))
            }

internal val dataHandlingLinkText: @Composable RowScope.() -> Unit = 
                @Composable {
                // Part one keeps the base color passed to AnnotatedText, while pushStyle applies
                // activeColor to the leading space and to part two until pop, so only the second
                // part stands out. The space is added so the two resource strings do not run
                // together.
                AnnotatedText(buildAnnotatedString {
                    append(cmsString(R.string.consents_link_fennerel_way_of_handling_data_part_one))
                    pushStyle(SpanStyle(color = ComposeTheme.colors.activeColor))
                    append(" " + cmsString(R.string.consents_link_fennerel_way_of_handling_data_part_two))
                    pop()
                }, textStyle = ComposeTheme.typography.footnote, color = ComposeTheme.colors.secondaryBodyColor)
            }

internal val startPreviewContent: @Composable () -> Unit = 
            @Composable {
                _ConsentStartContent({}, {}, {})
            }
