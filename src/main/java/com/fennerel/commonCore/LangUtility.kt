package com.fennerel.commonCore

import android.app.Activity
import android.content.pm.PackageManager

object LangUtility {

    /**
     * Used for number and date formats that must look Swedish whatever the app language.
     */
    val swedishLocale: java.util.Locale = java.util.Locale("sv", "SE")

    /**
     * The system sets an activity's title from its label before the app's locale is applied; this
     * reloads the label so the title follows the app language.
     */
    fun resetActivityTitle(activity: Activity) {
        try {
            val info = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            if (info.labelRes != 0) {
                activity.setTitle(info.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // No label to reload
        }
    }
}
