/*
 * Lazily wraps the given context in ThemeManager's current style, so the saved choice is read on
 * first access only.
 */
package com.fennerel.commonUI

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

class ThemedContext(context: Context, themeManager: ThemeManager) {

    val context: Context by lazy {
        ContextThemeWrapper(context, themeManager.getCurrentThemeResId(context, context.resources.configuration))
    }

}
