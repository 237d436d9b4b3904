/*
 * Property delegates that each bind one SharedPreferences key. getValue reads the key with a typed
 * getter and a fixed default, and the setValue methods write through an editor with apply, which
 * updates in-memory values at once and writes to disk in the background. The Long, Float and
 * Boolean variants can read and write; the Int variant only reads, and none of them cache values.
 */
package com.talvitia.magnify.preferences;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;

public abstract class SharedPreference<T> implements ReadOnlyProperty<SharedPreferences, T> {

    /**
     * The preference name used for every read and write by the subclass.
     */
    private final String key;

    /**
     * Private constructor limits subclasses to those nested here.
     */
    private SharedPreference(String key) {
        this.key = key;
    }

    protected final String getKey() {
        return key;
    }

    public static final class LongPreference extends SharedPreference<Long> {

        /**
         * Returned when the key has never been written.
         */
        private final long defaultValue;

        public LongPreference(String key, long defaultValue) {
            super(key);
            this.defaultValue = defaultValue;
        }

        @Override
        public Long getValue(SharedPreferences thisRef, KProperty<?> prop) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            // If the key was stored with another type, getLong throws ClassCastException instead
            // of returning the default.
            return thisRef.getLong(getKey(), defaultValue);
        }

        public void setValue(SharedPreferences thisRef, KProperty<?> prop, long value) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            // Each call opens its own editor, so setting two delegates issues two separate apply
            // calls.
            thisRef.edit().putLong(getKey(), value).apply();
        }
    }

    public static final class FloatPreference extends SharedPreference<Float> {

        private final float defaultValue;

        public FloatPreference(String key, float defaultValue) {
            super(key);
            this.defaultValue = defaultValue;
        }

        @Override
        public Float getValue(SharedPreferences thisRef, KProperty<?> prop) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            // Gives the default for an absent key, e.g. FloatPreference("zoom", 1.0f) reads 1.0
            // until written.
            return thisRef.getFloat(getKey(), defaultValue);
        }

        public void setValue(SharedPreferences thisRef, KProperty<?> prop, float value) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            thisRef.edit().putFloat(getKey(), value).apply();
        }
    }

    /**
     * No setValue, so properties delegated to this can only be read.
     */
    public static final class IntPreference extends SharedPreference<Integer> {

        private final int defaultValue;

        public IntPreference(String key, int defaultValue) {
            super(key);
            this.defaultValue = defaultValue;
        }

        @Override
        public Integer getValue(SharedPreferences thisRef, KProperty<?> prop) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            return thisRef.getInt(getKey(), defaultValue);
        }
    }

    public static final class BooleanPreference extends SharedPreference<Boolean> {

        private final boolean defaultValue;

        public BooleanPreference(String key, boolean defaultValue) {
            super(key);
            this.defaultValue = defaultValue;
        }

        // Default-argument form: bit 2 of the mask means "use false as the default value".
        public BooleanPreference(String key, boolean defaultValue, int mask, DefaultConstructorMarker marker) {
            // Example: mask 2 with defaultValue true yields a default of false; mask 0 keeps true.
            this(key, (mask & 2) != 0 ? false : defaultValue);
        }

        @Override
        public Boolean getValue(SharedPreferences thisRef, KProperty<?> prop) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            return thisRef.getBoolean(getKey(), defaultValue);
        }

        public void setValue(SharedPreferences thisRef,
                             KProperty<?> prop,
                             boolean value) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            // apply returns before the value reaches disk; a getValue right after still sees the
            // new value in memory.
            thisRef.edit().putBoolean(getKey(), value).apply();
        }
    }
}
