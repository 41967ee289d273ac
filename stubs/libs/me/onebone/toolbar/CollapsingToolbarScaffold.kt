// Stand-in for the Compose collapsing toolbar (me.onebone:toolbar-compose, not served by any registry),
// written from the app's callers: a scaffold with a toolbar above a body, where the toolbar shrinks from its
// tallest child's height to its shortest child's height as the body scrolls (ScrollStrategy.ExitUntilCollapsed),
// its state with progress (1 = expanded, 0 = collapsed), and the toolbar children's parallax/road placement.
package me.onebone.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/** How the toolbar answers the body's scrolling. */
enum class ScrollStrategy {
    /** Scrolling up collapses the toolbar before the body scrolls; it expands again only once the body is back at its top. */
    ExitUntilCollapsed
}

/** The toolbar's current height between its collapsed (minHeight) and expanded (maxHeight) heights. */
@Stable
class CollapsingToolbarState {
    var minHeight by mutableIntStateOf(0)
        internal set
    var maxHeight by mutableIntStateOf(0)
        internal set

    // Float, so that small scroll deltas add up; NaN until the toolbar was first measured (= expanded).
    private var exactHeight by mutableFloatStateOf(Float.NaN)

    val height: Int
        get() = if (exactHeight.isNaN()) maxHeight else exactHeight.roundToInt()

    /** 1 when expanded, 0 when collapsed (1 while there is nothing to collapse). */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun updateBounds(min: Int, max: Int) {
        if (min != minHeight) minHeight = min
        if (max != maxHeight) maxHeight = max
        if (!exactHeight.isNaN()) {
            val clamped = exactHeight.coerceIn(min.toFloat(), max.toFloat().coerceAtLeast(min.toFloat()))
            if (clamped != exactHeight) exactHeight = clamped
        }
    }

    /** Grows (delta > 0) or shrinks the toolbar by up to delta pixels; returns the part used. */
    fun feedScroll(delta: Float): Float {
        val current = if (exactHeight.isNaN()) maxHeight.toFloat() else exactHeight
        val next = (current + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat().coerceAtLeast(minHeight.toFloat()))
        exactHeight = next
        return next - current
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

/** Placement rules for the toolbar's children. */
interface CollapsingToolbarScope {
    /** The child moves up by ratio × the collapsed distance (1 = leaves with the collapse, 0 = stays put). */
    fun Modifier.parallax(ratio: Float = 0.2f): Modifier

    /** The child is aligned by whenCollapsed when collapsed and by whenExpanded when expanded, and moves between the two. */
    fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier
}

private sealed class ToolbarChildData : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ToolbarChildData

    class Parallax(val ratio: Float) : ToolbarChildData()
    class Road(val whenCollapsed: Alignment, val whenExpanded: Alignment) : ToolbarChildData()
}

private object CollapsingToolbarScopeInstance : CollapsingToolbarScope {
    override fun Modifier.parallax(ratio: Float): Modifier = this.then(ToolbarChildData.Parallax(ratio))
    override fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        this.then(ToolbarChildData.Road(whenCollapsed, whenExpanded))
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable () -> Unit
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy, enabled) {
        ToolbarScrollConnection(toolbarState, scrollStrategy, enabled)
    }

    Layout(
        modifier = modifier.nestedScroll(connection),
        content = {
            CollapsingToolbar(toolbarState, toolbarModifier, toolbar)
            body()
        }
    ) { measurables, constraints ->
        val looseWidth = constraints.copy(minWidth = 0, minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(looseWidth)
        val toolbarHeight = toolbarPlaceable.height
        val bodyHeight = if (constraints.hasBoundedHeight) (constraints.maxHeight - toolbarHeight).coerceAtLeast(0) else Constraints.Infinity
        val bodyConstraints = if (bodyHeight == Constraints.Infinity) looseWidth
            else looseWidth.copy(minHeight = bodyHeight, maxHeight = bodyHeight)
        val bodyPlaceables = measurables.drop(1).map { it.measure(bodyConstraints) }

        val width = (bodyPlaceables.maxOfOrNull { it.width } ?: 0)
            .coerceAtLeast(toolbarPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight
            else toolbarHeight + (bodyPlaceables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            bodyPlaceables.forEach { it.placeRelative(0, toolbarHeight) }
            // Placed after the body so the toolbar draws above it.
            toolbarPlaceable.placeRelative(0, 0)
        }
    }
}

/** Lays the toolbar's children on top of each other; its height is the state's current height. */
@Composable
private fun CollapsingToolbar(
    toolbarState: CollapsingToolbarState,
    modifier: Modifier,
    content: @Composable CollapsingToolbarScope.() -> Unit
) {
    Layout(
        modifier = modifier.clipToBounds(),
        content = { CollapsingToolbarScopeInstance.content() }
    ) { measurables, constraints ->
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
        val placeables = measurables.map { it.measure(childConstraints) }
        val min = placeables.minOfOrNull { it.height } ?: 0
        val max = placeables.maxOfOrNull { it.height } ?: 0
        toolbarState.updateBounds(min, max)

        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = toolbarState.height.coerceIn(constraints.minHeight, constraints.maxHeight)
        val collapsedBy = max - toolbarState.height
        val progress = toolbarState.progress

        layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                when (val data = measurables[index].parentData) {
                    is ToolbarChildData.Parallax ->
                        placeable.placeRelative(0, -(collapsedBy * data.ratio).roundToInt())
                    is ToolbarChildData.Road -> {
                        val size = IntSize(placeable.width, placeable.height)
                        val space = IntSize(width, height)
                        val collapsed = data.whenCollapsed.align(size, space, layoutDirection)
                        val expanded = data.whenExpanded.align(size, space, layoutDirection)
                        placeable.placeRelative(
                            IntOffset(
                                lerp(collapsed.x, expanded.x, progress),
                                lerp(collapsed.y, expanded.y, progress)
                            )
                        )
                    }
                    else -> placeable.placeRelative(0, 0)
                }
            }
        }
    }
}

private fun lerp(start: Int, stop: Int, fraction: Float): Int = (start + (stop - start) * fraction).roundToInt()

private class ToolbarScrollConnection(
    private val toolbarState: CollapsingToolbarState,
    private val scrollStrategy: ScrollStrategy,
    private val enabled: Boolean
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!enabled) return Offset.Zero
        return when (scrollStrategy) {
            // Content moving up: the toolbar collapses first.
            ScrollStrategy.ExitUntilCollapsed ->
                if (available.y < 0f) Offset(0f, toolbarState.feedScroll(available.y)) else Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!enabled) return Offset.Zero
        return when (scrollStrategy) {
            // Content moving down and the body is at its top: what is left expands the toolbar.
            ScrollStrategy.ExitUntilCollapsed ->
                if (available.y > 0f) Offset(0f, toolbarState.feedScroll(available.y)) else Offset.Zero
        }
    }
}
