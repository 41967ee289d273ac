/*
 * Defines two reusable lambdas that run in a lazy list item's scope, each emitting one empty
 * Spacer whose height alone sets the gap.
 */
package com.fennerel.app.views.home.more.licenses

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list items for the open source licenses list.
internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(Modifier.height(8.dp))
    }

/**
 * Holds a 64.dp gap, eight times the 8.dp one; as a top-level val, every item given it shares one
 * lambda instance.
 */
internal val largeSpacerItem: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(Modifier.height(64.dp))
    }
