/*
 * Gates crash reporting behind two switches: the static IgnoreAll flag and the ALLOW_CRASHLYTICS
 * property. install starts Crashlytics through Fabric, and report then forwards non-null
 * throwables as non-fatal exceptions.
 */
package com.pelrero.data.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.pelrero.application.settings.Property;

import io.fabric.sdk.android.Fabric;

import java.nio.charset.Charset;

public final class ErrorsHelper {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    private static final Property<Boolean> ALLOW_CRASHLYTICS = Property.bool("ALLOW_CRASHLYTICS", true);

    /**
     * Both methods check this first, so setting it to true turns install and report into no-ops
     * whatever the property says.
     */
    public static boolean IgnoreAll = false;

    private ErrorsHelper() {
        // Throwing here, and not only hiding the constructor, also blocks reflective
        // instantiation.
        throw new AssertionError("private constructor");
    }

    public static void install(@NonNull Context context, @NonNull String deviceId) {

        if (IgnoreAll) {
            return;
        }

        if (ALLOW_CRASHLYTICS.get()) {
            Fabric.with(context, new Crashlytics());
        }

    }

    public static void report(@Nullable Throwable ex) {

        if (IgnoreAll) {
            return;
        }

        if (ALLOW_CRASHLYTICS.get() == false) {
            return;
        }

        if (ex == null) {
            return;
        }

        Crashlytics.logException(ex);
    }
}
