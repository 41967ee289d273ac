package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.android.gms.maps.model.LatLng
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.FadeBetween
import com.fennerel.commonUI.views.compose_components.H3Text
import com.fennerel.commonUI.views.compose_components.TintedIconButton
import com.fennerel.commonUI.views.compose_components.cmsString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The app bar shown at the top of the find-store screen, with its back button and the title
// that switches between list and detail.
@Composable
private fun ConstraintLayoutScope.ContentAppbar(
    appbarRef: ConstrainedLayoutReference,
    isScrolledToTop: MutableState<Boolean>,
    showDetailView: MutableState<Boolean>,
    userPosition: LatLng?,
    expandedType: MutableState<ExpandedType>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState
) {
    //APP BAR
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .constrainAs(appbarRef) {
                // Only the top edge is linked, so the bar stays pinned to the parent's top; its
                // width comes from fillMaxWidth rather than from constraints.
                top.linkTo(parent.top)
            },
        contentAlignment = Alignment.Center
    ) {
        //Background
        FadeAnimatedVisibility(
            !isScrolledToTop.value
        ) {
            // The gradient fades in only once the content has scrolled away from the top, so the
            // bar is transparent while at the top. It uses the same 56.dp height as the bar so
            // that it covers the whole bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(4279701252),
                                Color(4282374692)
                            )
                        )
                    )
            )
        }

        //Pull down indicator
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .size(36.dp, 5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color(4291611852))
                .align(Alignment.TopCenter)
        )
        //Back button
        FadeAnimatedVisibility(
            visible = showDetailView.value,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // The back button exists only in the detail view. Pressing it clears showDetailView,
            // which also switches the title back to the list title.
            TintedIconButton(
                iconSize = 20.dp,
                icon = R.drawable.ic_back_button_standered,
                onClick = {
                    showDetailView.value = false
                    scope.launch {
                        // collapse() is a suspend call and needs the coroutine scope. The flag is
                        // cleared first and the collapse is launched afterwards without waiting,
                        // so the list state shows at once while the sheet animates down.
                        scaffoldState.bottomSheetState.collapse()
                    }
                },
                modifier = Modifier
                    .align(
                        Alignment.CenterStart
                    )
            )
        }
        //Title
        FadeBetween(
            animate = true,
            visible = !showDetailView.value,
            first = {
                H3Text(
                    text = cmsString(R.string.find_store_list_title),
                    modifier = Modifier
                        .align(
                            Alignment.Center
                        )
                )
            },
            second = {
                H3Text(
                    text = cmsString(R.string.find_store_detail_title),
                    modifier = Modifier.align(Alignment.Center)
                )
            },
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
        )
    }
}
