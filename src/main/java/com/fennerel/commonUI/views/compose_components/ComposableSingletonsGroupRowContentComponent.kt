package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

/**
 * Every member is a stateless composable held once in this object, so each use gets the same
 * lambda instance.
 */
@Suppress("FunctionName")
object ComposableSingletonsGroupRowContentComponent {
    /**
     * The receiver is AnimatedVisibilityScope, so this one can be passed as AnimatedVisibility
     * content. lambda_2 draws the same row without that scope.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
        )
    }
    internal val lambda_2: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
        )
    }
    /**
     * This is the same row as lambda_2, with isEnabled = true spelled out.
     */
    internal val lambda_3: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
            isEnabled = true,
        )
    }
    internal val lambda_4: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            value = "Text sist!",
        )
    }
    /**
     * The title is longer than in lambda_4; the other arguments are equal.
     */
    internal val lambda_5: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En längre titel! som kanske radbryter",
            icon = R.drawable.ic_question,
            value = "Text sist!",
        )
    }
    /**
     * This is a radio row in CHECKED state with bold text and standard icon size. lambda_10 is the
     * unchecked counterpart, with regular text and a small icon.
     */
    internal val lambda_6: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
            value = "Text sist!",
            textStyle = FennerelTextStyles.bodySmallBold,
            iconSize = FennerelIcons.standardSize,
            rowState = RowState.CHECKED,
            type = GroupRowSelectionType.RADIO,
        )
    }
    /**
     * The arguments are the same as in lambda_5.
     */
    internal val lambda_7: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En längre titel! som kanske radbryter",
            icon = R.drawable.ic_question,
            value = "Text sist!",
        )
    }
    internal val lambda_8: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            isEnabled = false,
        )
    }
    /**
     * The arguments are the same as in lambda_8.
     */
    internal val lambda_9: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            isEnabled = false,
        )
    }
    internal val lambda_10: @Composable () -> Unit =
        @Composable {
            GroupRowContent(
                title = "En titel!",
                icon = R.drawable.ic_question,
                showDivider = true,
                value = "Text sist!",
                textStyle = FennerelTextStyles.bodySmallRegular,
                iconSize = FennerelIcons.smallSize,
                rowState = RowState.UNCHECKED,
                type = GroupRowSelectionType.RADIO,
            )
        }
    /**
     * This matches lambda_10 except that type = IMAGE. lambda_12 is its CHECKED variant.
     */
    internal val lambda_11: @Composable () -> Unit =
        @Composable {
            GroupRowContent(
                title = "En titel!",
                icon = R.drawable.ic_question,
                showDivider = true,
                value = "Text sist!",
                textStyle = FennerelTextStyles.bodySmallRegular,
                iconSize = FennerelIcons.smallSize,
                rowState = RowState.UNCHECKED,
                type = GroupRowSelectionType.IMAGE,
            )
        }
    internal val lambda_12: @Composable () -> Unit =
        @Composable {
            GroupRowContent(
                title = "En titel!",
                icon = R.drawable.ic_question,
                showDivider = true,
                value = "Text sist!",
                textStyle = FennerelTextStyles.bodySmallRegular,
                iconSize = FennerelIcons.smallSize,
                rowState = RowState.CHECKED,
                type = GroupRowSelectionType.IMAGE,
            )
        }
    /**
     * This is the only combination here of CHECKED with isEnabled = false.
     */
    internal val lambda_13: @Composable () -> Unit =
        @Composable {
            GroupRowContent(
                title = "En titel!",
                icon = R.drawable.ic_question,
                showDivider = true,
                value = "Text sist!",
                textStyle = FennerelTextStyles.bodySmallRegular,
                iconSize = FennerelIcons.smallSize,
                rowState = RowState.CHECKED,
                isEnabled = false,
                type = GroupRowSelectionType.RADIO,
            )
        }
}
