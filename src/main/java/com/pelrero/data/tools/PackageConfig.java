/*
 * Tells whether at least one activity can handle an intent. It queries the package manager with
 * MATCH_DEFAULT_ONLY, so only activities that accept the default category count, as startActivity
 * requires.
 */
package com.pelrero.data.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;

import java.util.List;

public final class PackageConfig {

    public static boolean isAvailable(@NonNull Context context, @NonNull Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list.isEmpty() == false);
    }
}
