/*
 * A typed, named setting kept in a replaceable IGenericStorage under its name, using a shared
 * MapStorage by default. Only String, Integer, Long, Float and Boolean are handled: get, set,
 * parse and compareTo each branch on the type and throw RuntimeException for anything else. Reads
 * fall back to the default while the key is absent, so reading never writes the default. set
 * validates the value, writes it, and then notifies weakly held callbacks with the old and new
 * values. drop removes the key and notifies with null. The static factories create instances whose
 * defaults are false, 0, 0L, 0f or "" unless a default is given.
 */
package com.pelrero.application.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelrero.application.settings.storages.IGenericStorage;
import com.pelrero.application.settings.storages.MapStorage;
import com.pelrero.application.settings.storages.Types;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.GsonUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * <p>
 *
 * define properties
 *
 *
 * </p>
 *
 * @param <T>
 */
public class Property<T> implements Comparator<Property<T>>, Comparable<T> {

    private static final String LOG_TAG = "property";

    /**
     * Shared by every Property that has no storage of its own, so two properties with the same
     * name read and write one value.
     */
    private static final IGenericStorage DEFAULT_STORAGE = new MapStorage(GsonUtil.newInstance());

    protected final String mName;
    protected final Class<T> mType;
    protected final T mDefault;
    /**
     * Created on the first register. Weak keys let a callback be collected once nothing else
     * references it, so a listener held only here can stop receiving events without unregister.
     */
    protected WeakHashMap<Callback<T>, Callback<T>> mListeners;

    private IGenericStorage mStorage = DEFAULT_STORAGE;

    /**
     * No default: get returns null until a value is stored, and reset drops the key instead of
     * writing a value.
     */
    protected Property(@NonNull String name, @NonNull Class<T> type) {
        mName = name;
        mType = type;
        mDefault = null;
    }

    protected Property(@NonNull String name, @NonNull T defaultValue) {
        mName = name;
        //noinspection unchecked
        mType = (Class<T>) defaultValue.getClass();
        mDefault = defaultValue;
    }

    @NonNull
    public static Property<Boolean> bool(@NonNull String name) {
        return new Property<>(name, false);
    }

    @NonNull
    public static Property<Boolean> bool(@NonNull String name, @NonNull Boolean defaultValue) {
        return new Property<>(name, defaultValue);
    }

    @NonNull
    public static Property<Integer> int32(@NonNull String name) {
        return new Property<>(name, 0);
    }

    @NonNull
    public static Property<Integer> int32(@NonNull String name, @NonNull Integer defaultValue) {
        return new Property<>(name, defaultValue);
    }

    @NonNull
    public static Property<Long> int64(@NonNull String name) {
        return new Property<>(name, 0L);
    }

    @NonNull
    public static Property<Long> int64(@NonNull String name, @NonNull Long defaultValue) {
        return new Property<>(name, defaultValue);
    }

    @NonNull
    public static Property<Float> real32(@NonNull String name) {
        return new Property<>(name, 0f);
    }

    @NonNull
    public static Property<Float> real32(@NonNull String name, @NonNull Float defaultValue) {
        return new Property<>(name, defaultValue);
    }

    @NonNull
    public static Property<String> string(@NonNull String name) {
        return new Property<>(name, "");
    }

    @NonNull
    public static Property<String> string(@NonNull String name, @NonNull String defaultValue) {
        return new Property<>(name, defaultValue);
    }

    @NonNull
    public static <T> Property<T> property(@NonNull String name, @NonNull T defaultValue) {
        return new Property<>(name, defaultValue);
    }

    public boolean is(@Nullable String name) {
        return key().equals(name);
    }

    @NonNull
    public final String key() {
        return mName;
    }

    @NonNull
    public final Class<?> getDataType() {
        return mType;
    }

    @Nullable
    public final T defaultValue() {
        return mDefault;
    }

    public boolean isDefault() {
        T value = get();
        // True when both are null or the default equals the current value. For example, int32("x")
        // with nothing stored returns true because get yields the default 0.
        return (((mDefault != null) && (mDefault.equals(value))) ||
                ((mDefault == null) && (value == null)));
    }

    public boolean exists() {
        return getStorage().contains(mName);
    }

    public T get() {
        if (!exists()) {
            // this is used, so default values will not get "saved" just by reading
            return mDefault;
        }

        //noinspection unchecked
        T result;
        if (String.class.isAssignableFrom(mType)) {
            result = (T) getStorage().getString(mName);
        } else if (Integer.class.isAssignableFrom(mType)) {
            result = (T) Integer.valueOf(getStorage().getInt(mName));
        } else if (Long.class.isAssignableFrom(mType)) {
            result = (T) Long.valueOf(getStorage().getLong(mName));
        } else if (Float.class.isAssignableFrom(mType)) {
            result = (T) Float.valueOf(getStorage().getFloat(mName));
        } else if (Boolean.class.isAssignableFrom(mType)) {
            result = (T) Boolean.valueOf(getStorage().getBoolean(mName));
        } else {
            // Reached only when the stored type is none of the five supported classes.
            throw new RuntimeException("Unsupported Data Type.");
        }

        return result;
    }

    public boolean set(@NonNull T value) {
        boolean success;

        // Read before validation so listeners receive the previous value; when the key is absent
        // this is the default.
        T oldValue = get();
        if ((success = validate(value))) {
            if (String.class.isAssignableFrom(mType)) {
                getStorage().set(mName, (String) value);
            } else if (Integer.class.isAssignableFrom(mType)) {
                getStorage().set(mName, ((Integer) value).intValue());
            } else if (Long.class.isAssignableFrom(mType)) {
                getStorage().set(mName, ((Long) value).longValue());
            } else if (Boolean.class.isAssignableFrom(mType)) {
                getStorage().set(mName, ((Boolean) value).booleanValue());
            } else if (Float.class.isAssignableFrom(mType)) {
                getStorage().set(mName, ((Float) value).floatValue());
            } else {
                throw new RuntimeException("Unsupported Data Type.");
            }

            // The new value is read back from storage, so listeners see what storage holds.
            // Notification happens even when the value did not change.
            raiseOnValueChanged(oldValue, get());
        } else {
            Log.w(LOG_TAG, "validation failed for property '" + mName + "' proposed value is '" + value + "'");
        }

        return success;
    }

    public boolean setWithCast(Object object) {
        // The cast is unchecked here, so a value of the wrong type fails later in set. For
        // example, setWithCast("5") on an Integer property throws ClassCastException at the
        // (Integer) cast.
        return set((T) object);
    }

    public void reset() {
        // With a default, reset writes it explicitly, so exists() becomes true; without one, the
        // key is removed.
        if (mDefault == null) {
            drop();
        } else {
            set(mDefault);
        }
    }

    public void drop() {
        T oldValue = get();
        getStorage().remove(mName);
        // Listeners receive null as the new value, even though get now returns the default.
        raiseOnValueChanged(oldValue, null);
    }

    /**
     * A String value is returned as is; numbers and booleans go through the Types converters for
     * the property's type.
     */
    public T parse(String value) {
        //noinspection unchecked
        T result;
        if (String.class.isAssignableFrom(mType)) {
            result = (T) value;
        } else if (Integer.class.isAssignableFrom(mType)) {
            result = (T) Integer.valueOf(Types.toRawInt(value));
        } else if (Long.class.isAssignableFrom(mType)) {
            result = (T) Long.valueOf(Types.toRawLong(value));
        } else if (Float.class.isAssignableFrom(mType)) {
            result = (T) Float.valueOf(Types.toRawFloat(value));
        } else if (Boolean.class.isAssignableFrom(mType)) {
            result = (T) Boolean.valueOf(Types.toRawBoolean(value));
        } else {
            throw new RuntimeException("Unsupported Data Type or Value is NULL.");
        }

        return result;
    }

    public boolean parseAndSet(String value) {
        return set(parse(value));
    }

    public boolean copyFrom(@NonNull Property<?> entry) {
        //noinspection unchecked
        return ((mType == entry.mType) && (set((T) entry.get())));
    }

    @Override
    public String toString() {
        return String.valueOf(get());
    }

    public String toShortString() {
        return String.format("{%s:%s = %s, default: %s}", key(), getDataType().getSimpleName(), toString(),
                defaultValue());
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Compares current values. A Property of the same type compares its value; anything else
        // is compared with this value directly, so an int32 property holding 5 equals Integer 5.
        // The current value must be non-null.
        if (this == object) return true;
        if (object == null) return false;
        if (object instanceof Property) {
            Property property = (Property) object;
            if (property.mType == mType) {
                return get().equals((property.get()));
            }
        }
        return get().equals(object);
    }

    @Override
    public int hashCode() {
        // Follows the stored value, so the hash changes whenever set or drop changes it.
        return get().hashCode();
    }

    public int compareTo(@NonNull Property<T> entry) {
        return compareTo(entry.get());
    }

    @Override
    public int compareTo(@NonNull T value) {
        // Delegates to the natural order of the boxed type. For example, a Boolean property
        // holding false compared with true gives a negative result.
        int result;
        if (String.class.isAssignableFrom(mType)) {
            result = ((String) get()).compareTo((String) value);
        } else if (Integer.class.isAssignableFrom(mType)) {
            result = ((Integer) get()).compareTo((Integer) value);
        } else if (Long.class.isAssignableFrom(mType)) {
            result = ((Long) get()).compareTo((Long) value);
        } else if (Float.class.isAssignableFrom(mType)) {
            result = ((Float) get()).compareTo((Float) value);
        } else if (Boolean.class.isAssignableFrom(mType)) {
            result = ((Boolean) get()).compareTo((Boolean) value);
        } else {
            throw new RuntimeException("Unsupported Data Type or Value is NULL.");
        }

        return result;
    }

    @Override
    public int compare(@NonNull Property<T> first, @NonNull Property<T> second) {
        return first.compareTo(second);
    }

    ///////////////////////////////////////////////////////////////////////////

    public interface Callback<T> {

        void onValueChanged(Property<T> property, T oldData, T newData);
    }

    public synchronized Property<T> register(@NonNull Callback<T> callback) {
        if (mListeners == null) {
            mListeners = new WeakHashMap<>();
        }
        mListeners.put(callback, callback);
        return this;
    }

    public synchronized Property<T> unregister(@NonNull Callback<T> callback) {
        if (mListeners != null) {
            mListeners.remove(callback);
        }
        return this;
    }

    protected synchronized void raiseOnValueChanged(T oldValue, T newValue) {
        if (mListeners != null) {
            // Notifies from a copy of the keys, so callbacks may register or unregister during
            // notification. Each callback's exception is reported and swallowed, so the remaining
            // listeners still run.
            for (Callback<T> listener : new ArrayList<>(mListeners.keySet())) {
                try {
                    listener.onValueChanged(this, oldValue, newValue);
                } catch (Throwable e) {
                    ErrorsHelper.report(e);
                }
            }
        }
    }

    public IGenericStorage getStorage() {
        return mStorage;
    }

    public Property<T> setStorage(@Nullable IGenericStorage storage) {
        // Passing null restores the shared default storage.
        mStorage = storage == null ? DEFAULT_STORAGE : storage;
        return this;
    }

    public boolean validate(T value) {
        // Rejects only null; set then logs a warning, returns false and notifies nobody.
        // Subclasses can override this to narrow the accepted values.
        return (value != null);
    }
}
