/*
 * Supplies the "ThemesPrefs" SharedPreferences as a zero-argument Kotlin function, used as the
 * initializer of ThemeMode's lazy preferences.
 */
package com.talvitia.magnify.ui.theme;

import android.content.SharedPreferences;

import com.talvitia.magnify.lib.global.MagnifyContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThemePreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final ThemePreferencesProvider INSTANCE = new ThemePreferencesProvider();

    ThemePreferencesProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences preferences = MagnifyContext.INSTANCE.getAppContext().getSharedPreferences("ThemesPrefs", 0);
        return preferences;
    }
}
