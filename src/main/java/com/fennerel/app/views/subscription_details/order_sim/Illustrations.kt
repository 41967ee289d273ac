/*
 * Provides one composable per SIM kind, eSIM and physical SIM, each drawing its drawable through a
 * shared private helper at a fixed size.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R

/**
 * The SIM illustrations shown above the activation instructions, one per kind of SIM.
 */
object Illustrations {
    object Esim {
        @Composable
        fun Plain() = Illustration(R.drawable.esim)
    }

    object Sim {
        @Composable
        fun Plain() = Illustration(R.drawable.ic_sim_physical)
    }
}

@Composable
private fun Illustration(@DrawableRes resId: Int) {
    // A null contentDescription marks the image as decorative; padding comes before size, so the
    // 96dp image takes 128dp of height with 16dp above and below.
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 16.dp)
            .size(96.dp)
    )
}
