/*
 * Bundles the theme-dependent drawable ids and offers one static composition local per theme, each
 * defaulting to a fixed set. A caller reads the local that matches its theme. Both defaults list
 * their drawables in the same positional order, so each field pairs a light drawable with its dark
 * one.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.staticCompositionLocalOf
import com.fennerel.commonUI.R

/**
 * The locals below pass these arguments by position, so a new field must be added at the same
 * position in both of them.
 */
class ComposeResources(
    @DrawableRes val mergeInvoicesImageRes: Int,
    @DrawableRes val lockedSimImageRes: Int,
    @DrawableRes val unlockedSimImageRes: Int,
    @DrawableRes val orderSimImageRes: Int,
    @DrawableRes val birthdayCelebrationCardPuffRes: Int,
)

val lightThemeResources = staticCompositionLocalOf<ComposeResources> {
    ComposeResources(
        R.drawable.merge_invoice_light,
        R.drawable.sim_locked_light,
        R.drawable.sim_unlocked_light,
        R.drawable.hero_order_sim,
        R.drawable.celebration_puff
    )
}
val darkThemeResources = staticCompositionLocalOf<ComposeResources> {
    ComposeResources(
        R.drawable.merge_invoice_dark,
        R.drawable.sim_locked_dark,
        R.drawable.sim_unlocked_dark,
        R.drawable.hero_order_sim_dark,
        R.drawable.celebration_puff_dark
    )
}
