/*
 * Static helpers that shape strings, often turning null into an empty string first, and that style
 * text with Android spans. Every span helper goes through spannable, so calling several of them on
 * one SpannableString stacks their styles on that same object.
 */
package com.pelrero.data.tools;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public final class Texts {

    /**
     * Throwing here keeps the class from being instantiated even through reflection; every member
     * is static.
     */
    private Texts() {
        throw new AssertionError("Not designed for instantiation.");
    }

    @NonNull
    public static String filler(@Nullable String s, @NonNull String filler) {
        // Falls back to filler for both null and empty input, unlike safe(value, safe), which
        // keeps an empty string; filler("", "-") gives "-".
        return safe(s).length() == 0 ? filler : s;
    }

    @NonNull
    public static String withSeparator(@NonNull String value) {
        // Each single space becomes the platform line separator, so "my plan" turns into two
        // lines; tabs and other whitespace stay as they are.
        return value.replaceAll(" ", System.getProperty("line.separator"));
    }

    @NonNull
    @SuppressWarnings("Duplicates")
    public static String upper(@Nullable String value) {
        return safe(value).toUpperCase();
    }

    @NonNull
    public static String title(@Nullable String value) {
        return withSeparator(upper(value));
    }

    @NonNull
    public static String trim(@Nullable String value, int length) {
        String result = "";

        if (!TextUtils.isEmpty(value)) {
            // Keeps at most length characters, so ("abcdef", 3) gives "abc" and ("ab", 3) gives
            // "ab"; a negative length makes substring throw, while null or empty input returns ""
            // without looking at length.
            result = value.substring(0, Math.min(value.length(), length));
        }

        return result;
    }

    @NonNull
    public static List<String> parseSemicolonSeparated(@Nullable String str) {
        List<String> values = new ArrayList<>(32);
        if (str == null) {
            return values;
        }
        int indexFrom = 0;
        int indexTo;
        // Walks from semicolon to semicolon, trimming each piece and dropping empty ones, so "a;
        // ;b;" yields [a, b].
        while (true) {
            indexTo = str.indexOf(';', indexFrom);
            if (indexTo < 0) {
                break;
            }
            if (indexTo - indexFrom > 0) {
                String s = str.substring(indexFrom, indexTo).trim();
                if (s.length() > 0) {
                    values.add(s);
                }
            }
            indexFrom = indexTo + 1;
        }

        // Picks up the text after the last semicolon, or the whole string when there is none;
        // "a;b" adds "b" here, while a trailing semicolon leaves indexFrom at the length and adds
        // nothing.
        if (indexFrom >= 0 && indexTo < 0 && indexFrom < str.length()) {
            String s = str.substring(indexFrom, str.length()).trim();
            if (s.length() > 0) {
                values.add(s);
            }
        }
        return values;
    }

    @NonNull
    public static String capitalize(@NonNull String value) {
        String result = value;

        if (!TextUtils.isEmpty(value)) {

            char[] chars = value.toCharArray();

            result = "";
            // Starts true so the first letter is upper-cased, and only whitespace sets it again:
            // "x-ray (tv" becomes "X-ray (Tv", because '(' leaves the flag set until the next
            // letter; other letters keep their case.
            boolean capitalize = true;
            for (char sign : chars) {
                if (capitalize && Character.isLetter(sign)) {
                    result += Character.toUpperCase(sign);
                    capitalize = false;
                } else {
                    if (Character.isWhitespace(sign)) {
                        capitalize = true;
                    }
                    result += sign;
                }
            }
        }

        return result;
    }

    @NonNull
    public static SpannableString spannable(@NonNull CharSequence text) {
        // An existing SpannableString is returned as the same instance and receives the new span,
        // so the caller's object changes and styles stack; any other CharSequence is copied into a
        // new one.
        return text instanceof SpannableString ? (SpannableString) text : new SpannableString(text);
    }

    @NonNull
    public static SpannableString bold(@NonNull CharSequence text, int start, int end) {
        SpannableString spannable = spannable(text);
        // The span runs from start inclusive to end exclusive in text; offsets outside the text
        // make setSpan throw.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public static SpannableString bold(@NonNull CharSequence text) {
        SpannableString spannable = spannable(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public static SpannableString italic(@NonNull CharSequence text, int start, int end) {
        SpannableString spannable = spannable(text);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public static SpannableString italic(@NonNull CharSequence text) {
        SpannableString spannable = spannable(text);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public static SpannableString colored(@NonNull CharSequence text, @ColorInt int color) {
        SpannableString spannable = spannable(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public static SpannableString clickableSpan(@NonNull CharSequence text, @NonNull ClickableSpan span) {
        SpannableString spannable = spannable(text);
        spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @NonNull
    public static String safe(@Nullable String value) {
        return value == null ? "" : value;
    }

    @NonNull
    public static String safe(@Nullable String value, @NonNull String safe) {
        return value == null ? safe : value;
    }
}
