/*
 * Routes static `debug` and `error` calls to whichever `InjectableInstance` sits in the public
 * `injected` field at call time. Until that field is reassigned, the default instance discards
 * every message.
 */
package com.fennerel.domain.logging;

public class LegacyLogger {
    public static InjectableInstance injected = new InjectableInstance() {
        @Override
        public void debug(String message) {
            // Nop
        }

        @Override
        public void error(String message, Throwable throwable) {
            // Nop
        }
    };

    public interface InjectableInstance {

        void debug(String message);

        void error(String message, Throwable throwable);
    }

    public static void debug(String message) {
        injected.debug(message);
    }

    /**
     * Passes a null throwable, so any injected implementation must accept null there.
     */
    public static void error(String message) {
        injected.error(message, null);
    }

    public static void error(String message, Throwable throwable) {
        injected.error(message, throwable);
    }
}
