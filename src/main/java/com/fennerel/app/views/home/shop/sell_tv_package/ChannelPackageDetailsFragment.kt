/*
 * Shows the details of one TV package content group on a Compose screen, taking the PackageContent
 * from the navigation arguments. The package type picks the analytics screen name, and a strings
 * lookup builds the screen label. Tapping a channel opens a generic bottom sheet that receives
 * both the channel and the whole package. In the app bar, back pops only this screen, while the
 * close icon returns to shopFragment.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.SharedEvents
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.PackageContent
import com.fennerel.domain.PackageContentType
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject

class ChannelPackageDetailsFragment : BaseComposeAppBarFragment() {
    private val args: ChannelPackageDetailsFragmentArgs by navArgs()
    /**
     * Read lazily, so navArgs parses the fragment's arguments only on first use rather than when
     * the fragment is constructed.
     */
    private val packageContent: PackageContent by lazy {
        args.packageContent
    }
    private val stringsRepository: StringsRepository by inject()

    /**
     * Maps each PackageContentType to an analytics screen name, and the when covers all four shown
     * values. For example, SPORTS gives "shop_tv_sport", and UNKNOWN falls back to
     * SharedEvents.unknown.
     */
    override val screenv2 by lazy {
       val screenName = when (packageContent.type) {
           PackageContentType.CHANNELS -> "shop_tv_channels"
           PackageContentType.STREAMING -> "shop_tv_pchannels"
           PackageContentType.SPORTS -> "shop_tv_sport"
           PackageContentType.UNKNOWN -> SharedEvents.unknown
       }

        Screenv2(screenName)
    }

    /**
     * Joins a fixed prefix with the localized title that getPackageTitleRef picks for the type. A
     * title that resolves to "Sports" gives "Buy TV Package group info - Sports".
     */
    override val screen: String by lazy {
        String.format(
            "Buy TV Package group info - %s",
            stringsRepository.getString(getPackageTitleRef(packageContent.type))
        )
    }


    @Composable
    override fun createComposeComponent() {
        // The lambda receives the tapped item as it, which is stored under "channel" next to
        // "packageContent", so the bottom sheet's nested graph can read both keys from one map.
        ChannelPackageDetailsContent(packageContent) {
            findNavController().navigate(
                ChannelPackageDetailsFragmentDirections.actionShopFragmentToGenericBottomSheetDialog(
                    navGraphId = R.navigation.navigation_graph_channel_details,
                    subData = GenericBottomSheetData(
                        mapOf(
                            Pair("channel", it),
                            Pair("packageContent", packageContent)
                        )
                    ),
                )
            )
        }
    }

    override fun created(view: View) {
        super.created(view)
        // Back calls popBackStack() to leave only this screen. Close pops down to shopFragment,
        // keeping shopFragment itself (inclusive is false), so every screen above the shop is
        // dropped at once.
        setupAppbar(
            titleResId = R.string.shop_tvpackages_group_info_nav_title,

            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },

            showEndIconButton = true, endIconButtonResId = R.drawable.ic_close_with_circle,
            endButtonListener = { findNavController().popBackStack(R.id.shopFragment, false) }
        )
    }
}
