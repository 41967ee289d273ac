package com.pelrero.domain;

import java.util.Arrays;

/**
 * Simple util class for returning the current
 * stack trace as a string, typically for logging.
 */
public class ApplicationThread {

    /**
     * Creating a Throwable captures the caller's stack, including this method's own frame.
     */
    public static String stackTrace() {
        // Arrays.toString gives one line, "[frame1, frame2, ...]".
        return Arrays.toString(new Throwable().getStackTrace());
    }
}
