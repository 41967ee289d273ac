/*
 * Wraps logging for one tag behind an Output, so messages can go to logcat, be dropped or be
 * captured. Each level family (d, e, i, v, w) has conditional toX, plain, tag-override, throwable
 * and format variants, plus a long variant that splits the text into chunks. Each call first asks
 * the output whether the instance Tag is loggable at that level. It then decorates the text
 * through message(), which adds the thread id and the calling method, and passes it on with a
 * java.util.logging Level. LogcatOutput maps those levels back to android.util.Log calls and
 * honors per-tag overrides that disableTag and verboseTag store as JVM system properties.
 */
package com.pelrero.data.tools;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;

public final class Logs {

    /**
     * Longest slice of text, in characters, that the long* methods pass to a single log call.
     */
    public static final int LOG_MSG_LIMIT = 200;
    /**
     * Returned when the level check or the condition drops a message.
     */
    public static final int RESULT_IGNORED = 0;

    /**
     * Pluggable sink set per instance with setOutput; NULL discards everything and reports every
     * level as not loggable.
     */
    public interface Output {
        boolean isLoggable(String tag, int level);

        void log(Level level, String tag, @NonNull String message);
    }

    public static final Output NULL = new NullOutput();

    private static final String SELF_NAME = Logs.class.getName();
    /**
     * Case-insensitive, so tags that differ only in case count as one and get a single hint; it is
     * shared across threads, hence the synchronized block in the constructor.
     */
    public static final Set<String> KNOWN_TAGS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    public final String Tag;

    /**
     * Uses the runtime class of owner, so an instance of an anonymous class yields an empty simple
     * name as the tag.
     */
    public Logs(@NonNull Object owner) {
        this(owner.getClass());
    }

    public Logs(@NonNull Class<?> tag) {
        this(tag.getSimpleName());
    }

    public Logs(@NonNull String tag) {
        // Spaces become underscores, matching normalizedTag. Tag itself is never shortened, and the
        // property name in the hint uses it in full.
        Tag = tag.replace(' ', '_');
        boolean added;
        synchronized (KNOWN_TAGS) {
            // add returns false for a tag already seen, in any case, so the hint below is printed
            // at most once per tag for the process.
            added = KNOWN_TAGS.add(Tag);
        }
        if (added) {
            Log.i("Logs", "For enabling '" + Tag + "' do: > adb shell setprop log.tag." + Tag + " VERBOSE");
        }
    }

    /**
     * Null until first use; getOutput fills in a LogcatOutput lazily.
     */
    private Output mLog;

    public boolean isVerbose() {
        try {
            // Any Throwable from the output's check counts as not loggable, so a failing check
            // silences the message instead of crashing the caller.
            return getOutput().isLoggable(Tag, Log.VERBOSE);
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isDebug() {
        try {
            return getOutput().isLoggable(Tag, Log.DEBUG);
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isInfo() {
        try {
            return getOutput().isLoggable(Tag, Log.INFO);
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isError() {
        try {
            return getOutput().isLoggable(Tag, Log.ERROR);
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isWarning() {
        try {
            return getOutput().isLoggable(Tag, Log.WARN);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Logs only when condition is true and debug is enabled, and returns the raw message length or
     * RESULT_IGNORED. The (Object[]) null cast makes message() skip String.format, so a '%' in the
     * text is printed as is.
     */
    public int toD(boolean condition, @NonNull String message) {
        if (condition && isDebug()) {
            getOutput().log(Level.FINE, Tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    /**
     * With args the text is formatted, and the returned length is that of the full decorated line.
     */
    public int toD(boolean condition, @NonNull String message, Object... args) {
        if (condition && isDebug()) {
            String msg = message(message, args);
            getOutput().log(Level.FINE, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int d(@NonNull String message) {
        return d(Tag, message);
    }

    public int d(@NonNull String message, Throwable ex) {
        return d(Tag, message, ex);
    }

    /**
     * The level check uses this instance's Tag while the line is written under the given tag, so
     * an override tag is enabled or silenced through the instance tag.
     */
    public int d(@NonNull String tag, @NonNull String message) {
        if (isDebug()) {
            getOutput().log(Level.FINE, tag, message(message, (Object[]) null));
            return message.length();
        }
        return 0;
    }

    public int d(@NonNull String tag, @NonNull String message, Throwable ex) {
        if (isDebug()) {
            // The stack trace is appended before decoration and formatting is skipped, so '%'
            // characters in the trace cannot break String.format; the return value is the
            // decorated length.
            String msg = message(message + "\n" + Log.getStackTraceString(ex), (Object[]) null);
            getOutput().log(Level.FINE, tag, msg);
            return msg.length();
        }
        return 0;
    }

    /**
     * Formats with Locale.US; even an empty args array goes through String.format, unlike the
     * (Object[]) null path.
     */
    public int debug(@NonNull String message, Object... args) {
        if (isDebug()) {
            String msg = message(message, args);
            getOutput().log(Level.FINE, Tag, msg);
            return msg.length();
        }
        return 0;
    }

    /**
     * Splits the message into LOG_MSG_LIMIT-sized slices, each prefixed with the same caller,
     * which is resolved once. Example: 450 characters give slices of 200, 200 and 50 and return 3;
     * an empty message logs nothing and returns 0.
     */
    public int longDebug(final @NonNull String message) {
        String leftover = message;
        if (isDebug()) {
            String caller = null;
            int logCount = 0;
            while (leftover.length() > 0) {
                int chunkLength = Math.min(leftover.length(), LOG_MSG_LIMIT);
                if (caller == null) {
                    // Resolved inside the loop, so an empty message never walks the stack.
                    caller = caller();
                }
                String chunk = String.format(Locale.US, "%s: %s", caller, leftover.substring(0, chunkLength));
                getOutput().log(Level.FINE, Tag, chunk);
                leftover = leftover.substring(chunkLength);
                logCount++;
            }

            return logCount;

        }

        return 0;
    }

    public int toE(boolean condition, @NonNull String message) {
        if (condition && isError()) {
            getOutput().log(Level.SEVERE, Tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int toE(boolean condition, @NonNull String message, Object... args) {
        if (condition && isError()) {
            String msg = message(message, args);
            getOutput().log(Level.SEVERE, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int e(@NonNull String message) {
        return e(Tag, message);
    }

    public int e(@NonNull String message, Throwable ex) {
        return e(Tag, message, ex);
    }

    /**
     * Same shape as the debug variant, using isError and Level.SEVERE; the level check again uses
     * the instance Tag.
     */
    public int e(@NonNull String tag, @NonNull String message) {
        if (isError()) {
            getOutput().log(Level.SEVERE, tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int e(@NonNull String tag, @NonNull String message, Throwable ex) {
        if (isError()) {
            String msg = message(message + "\n" + Log.getStackTraceString(ex), (Object[]) null);
            getOutput().log(Level.SEVERE, tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int error(@NonNull String message, Object... args) {
        if (isError()) {
            String msg = message(message, args);
            getOutput().log(Level.SEVERE, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    /**
     * Mirrors longDebug at Level.SEVERE; the returned count is the number of log calls made.
     */
    public int longError(final @NonNull String message) {
        String leftover = message;
        if (isError()) {
            String caller = null;
            int logCount = 0;
            while (leftover.length() > 0) {
                int chunkLength = Math.min(leftover.length(), LOG_MSG_LIMIT);
                if (caller == null) {
                    caller = caller();
                }
                String chunk = String.format(Locale.US, "%s: %s", caller, leftover.substring(0, chunkLength));
                getOutput().log(Level.SEVERE, Tag, chunk);
                leftover = leftover.substring(chunkLength);
                logCount++;
            }

            return logCount;

        }

        return 0;
    }

    public int toI(boolean condition, @NonNull String message) {
        if (condition && isInfo()) {
            getOutput().log(Level.INFO, Tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int toI(boolean condition, @NonNull String message, Object... args) {
        if (condition && isInfo()) {
            String msg = message(message, args);
            getOutput().log(Level.INFO, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int i(@NonNull String message) {
        return i(Tag, message);
    }

    public int i(@NonNull String message, Throwable ex) {
        return i(Tag, message, ex);
    }

    public int i(@NonNull String tag, @NonNull String message) {
        if (isInfo()) {
            getOutput().log(Level.INFO, tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int i(@NonNull String tag, @NonNull String message, Throwable ex) {
        if (isInfo()) {
            String msg = message(message + "\n" + Log.getStackTraceString(ex), (Object[]) null);
            getOutput().log(Level.INFO, tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int info(@NonNull String message, Object... args) {
        if (isInfo()) {
            String msg = message(message, args);
            getOutput().log(Level.INFO, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int longInfo(final @NonNull String message) {
        String leftover = message;
        if (isInfo()) {
            String caller = null;
            int logCount = 0;
            while (leftover.length() > 0) {
                int chunkLength = Math.min(leftover.length(), LOG_MSG_LIMIT);
                if (caller == null) {
                    caller = caller();
                }
                String chunk = String.format(Locale.US, "%s: %s", caller, leftover.substring(0, chunkLength));
                getOutput().log(Level.INFO, Tag, chunk);
                leftover = leftover.substring(chunkLength);
                logCount++;
            }

            return logCount;

        }

        return 0;
    }

    public int toV(boolean condition, @NonNull String message) {
        if (condition && isVerbose()) {
            getOutput().log(Level.FINEST, Tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int toV(boolean condition, @NonNull String message, Object... args) {
        if (condition && isVerbose()) {
            String msg = message(message, args);
            getOutput().log(Level.FINEST, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int v(@NonNull String message) {
        return v(Tag, message);
    }

    public int v(@NonNull String message, Throwable ex) {
        return v(Tag, message, ex);
    }

    public int v(@NonNull String tag, @NonNull String message) {
        if (isVerbose()) {
            getOutput().log(Level.FINEST, tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int v(@NonNull String tag, @NonNull String message, Throwable ex) {
        if (isVerbose()) {
            String msg = message(message + "\n" + Log.getStackTraceString(ex), (Object[]) null);
            getOutput().log(Level.FINEST, tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int verbose(@NonNull String message, Object... args) {
        if (isVerbose()) {
            String msg = message(message, args);
            getOutput().log(Level.FINEST, Tag, msg);
        }
        return RESULT_IGNORED;
    }

    public int longVerbose(final @NonNull String message) {
        String leftover = message;
        if (isVerbose()) {
            String caller = null;
            int logCount = 0;
            while (leftover.length() > 0) {
                int chunkLength = Math.min(leftover.length(), LOG_MSG_LIMIT);
                if (caller == null) {
                    caller = caller();
                }
                String chunk = String.format(Locale.US, "%s: %s", caller, leftover.substring(0, chunkLength));
                getOutput().log(Level.FINEST, Tag, chunk);
                leftover = leftover.substring(chunkLength);
                logCount++;
            }

            return logCount;

        }

        return 0;
    }

    public int toW(boolean condition, @NonNull String message) {
        if (condition && isWarning()) {
            getOutput().log(Level.WARNING, Tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;
    }

    public int toW(boolean condition, @NonNull String message, Object... args) {
        if (condition && isWarning()) {
            String msg = message(message, args);
            getOutput().log(Level.WARNING, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int w(@NonNull String message) {
        return w(Tag, message);
    }

    public int w(@NonNull String message, Throwable ex) {
        return w(Tag, message, ex);
    }

    public int w(@NonNull String tag, @NonNull String message) {
        if (isWarning()) {
            getOutput().log(Level.WARNING, tag, message(message, (Object[]) null));
            return message.length();
        }
        return RESULT_IGNORED;

    }

    public int w(@NonNull String tag, @NonNull String message, Throwable ex) {
        if (isWarning()) {
            String msg = message(message + "\n" + Log.getStackTraceString(ex), (Object[]) null);
            getOutput().log(Level.WARNING, tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;

    }

    public int warning(@NonNull String message, Object... args) {
        if (isWarning()) {
            String msg = message(message, args);
            getOutput().log(Level.WARNING, Tag, msg);
            return msg.length();
        }
        return RESULT_IGNORED;
    }

    public int longWarning(final @NonNull String message) {
        String leftover = message;
        if (isWarning()) {
            String caller = null;
            int logCount = 0;
            while (leftover.length() > 0) {
                int chunkLength = Math.min(leftover.length(), LOG_MSG_LIMIT);
                if (caller == null) {
                    caller = caller();
                }
                String chunk = String.format(Locale.US, "%s: %s", caller, leftover.substring(0, chunkLength));
                getOutput().log(Level.WARNING, Tag, chunk);
                leftover = leftover.substring(chunkLength);
                logCount++;
            }

            return logCount;

        }

        return 0;
    }

    @NonNull
    public Output getOutput() {
        // Created on first use and again after setOutput(null), so a null output falls back to
        // logcat instead of failing.
        if (mLog == null) {
            mLog = new LogcatOutput();
        }
        return mLog;
    }

    /**
     * Replaces the sink only for this instance; other Logs objects, even ones with the same tag,
     * keep their own.
     */
    public void setOutput(@Nullable Output output) {
        mLog = output;
    }

    @NonNull
    public static String callStack() {
        StringBuilder stack = new StringBuilder(8192);

        int i = 0;
        // Frame 0 is this method itself, so the loop starts at 1 and also skips every other Logs
        // frame. The trace therefore begins at the first caller outside the logger, and each entry
        // is a CRLF, the class name without its package, a dot and the method name; nested classes
        // keep their '$' part.
        StackTraceElement[] frames = new Throwable().fillInStackTrace().getStackTrace();
        int l = frames.length;
        for (i = 1; i < l; i++) {
            StackTraceElement f = frames[i];
            String className = f.getClassName();
            if (SELF_NAME.equals(className)) {
                // skip logger class
                continue;
            }
            String lastName = className.substring(className.lastIndexOf('.') + 1);
            stack.append("\r\n").append(lastName).append(".").append(f.getMethodName());
        }

        return stack.toString();
    }

    @NonNull
    public static String caller() {
        // Returned when every frame belongs to Logs.
        String callerMethodName = "<unknown>";

        int i = 0;
        StackTraceElement[] frames = new Throwable().fillInStackTrace().getStackTrace();
        int l = frames.length;
        for (i = 1; i < l; i++) {
            StackTraceElement f = frames[i];
            String className = f.getClassName();
            if (SELF_NAME.equals(className)) {
                // skip logger class
                continue;
            }
            String lastName = className.substring(className.lastIndexOf('.') + 1);

            // Drops the package and any outer-class prefix, so pkg.Outer$Inner.run becomes
            // "Inner.run" and an anonymous class shows as its number, such as "1.run".
            callerMethodName = lastName.substring(lastName.lastIndexOf('$') + 1) + "." + f.getMethodName();
            break;
        }

        Thread thread = Thread.currentThread();
        long threadId = thread.getId();

        // The thread id is zero-padded to five digits: thread 42 calling Foo.bar yields "[00042]
        // Foo.bar".
        return String.format(Locale.US, "[%05d] %s", threadId, callerMethodName);
    }

    public static String message(@NonNull String message, Object... args) {
        String leftover = null;

        leftover = message;

        // Callers pass (Object[]) null to log text verbatim; any non-null array, even an empty
        // one, sends the message through String.format.
        if (args != null) {
            leftover = String.format(Locale.US, message, args);
        }

        // The final line reads "[threadId] Class.method: text"; caller() runs from inside Logs, so
        // its own frames are skipped and the application's method is reported.
        return String.format(Locale.US, "%s: %s", caller(), leftover);
    }

    /**
     * Sink behind NULL: writes nothing and reports every level as disabled, so the level methods
     * return without building any message.
     */
    private static final class NullOutput implements Output {
        @Override
        public void log(Level level, String tag, @NonNull String message) {
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            return false;
        }
    }

    private static final class LogcatOutput implements Output {

        public LogcatOutput() {
        }

        @Override
        public void log(@NonNull Level level, @NonNull String tag, @NonNull String message) {
            // Level.OFF drops the line outright.
            if (Level.OFF == level) {
                return;
            }

            if (Level.INFO == level) {
                Log.i(tag, message);
            } else if (Level.WARNING == level) {
                Log.w(tag, message);
            } else if (Level.SEVERE == level) {
                Log.e(tag, message);
            } else if (Level.FINE == level) {
                Log.d(tag, message);
            } else {
                Log.v(tag, message);
            }
        }

        @Override
        public boolean isLoggable(@NonNull String tag, int level) {
            // A tag set by disableTag or verboseTag is off or fully on; other tags follow the
            // platform's check. The level here is an android.util.Log constant, not a
            // java.util.logging Level.
            final String forced = System.getProperty("log.tag." + normalizedTag(tag));
            if (forced != null) {
                return !"SUPPRESS".equals(forced);
            }
            return Log.isLoggable(tag, level);
        }
    }

    public static void disableTag(@NonNull Class<?> type) {
        disableTag(type.getSimpleName());
    }

    public static void disableTag(@NonNull String tag) {
        // Stores the override among the JVM's system properties, so it lasts for this process and
        // is read by LogcatOutput.isLoggable.
        System.setProperty("log.tag." + normalizedTag(tag), "SUPPRESS");
    }

    public static void verboseTag(@NonNull Class<?> type) {
        verboseTag(type.getSimpleName());
    }

    public static void verboseTag(@NonNull String tag) {
        // Writes the same property as disableTag, so calling it overrides an earlier disable for
        // that tag, and the reverse is also true.
        System.setProperty("log.tag." + normalizedTag(tag), "VERBOSE");
    }

    private static String normalizedTag(@NonNull String tag) {
        String normalized = tag.replace(' ', '_');
        // Keeps at most the last 23 characters: a 30-character tag drops its first 7, while take
        // is clamped at 0 so shorter tags keep every character.
        int take = Math.max(0, normalized.length() - 23);
        return normalized.substring(take);
    }
}
