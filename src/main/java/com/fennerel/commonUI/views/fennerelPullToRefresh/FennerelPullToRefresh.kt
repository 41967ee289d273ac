/*
 * Extension giving the frame index one past a Lottie view's current frame.
 */
package com.fennerel.commonUI.views.fennerelPullToRefresh

import com.airbnb.lottie.LottieAnimationView

internal fun LottieAnimationView.getNextFrame() = frame + 1
