/*
 * Contract for key-value settings storage. Typed getters read by key, the overloaded set() writes
 * according to the value's type, and contains() and remove() check for or drop a key. What an
 * absent key reads as is left to each implementation.
 */
package com.pelrero.application.settings.storages;

import android.support.annotation.NonNull;

/**
 * Named values of the simple types a {@link com.pelrero.application.settings.Property} holds.
 */
public interface IGenericStorage {

    boolean contains(@NonNull String key);

    String getString(@NonNull String key);

    int getInt(@NonNull String key);

    long getLong(@NonNull String key);

    float getFloat(@NonNull String key);

    boolean getBoolean(@NonNull String key);

    void set(@NonNull String key, String value);

    void set(@NonNull String key, int value);

    void set(@NonNull String key, long value);

    void set(@NonNull String key, float value);

    void set(@NonNull String key, boolean value);

    void remove(@NonNull String key);
}
