package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

object TopWithFooter : Arrangement.Vertical {
    // Stacks items from the top; if space is left over, the last item is pinned to the bottom.
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        var offset = 0
        sizes.forEachIndexed { index, size ->
            outPositions[index] = offset
            offset += size
        }
        // Example: totalSize 100 and sizes [20, 30] stack at 0 and 20, then the last moves to 70.
        // Without spare space, plain stacking stays.
        if (offset < totalSize && sizes.isNotEmpty()) {
            outPositions[outPositions.lastIndex] = totalSize - sizes.last()
        }
    }
}
