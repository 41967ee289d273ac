/*
 * Places a banner block and a login card inside a ConstraintLayout scope, with the banners
 * anchored above the card so they move with it. Calling the instance saves the scope's helper
 * hash, resets the scope, creates references for both children and composes them with their
 * constraints. It then compares the hash to detect helper changes.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.repository.utils.Data

private class LoginCiamConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val localBanners: List<*>,
    private val cmsBanners: List<*>,
    private val showHelpButton: Boolean,
    private val onClickLoginErrorButton: () -> Unit,
    private val dirty: Int,
    private val openDebugDialog: MutableState<Boolean>,
    private val ciamInitData: Data,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Read before reset so the value reflects the previous pass; comparing against it
        // afterwards shows whether this composition altered helper constraints.
        val helpersHashCode: Int = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (logo, card) = createRefs()

            // Shown when either list has entries; for example, no local banners and one CMS banner
            // still makes it visible.
            FadeAnimatedVisibility(visible = localBanners.plus(cmsBanners).isNotEmpty(),
                modifier = Modifier
                    .constrainAs(logo) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Links to the card rather than the parent, keeping a 16dp gap above the
                        // card wherever it lands.
                        bottom.linkTo(card.top, 16.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .graphicsLayer {
                        // Clipping lets the 8dp rounded shape trim the banner content.
                        clip = true
                        shape = RoundedCornerShape(8.dp)
                    }
                    .drawWithContent {
                        drawContent()
                    },
                content = {
                    LoginBannersContent(localBanners, cmsBanners, showHelpButton, onClickLoginErrorButton, dirty)
                })

            LoginCard(modifier = Modifier
                .constrainAs(card) {
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    bottom.linkTo(parent.bottom, 48.dp)
                    // Stretches between the 16dp start and end margins instead of wrapping
                    // content.
                    width = Dimension.fillToConstraints
                }
                .padding(bottom = 32.dp), content = {
                LoginCiamCardContent(openDebugDialog, ciamInitData, onClick, dirty)
            })
        }

        // Notify the layout when helper constraints changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
