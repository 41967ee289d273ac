/*
 * Provides a small circular progress spinner, 14 dp wide with a 2 dp stroke, as a composable
 * lambda with an AnimatedVisibilityScope receiver, so it can be passed as animated content.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@JvmField
val GroupRowContentLoadingIndicator: @Composable (AnimatedVisibilityScope.() -> Unit) = @Composable { CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp) }
