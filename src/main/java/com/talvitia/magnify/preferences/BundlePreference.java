/*
 * Read-only property delegates over a Bundle: each subclass binds a key and a default, and
 * getValue looks the key up in the Bundle that owns the property. A Boolean variant is the only
 * one defined.
 */
package com.talvitia.magnify.preferences;

import android.os.Bundle;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;

public abstract class BundlePreference<T> implements ReadOnlyProperty<Bundle, T> {

    private final String key;

    /**
     * Private, so only nested subclasses can extend this class.
     */
    private BundlePreference(String key) {
        this.key = key;
    }

    protected final String getKey() {
        return key;
    }

    public static final class BooleanBundlePreference extends BundlePreference<Boolean> {

        private final boolean defaultValue;

        public BooleanBundlePreference(String key, boolean defaultValue) {
            super(key);
            this.defaultValue = defaultValue;
        }

        @Override
        public Boolean getValue(Bundle thisRef, KProperty<?> prop) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(prop, "property");
            // Returns defaultValue when the key is absent, e.g. a missing key with default true
            // reads as true.
            return thisRef.getBoolean(getKey(), defaultValue);
        }
    }
}
