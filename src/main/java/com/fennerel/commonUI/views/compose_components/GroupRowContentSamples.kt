package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

/**
 * Every member is a stateless composable held once in this object, so each use gets the same
 * lambda instance.
 */
@Suppress("FunctionName")
object GroupRowContentSamples {
    /**
     * The receiver is AnimatedVisibilityScope, so this one can be passed as AnimatedVisibility
     * content. titleWithDivider draws the same row without that scope.
     */
    internal val animatedTitleWithDivider: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
        )
    }
    internal val titleWithDivider: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
        )
    }
    /**
     * This is the same row as titleWithDivider, with isEnabled = true spelled out.
     */
    internal val enabledTitleWithDivider: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            showDivider = true,
            isEnabled = true,
        )
    }
    internal val titleAndValue: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            value = "Text sist!",
        )
    }
    /**
     * The title is longer than in titleAndValue; the other arguments are equal.
     */
    internal val longerTitleAndValue: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En längre titel! som kanske radbryter",
            icon = R.drawable.ic_question,
            value = "Text sist!",
        )
    }
    /**
     * This is a radio row in CHECKED state with bold text and standard icon size. uncheckedRadio is the
     * unchecked counterpart, with regular text and a small icon.
     */
    internal val checkedRadio: @Composable () -> Unit = @Composable {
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
     * The arguments are the same as in longerTitleAndValue.
     */
    internal val longerTitleAndValueCopy: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En längre titel! som kanske radbryter",
            icon = R.drawable.ic_question,
            value = "Text sist!",
        )
    }
    internal val disabled: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            isEnabled = false,
        )
    }
    /**
     * The arguments are the same as in [disabled].
     */
    internal val disabledCopy: @Composable () -> Unit = @Composable {
        GroupRowContent(
            title = "En titel!",
            icon = R.drawable.ic_question,
            isEnabled = false,
        )
    }
    internal val uncheckedRadio: @Composable () -> Unit =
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
     * This matches uncheckedRadio except that type = IMAGE. checkedImage is its CHECKED variant.
     */
    internal val uncheckedImage: @Composable () -> Unit =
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
    internal val checkedImage: @Composable () -> Unit =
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
    internal val checkedDisabledRadio: @Composable () -> Unit =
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
