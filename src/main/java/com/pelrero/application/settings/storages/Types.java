package com.pelrero.application.settings.storages;

import android.support.annotation.Nullable;

/**
 * Turns the text of a setting into a value of its type. Empty or unreadable text gives 0 or false.
 */
public final class Types {

    private Types() {
        throw new AssertionError("Not designed for instantiation.");
    }

    public static int toRawInt(@Nullable String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toRawLong(@Nullable String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float toRawFloat(@Nullable String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * "true", "yes", "on" and "1" (any case) read as true.
     */
    public static boolean toRawBoolean(@Nullable String value) {
        if (value == null) {
            return false;
        }
        String text = value.trim();
        return "true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text) || "on".equalsIgnoreCase(text) || "1".equals(text);
    }
}
