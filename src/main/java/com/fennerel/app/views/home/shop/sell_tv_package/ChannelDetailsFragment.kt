/*
 * Shows the details of one TV channel inside a shared bottom sheet during TV package sales. The
 * channel and its package content arrive as navigation arguments. The channel drives the Compose
 * content and the legacy screen name, and the content type picks the analytics screen name. Once
 * the view is created, the fragment rewrites the toolbar state held in a view model shared with
 * its host.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.SharedEvents
import com.fennerel.app.core.ui.BaseComposeFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.PackageContentType
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChannelDetailsFragment : BaseComposeFragment() {
    /**
     * Computed on first access, which reads the navigation arguments, so it must not be touched
     * before the fragment has them; an UNKNOWN type falls back to the shared unknown name.
     */
    override val screenv2: Screenv2 by lazy {
        val screen = when (args.packageContent.type) {
            PackageContentType.CHANNELS -> "shop_tv_channels_details"
            PackageContentType.STREAMING -> "shop_tv_pchannels_details"
            PackageContentType.SPORTS -> "shop_tv_sport_details"
            PackageContentType.UNKNOWN -> SharedEvents.unknown
        }

        Screenv2(screen)
    }

    /**
     * For a channel titled "News 24" this yields "Buy TV Package product info - News 24".
     */
    override val screen: String by lazy { "Buy TV Package product info - %s".format(args.channel.title) }

    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    private val stringsRepository: StringsRepository by inject()
    private val args: ChannelDetailsFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        ChannelDetailsContent(channel = args.channel)
    }

    override fun created(view: View) {
        super.created(view)
        setupBottomSheetToolbar()
    }

    private fun setupBottomSheetToolbar() {
        // The reset runs before any toolbar value is written, so every setting below is applied
        // after it.
        bottomSheetViewModel.clear()
        bottomSheetViewModel.toolbarSmallTitle.value =
            stringsRepository.getString(R.string.shop_tvpackages_item_info_title)
        // postValue hands the value to the main thread to apply later, so this flag takes effect
        // after the direct value assignments made in this method.
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value =
            R.drawable.ic_close_with_circle.toDrawable(requireContext())
        // The close button only raises clearAndDismiss; closing the sheet is up to whoever
        // observes the shared view model.
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }
        bottomSheetViewModel.enableScrollDownNudge.value = true
    }
}
