package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.fennerel.repository.utils.Data

/**
 * Places an invisible, zero-sized spacer for [ref], constrained by [constrain].
 */
@Composable
fun ConstraintLayoutScope.placeholder(
    ref: ConstrainedLayoutReference,
    constrain: ConstrainScope.() -> Unit,
) {
    // At zero size the spacer takes no room and just gives ref a position to constrain others to.
    Spacer(
        Modifier
            .size(0.dp)
            .constrainAs(ref) { constrain() }
    )
}

/**
 * Reads LocalDensity, so the result follows the current density and font scale.
 */
@Composable
fun toSp(f: Dp): TextUnit = LocalDensity.current.run { f.toSp() }

/**
 * Returns a [MutableState] containing the receiver's payload. Will only update then the mentioned data
 * payload is in a successful state.
 *
 * Safe to use when returning a "Loading" [Data.Loading] state or similar whilst still holding on to potential valid
 * state or similar. Note that this will break if the receiver contains a success state with a null payload, in which
 * case that data will be ignored. If this is a potential problem, either use [mostRecentNonNull], or define your own
 * remembered mutable state instead.
 *
 */
@Composable
public fun <T : Any> Data<T>.mostRecentSuccess(): MutableState<T> {
    return remember {
        // Seeds the state from requireSuccess(), so the receiver should be a success on first
        // composition.
        mutableStateOf(this@mostRecentSuccess.requireSuccess())
    }.apply {
        // Runs on every recomposition, but only success values overwrite, so Loading keeps the
        // last payload.
        if (this@mostRecentSuccess.isSuccess()) {
            value = this@mostRecentSuccess.requireSuccess()
        }
    }
}

/**
 * Returns a [MutableState] containing the provided [data] payload. Will only update then the mentioned data
 * payload is in a non-null state; i.e., when calling `data.takeIf { it != null }`.
 *
 * Safe to use when unsure if a state has any value, as once a non-null data is obtained once, it will be preserved.
 *
 */
@Composable
public fun <T : Any> mostRecentNonNull(data: T?): MutableState<T?> {
    return remember {
        mutableStateOf(data)
    }.apply {
        // A null never clears the stored value, so the state is null only until the first non-null
        // data.
        if (data != null) {
            value = data
        }
    }
}
