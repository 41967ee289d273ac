package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes

/**
 * The class only holds drawable ids. None has a default, so the caller must supply every one.
 */
class ComposeResources(
    @DrawableRes val mergeInvoicesImageRes: Int,
    @DrawableRes val lockedSimImageRes: Int,
    @DrawableRes val unlockedSimImageRes: Int,
    @DrawableRes val orderSimImageRes: Int,
    @DrawableRes val birthdayCelebrationCardPuffRes: Int,
)
