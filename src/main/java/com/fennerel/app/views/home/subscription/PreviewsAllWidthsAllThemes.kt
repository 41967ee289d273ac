package com.fennerel.app.views.home.subscription

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a narrow, a normal and a wide phone, each in the light and the dark
 * theme.
 */
@Preview(name = "Narrow light", widthDp = 320, uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Narrow dark", widthDp = 320, uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Preview(name = "Normal light", widthDp = 360, uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Normal dark", widthDp = 360, uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Preview(name = "Wide light", widthDp = 411, uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Wide dark", widthDp = 411, uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class PreviewsAllWidthsAllThemes
