/*
 * Backs IGenericStorage with a map supplied by the caller, guarding every access with the
 * instance's monitor through read(), write() and the synchronized contains() and remove(). The
 * numeric getters all go through number(), which narrows or widens whatever Number is stored, so a
 * value written as one type can be read back as another.
 */
package com.pelrero.application.settings.storages;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Keeps the values in the given map. A missing key reads as null, 0 or false.
 */
public class MapStorage implements IGenericStorage {

    private final Map<String, Object> values;

    public MapStorage(@NonNull Map<String, Object> values) {
        this.values = values;
    }

    private synchronized Object read(String key) {
        return values.get(key);
    }

    private synchronized void write(String key, Object value) {
        values.put(key, value);
    }

    private Number number(String key) {
        Object value = read(key);
        // A stored non-number, for example the String "5", is treated like a missing key and reads
        // as 0. A long of 5000000000 read through getInt() truncates to 705032704.
        return value instanceof Number ? (Number) value : 0;
    }

    @Override
    public synchronized boolean contains(@NonNull String key) {
        return values.containsKey(key);
    }

    @Override
    public String getString(@NonNull String key) {
        Object value = read(key);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(@NonNull String key) {
        return number(key).intValue();
    }

    @Override
    public long getLong(@NonNull String key) {
        return number(key).longValue();
    }

    @Override
    public float getFloat(@NonNull String key) {
        return number(key).floatValue();
    }

    @Override
    public boolean getBoolean(@NonNull String key) {
        // Only a stored Boolean TRUE counts, so a stored String "true" reads as false.
        return Boolean.TRUE.equals(read(key));
    }

    @Override
    public void set(@NonNull String key, String value) {
        write(key, value);
    }

    @Override
    public void set(@NonNull String key, int value) {
        write(key, value);
    }

    @Override
    public void set(@NonNull String key, long value) {
        write(key, value);
    }

    @Override
    public void set(@NonNull String key, float value) {
        write(key, value);
    }

    @Override
    public void set(@NonNull String key, boolean value) {
        write(key, value);
    }

    @Override
    public synchronized void remove(@NonNull String key) {
        values.remove(key);
    }
}
