/*
 * Shows the login troubleshooting screen as Compose content, linking the call-support click to
 * onCallSupportNativePhoneApp. In created, it sets a blur behind the activity window, a top
 * padding and a background colour. It then sets up the app bar, whose back button pops the
 * navigation stack, and starts observing the view model's link navigation flows.
 */
package com.fennerel.app.views.login.ciam

import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonUI.extensions.setBlurBehindRadiusCompat
import com.fennerel.commonUI.resolveColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginErrorFragment : BaseComposeAppBarFragment() {
    val viewModel: LoginErrorViewModel by viewModel()

    @Composable
    override fun createComposeComponent() {
        LoginErrorContent(
            viewModel = viewModel,
            onClickCallSupport = ::onCallSupportNativePhoneApp,
        )
    }

    override fun created(view: View) {
        // The blur flag and the radius are set together; the 6 dp radius is converted to pixels
        // for the window's density.
        requireActivity().window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            val blurDepth: Int = window.context.pxFromDp(6)
            window.setBlurBehindRadiusCompat(blurDepth)
        }

        // Only the top padding is replaced, with 24 dp in pixels; the other sides keep their
        // current values.
        val topPadding = ScreenUtils.pxFromDpI(requireContext(), 24)
        view.setPadding(
            view.paddingLeft, topPadding, view.paddingRight,
            view.paddingBottom
        )

        view.setBackgroundColor(requireContext().resolveColor(R.attr.foregroundColor))

        setupAppbar(
            titleResId = R.string.login_troubleshoot_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            })

        // This is the same lazily created view model instance that the Compose content receives.
        observeLinkNavigationFlows(viewModel)
    }
}
