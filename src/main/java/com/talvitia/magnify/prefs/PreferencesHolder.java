package com.talvitia.magnify.prefs;

import android.content.SharedPreferences;

import f.f_2;
import f.g;

public final class PreferencesHolder {
    public static final PreferencesHolder INSTANCE = new PreferencesHolder();

    /**
     * The preferences come from PreferencesFactory through this field, not from a direct
     * constructor call.
     */
    private static final f_2 preferencesLazy = g.a(PreferencesFactory.INSTANCE);

    private PreferencesHolder() {
    }

    /**
     * The cast assumes the value produced by PreferencesFactory implements SharedPreferences.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesLazy.getValue();
    }
}
