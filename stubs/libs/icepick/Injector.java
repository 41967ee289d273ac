// Stand-in for Icepick (frankiesardo:icepick, not served): base of the generated $$Icepick injectors and their Bundle helper.
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    /** Base of each generated injector: a class without @State fields of its own saves and restores nothing. */
    public static class Object<T> {
        public void save(T target, Bundle state) {
        }

        public void restore(T target, Bundle state) {
        }
    }

    /** Reads and writes the fields of one class under keys prefixed with that class's name. */
    public static class Helper {
        private final String prefix;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            this.prefix = prefix;
            this.bundlers = bundlers;
        }

        private String key(String field) {
            return prefix + field;
        }

        public String getString(Bundle state, String field) {
            return state.getString(key(field));
        }

        public void putString(Bundle state, String field, String value) {
            state.putString(key(field), value);
        }

        public boolean getBoolean(Bundle state, String field) {
            return state.getBoolean(key(field));
        }

        public void putBoolean(Bundle state, String field, boolean value) {
            state.putBoolean(key(field), value);
        }

        public int getInt(Bundle state, String field) {
            return state.getInt(key(field));
        }

        public void putInt(Bundle state, String field, int value) {
            state.putInt(key(field), value);
        }

        public Integer getBoxedInt(Bundle state, String field) {
            return (Integer) state.getSerializable(key(field));
        }

        public void putBoxedInt(Bundle state, String field, Integer value) {
            state.putSerializable(key(field), value);
        }

        public long getLong(Bundle state, String field) {
            return state.getLong(key(field));
        }

        public void putLong(Bundle state, String field, long value) {
            state.putLong(key(field), value);
        }

        public double getDouble(Bundle state, String field) {
            return state.getDouble(key(field));
        }

        public void putDouble(Bundle state, String field, double value) {
            state.putDouble(key(field), value);
        }

        public Serializable getSerializable(Bundle state, String field) {
            return state.getSerializable(key(field));
        }

        public void putSerializable(Bundle state, String field, Serializable value) {
            state.putSerializable(key(field), value);
        }

        public java.lang.Object getWithBundler(Bundle state, String field) {
            return bundler(field).get(key(field), state);
        }

        public void putWithBundler(Bundle state, String field, java.lang.Object value) {
            bundler(field).put(key(field), value, state);
        }

        @SuppressWarnings("unchecked")
        private Bundler<java.lang.Object> bundler(String field) {
            Bundler<?> bundler = bundlers.get(field);
            if (bundler == null) {
                throw new IllegalStateException("No bundler registered for " + key(field));
            }
            return (Bundler<java.lang.Object>) bundler;
        }
    }
}
