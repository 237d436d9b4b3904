package com.talvitia.magnify.preferences;

import android.os.Bundle;

import f.a0.h;
import f.w.d.g;

/**
 * Reads a typed value from a Bundle under a fixed key. The private constructor limits subclasses
 * to the nested types.
 */
public abstract class BundlePreference<T> implements f.x.a_2<Bundle, T> {

    private final String key;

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
        public Boolean g(Bundle thisRef, h<?> prop) {
            g.e(thisRef, "thisRef");
            g.e(prop, "property");
            // A missing key yields the default given at construction.
            return thisRef.getBoolean(getKey(), defaultValue);
        }
    }
}
