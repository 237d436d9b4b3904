/*
 * Builds the preferences object through PreferencesFactory on the first getPreferences call, then
 * returns that same instance, cast to SharedPreferences, on later calls.
 */
package com.talvitia.magnify.prefs;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PreferencesHolder {
    public static final PreferencesHolder INSTANCE = new PreferencesHolder();

    private static final Lazy preferencesLazy = LazyKt.lazy(PreferencesFactory.INSTANCE);

    private PreferencesHolder() {
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesLazy.getValue();
    }
}
