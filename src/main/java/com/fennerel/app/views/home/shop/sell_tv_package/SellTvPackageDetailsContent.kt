/*
 * Renders the detail screen for one TV channel package with Jetpack Compose. The entry composable
 * collects the view model's data flow and hands it to a stateless dispatcher. The dispatcher picks
 * a loading, error or success view from the data status. The success layout stacks image, title,
 * optional price, one row per content group and the description in a scroll column, with an order
 * button pinned over it. Clicks go back to the view model as callbacks, and analytics events are
 * sent before each callback runs.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.SellTvPackageEvents
import com.fennerel.analyticsv2.events.EcommerceTvPackagesEvents
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.shop.vas.priceStrikeThrough
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.UrlImage
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.getPos
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.PackageContent
import com.fennerel.domain.PackageContentType
import com.fennerel.domain.TVChannel
import com.fennerel.domain.TimeDurationUnit
import com.fennerel.domain.api.store.CommitmentTime
import com.fennerel.domain.api.store.MonthlyPrice
import com.fennerel.domain.api.store.OneTimePrice
import com.fennerel.domain.api.store.ShopPrice
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun SellTvPackageDetailsContent(viewModel: SellTvPackageDetailsViewModel, stringsRepository: StringsRepository) {
    // The initial value is a loading Data, so the first frame shows the spinner before the flow
    // emits anything.
    val data by viewModel.dataFlow.collectAsState(Data.loading())
    // The lambdas wrap the view model calls, so the stateless overload below can be previewed and
    // tested without a view model.
    _SellTvPackageDetailsContent(
        data = data,
        onButtonClick = { viewModel.navigateToOrder(it) },
        onContentClick = { viewModel.navigateToChannelPackageDetails(it) },
        closeError = { viewModel.closeError() },
        stringsRepository = stringsRepository
    )
}

@Composable
fun _SellTvPackageDetailsContent(
    data: Data<ChannelPackage>,
    onButtonClick: (ChannelPackage) -> Unit,
    onContentClick: (PackageContent) -> Unit,
    closeError: () -> Unit,
    stringsRepository: StringsRepository
) {
    // Any status other than the three handled here renders nothing, because the else branch is
    // empty.
    when (data.status) {
        // A SUCCESS status is assumed to carry a package, and the non-null assertion throws if it
        // carries none.
        DataStatus.SUCCESS -> _SellTvPackageDetailsContentSuccess(
            channelPackage = data.data!!,
            onButtonClick = onButtonClick,
            onContentClick = onContentClick,
            repository = stringsRepository
        )
        DataStatus.ERROR -> {
            // The close lambda is remembered with closeError as the key, so its instance stays the
            // same across recompositions until the callback changes.
            ProgressViewCompose(
                ProgressState(
                    animationState = ProgressAnimationState.Icon(
                        R.drawable.ic_alert_circle_outline
                    ),
                    title = com.fennerel.app.v2.R.string.shop_tvpackages_not_available_title.cmsString(),
                    subtitle = com.fennerel.app.v2.R.string.shop_tvpackages_not_available_body.cmsString(),
                    buttonText = com.fennerel.app.v2.R.string.general_v1_error_view_close_button.cmsString(),
                    onClickButton = remember(closeError) { { closeError() } }
                ),
                "ErrorState"
            )
        }
        DataStatus.LOADING -> {
            ProgressViewCompose(
                ProgressState(
                    animationState = ProgressAnimationState.Loading
                )
            )
        }
        else -> {
        }
    }
}

/**
 * The repository is nullable, and a null repository removes the price row. The preview relies on
 * this.
 */
@Composable
fun _SellTvPackageDetailsContentSuccess(
    channelPackage: ChannelPackage,
    onButtonClick: (ChannelPackage) -> Unit,
    onContentClick: (PackageContent) -> Unit,
    repository: StringsRepository?
) {
    // Aligning the button within the Box pins it to the bottom over the scrolling column instead
    // of placing it at the end of the content.
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The package image is drawn at a fixed 200dp width above the title row.
            UrlImage(url = channelPackage.imageUrl, modifier = Modifier.width(200.dp), contentDescription = "")

            Space(12)

            GroupRow(
                pos = Pos.SINGLE,
                modifier = Modifier.testTag("channelPackageInfo")
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                ) {
                    Text(
                        channelPackage.title,
                        style = ComposeTheme.typography.subtitle1,
                        modifier = Modifier.testTag("channelPackageTitle")
                    )
                }
            }

            // The price is null whenever the repository is null, and then the whole price row is
            // skipped.
            val price = repository?.let { priceStrikeThrough(channelPackage.price, it) }
            if (price != null) GroupRow(
                pos = Pos.SINGLE,
                modifier = Modifier.padding(
                    top = 8.dp
                )
            ) {
                // The pair's second element is passed before its first, and the subtitle is placed
                // at the bottom next to the money icon.
                GroupRowContent(
                    Modifier.testTag("channelPackagePrice"),
                    price.second,
                    price.first,
                    SubtitlePlacement.BOTTOM,
                    R.drawable.ic_money_krone
                )
            }

            ListHeader(R.string.shop_tvpackages_groups_title.cmsString(), modifier = Modifier.testTag("channelPackageContentTitle"))

            // Each content group gets its own row. getPos receives the index and the group count
            // to set the row's position in the stacked list. The test tag embeds the index, for
            // example "channelPackageChannelsList0" for the first group.
            channelPackage.groups.forEachIndexed { index, packageContent ->
                val titleRef = getPackageTitleRef(packageContent.type).cmsString()
                GroupRow(
                    pos = getPos(index, channelPackage.groups.size),
                    onClick = {
                        sendAnalyticsEvent(SellTvPackageEvents.showGroupContent(titleRef))
                        onContentClick(packageContent)
                    },
                    modifier = Modifier.testTag("channelPackageChannelsList$index")
                ) {
                    // The row body comes from rowForDetails, which draws the type icon, the title,
                    // the product count and the arrow.
                    rowForDetails(packageContent = packageContent)
                }
            }

            ListHeader(R.string.shop_tvpackages_about_title.cmsString(), modifier = Modifier.testTag("channelPackageDescriptionTitle"))

            GroupRow(
                pos = Pos.SINGLE,
                modifier = Modifier.testTag("channelPackageDescription")
            ) {
                // The description is passed to HtmlText, which draws it as HTML in the Body1
                // style.
                HtmlText(channelPackage.description, com.fennerel.app.v2.R.style.Body1)
            }

            // The 96dp spacer lets the last content scroll clear of the overlaid order button.
            Spacer(Modifier.height(96.dp))
        }

        // Clicking sends the purchase click event with the offering id, then the ecommerce
        // select-item event, and only then calls the navigation callback.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .testTag("orderButton"),
            text = com.fennerel.app.v2.R.string.shop_tvpackages_button.cmsString(),
            onClick = {
                sendAnalyticsEvent(SellTvPackageEvents.goToPurchaseClicked(channelPackage.offeringId))
                EcommerceTvPackagesEvents.selectItem(channelPackage).send()
                onButtonClick(channelPackage)
            },
        )
    }
}

/**
 * The icon sits at the start, the title fills the space up to the count, and the count sits just
 * before the arrow at the end.
 */
@Composable
fun rowForDetails(packageContent: PackageContent) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The four references are destructured from createRefs, so each child can link to its
        // siblings inside the constraints.
        val (icon, title, desc, arrow) = createRefs()

        TintedIcon(
            modifier = Modifier
                .width(20.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            resId = getPackageContentIconRef(packageContent.type)
        )

        Text(
            modifier = Modifier.constrainAs(title) {
                // fillToConstraints makes a long title take the width between the icon and the
                // count, with a 12dp gap on each side, instead of overlapping them.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                centerVerticallyTo(icon)
                start.linkTo(icon.end, 12.dp)
                end.linkTo(desc.start, 12.dp)
            },
            text = getPackageTitleRef(packageContent.type).cmsString(),
            style = ComposeTheme.typography.body1
        )

        // The count is the product count followed by "st.", so a group with 3 products shows
        // "3st.".
        Text(
            modifier = Modifier.constrainAs(desc) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                centerVerticallyTo(icon)
                // The count is anchored 12dp to the left of the arrow reference and centred
                // vertically on the icon.
                end.linkTo(arrow.start, 12.dp)
            },
            text = "${packageContent.products.size}st.",
            color = ComposeTheme.colors.secondaryBodyColor,
            style = ComposeTheme.typography.body1
        )

        // The arrow is drawn only when the group has at least one product.
        if (packageContent.products?.isNotEmpty() == true) {
            TintedIcon(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(arrow) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                resId = R.drawable.ic_list_item_arrow
            )
        }
    }
}

@DrawableRes
fun getPackageContentIconRef(type: PackageContentType) = when (type) {
    PackageContentType.CHANNELS -> R.drawable.icon_tv_remote
    PackageContentType.STREAMING -> R.drawable.icon_tv_play
    PackageContentType.SPORTS -> R.drawable.basketball
    PackageContentType.UNKNOWN -> R.drawable.icon_tv_play
}

@StringRes
fun getPackageTitleRef(type: PackageContentType) = when (type) {
    PackageContentType.CHANNELS -> R.string.shop_tvpackages_channels
    PackageContentType.SPORTS -> R.string.shop_tvpackages_sport
    PackageContentType.STREAMING -> R.string.shop_tvpackages_streaming
    else -> R.string.shop_tvpackages_streaming
}

@Preview
@Composable
private fun preview_SellTvPackageDetailsContentSuccess() {
    // Passing null for the repository skips the price row in the preview.
    _SellTvPackageDetailsContentSuccess(mockChannel(), {}, {}, null)
}

@Preview
@Composable
private fun preview_rowForDetails() {
    // The first mock group is a CHANNELS group with one channel, so the row shows "1st." and the
    // arrow.
    rowForDetails(mockChannel().groups.first())
}

/**
 * The arguments are positional and feed the mock package: three CHANNELS groups with one channel
 * each, a one-month commitment, and monthly and one-time prices.
 */
fun mockChannel() = ChannelPackage(
    "123",
    "5000000",
    "",
    "Tv Lagom + All Sport från Exempelbolaget & C More inkl. Allsvenskan med Netflix",
    "En streamingtjänst med hela UEFA Champions League från Exempelbolaget. Bortsett från SHL-hockey ingår all ...",
    null,
    CommitmentTime(
        length = 1,
        unit = TimeDurationUnit.MONTHS
    ),
    ShopPrice(
        minimumTotalCost = 2580.0,
        monthly = MonthlyPrice(
            2,
            22.0,
            55.0
        ),
        oneTime = OneTimePrice(
            44.0,
            77.0
        )
    ),
    arrayListOf(
        PackageContent(
            products = arrayListOf(
                TVChannel(
                    "123",
                    "",
                    "Channel1",
                    "Channel description1"
                )
            ),
            type = PackageContentType.CHANNELS
        ),
        PackageContent(
            products = arrayListOf(
                TVChannel(
                    "123",
                    "",
                    "Channel2",
                    "Channel description2"
                )
            ),
            type = PackageContentType.CHANNELS
        ),
        PackageContent(
            products = arrayListOf(
                TVChannel(
                    "123",
                    "",
                    "Channel3",
                    "Channel description3"
                )
            ),
            type = PackageContentType.CHANNELS
        )
    )
)
