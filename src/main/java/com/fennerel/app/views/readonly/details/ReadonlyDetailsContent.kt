/*
 * Renders a read-only subscription details screen. The public composable collects the view model's
 * data flow and loading-link flow as state and hands them, with the link callback, to a stateless
 * composable. That composable shows an info banner with the member name, then cross-fades between
 * a scrolling list of property sections and a progress or error view. Clicking an eligible row
 * fetches its link for the subscription id and logs an analytics event, and the row whose link key
 * equals the loading key is drawn as loading.
 */
package com.fennerel.app.views.readonly.details

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.core.ui.AppBarShadow
import com.fennerel.app.v2.R
import com.fennerel.analytics.events.ReadonlyEvents
import com.fennerel.commonCore.extensions.addTrailingS
import com.fennerel.commonCore.extensions.toHtml
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRowsWithClick
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.readonly.details.ReadonlyDetailsSectionGroupRowContent
import com.fennerel.domain.LinkKey
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.domain.readonly.Section
import com.fennerel.domain.readonly.mockReadonlySubscription
import com.fennerel.repository.utils.Data

@Composable
fun ReadonlyDetailsContent(viewModel: ReadonlyDetailsViewModel, memberName: String) {
    // Before the first emission the screen shows the loading state, and a null link key means no
    // row is flagged as loading.
    _ReadonlyDetailsContent(
        data = viewModel.dataFlow.collectAsState(initial = Data.loading()).value,
        memberName = memberName,
        loadingLinkKey = viewModel.getLoadingLinkKey().collectAsState(initial = null).value,
        fetchAndNavigateToLinkKey = viewModel::fetchAndNavigateToLink
    )
}

/**
 * Takes plain values and a callback instead of the view model, so the preview can drive it with
 * fixed data.
 */
@Composable
fun _ReadonlyDetailsContent(
    data: Data<ReadonlySubscription>,
    memberName: String,
    loadingLinkKey: LinkKey?,
    fetchAndNavigateToLinkKey: (LinkKey, String) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        Surface(color = ComposeTheme.colors.foregroundColor) {
            // The member name goes through addTrailingS before being inserted into the CMS string,
            // and the result is converted with toHtml so the banner can show markup.
            AlertBannerCompose_COMPAT(
                text = cmsString(R.string.overview_family_member_detail_info_android, memberName.addTrailingS()).toHtml(),
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                bannerType = BannerType.INFO
            )
        }

        // Both visibility blocks sit in one Box, so the content and progress views overlap while
        // one fades out and the other fades in.
        Box {
            FadeAnimatedVisibility(visible = data.isSuccess()) {
                // The rest of this block reads subscription fields, and this content is shown only
                // when data is a success.
                val subscription = data.requireSuccess()
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                ) {
                    // Null properties draw no sections, leaving just the trailing spacer, and each
                    // property gets 16 of space above it.
                    subscription.properties?.forEach { property ->
                        Space(16)
                        property.title?.let {
                            TextBlock {
                                HeaderText(text = property.title!!)
                            }
                        }

                        // Only sections with both a link key and a title are clickable
                        GroupRowsWithClick(property.section.map { section ->
                            section to section.takeIf { it.linkKey != null && it.title != null }?.let {
                                { _: Section ->
                                    fetchAndNavigateToLinkKey(it.linkKey!!, subscription.id)
                                    // The click lambda ignores its Section argument and uses the
                                    // captured section, whose link key and title were already
                                    // checked for null by takeIf.
                                    ReadonlyEvents.sendLinkClickEvent(it.title!!)
                                }
                            }
                        }) { _, section ->
                            ReadonlyDetailsSectionGroupRowContent(section, section.linkKey != null && section.linkKey == loadingLinkKey)
                        }
                    }
                    // The trailing 50 of space comes after all the properties, at the end of the
                    // scrolled column.
                    Space(50)
                }
                // The shadow is inside the success block, so it only appears while the content is
                // visible.
                AppBarShadow()
            }

            FadeAnimatedVisibility(visible = !data.isSuccess()) {
                // An error shows the failure animation with generic CMS messages, and any other
                // non-success state shows the loading animation.
                val progressState = if (data.isError()) ProgressState(
                    animationState = ProgressAnimationState.Failure,
                    title = cmsString(R.string.general_error_unknown_error),
                    subtitle = cmsString(R.string.general_error_unknown_error_please_retry)
                )
                else ProgressState(ProgressAnimationState.Loading)
                ProgressViewCompose(state = progressState)
            }
        }
    }
}


@Preview(showSystemUi = true, device = Devices.PIXEL_4, showBackground = true)
@Composable
private fun preview_deliverable() {
    // The preview uses success mock data, no loading key and a no-op click callback.
    _ReadonlyDetailsContent(Data.success(mockReadonlySubscription()), "Lisa", null) { _, _ -> }
}
