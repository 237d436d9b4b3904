/*
 * Holds the user's theme choice and works out whether dark colors apply. resolveTheme reads the
 * stored key under "theme_prefs_key" from the lazily opened preferences and maps it to a constant
 * by its key string. The result is cached in the static currentTheme, so later calls skip the
 * preferences. isDarkTheme uses the resolved mode and defers to the device's night-mode
 * configuration for every mode except LIGHT and DARK.
 */
package com.talvitia.magnify.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ThemeMode {
    @SuppressWarnings("SpellCheckingInspection")
    LIGHT("light"),
    @SuppressWarnings("SpellCheckingInspection")
    DARK("dark"),
    @SuppressWarnings("SpellCheckingInspection")
    SYSTEM("system"),
    @SuppressWarnings("SpellCheckingInspection")
    BATTERY_SAVER("battery_saver");

    /**
     * The key is the string stored in preferences, so renaming one breaks the lookup of saved
     * choices.
     */
    ThemeMode(String key) {
        this.key = key;
    }

    /**
     * Stays null until resolveTheme caches a mode, and may be set directly through the setter
     * below.
     */
    private static ThemeMode currentTheme = null;
    /**
     * Preferences are opened only on the first getValue call, through ThemePreferencesProvider.
     */
    private static final Lazy preferencesLazy = LazyKt.lazy(ThemePreferencesProvider.INSTANCE);

    public static final ThemeMode Companion_getCurrentTheme$magnify_ui_release() {
        return currentTheme;
    }
    public static final void Companion_setCurrentTheme$magnify_ui_release(ThemeMode themeMode) {
        currentTheme = themeMode;
    }
    public static final Lazy Companion_getPreferencesLazy$magnify_ui_release() {
        return preferencesLazy;
    }

    private final String key;

    public final String getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SharedPreferences getPreferences() {
            return (SharedPreferences) Companion_getPreferencesLazy$magnify_ui_release().getValue();
        }

        /**
         * SYSTEM and BATTERY_SAVER fall into the default branch, which uses the night bits of the
         * context's current configuration.
         */
        public final boolean isDarkTheme(Context context) {
            boolean isDark = false;
            switch (resolveTheme()) {
                default:
                    Resources resources = context.getResources();
                    int currentNightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

                    // Only UI_MODE_NIGHT_YES counts as dark, so an undefined night mode gives
                    // false, the same as NO.
                    isDark = currentNightMode == Configuration.UI_MODE_NIGHT_NO ?
                            false :  currentNightMode == Configuration.UI_MODE_NIGHT_YES;
                    break;
                case LIGHT:
                    isDark = false;
                    break;
                case DARK:
                    isDark = true;
            }
            return isDark;
        }

        /**
         * Never returns null, because every path falls back to defaultTheme.
         */
        public final ThemeMode resolveTheme() {
            if (Companion_getCurrentTheme$magnify_ui_release() == null) {
                ThemeMode defaultTheme;

                // Android 10 (Q) and later default to following the system, and older versions
                // default to BATTERY_SAVER.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    defaultTheme = SYSTEM;
                } else {
                    defaultTheme = BATTERY_SAVER;
                }

                SharedPreferences prefs = getPreferences();
                String key = prefs.getString("theme_prefs_key", null);
                // With nothing stored, the default is returned without being cached, so the next
                // call reads the preferences again.
                if (key == null) {
                    return defaultTheme;
                }

                ThemeMode currentTheme = null;
                // Matches the stored string against each constant's key. An unknown string, such
                // as "sepia", leaves currentTheme null.
                for (ThemeMode mode : values()) {
                    if (Intrinsics.areEqual(mode.getKey(), key)) {
                        currentTheme = mode;
                        break;
                    }
                }
                // Caches the match, or the default for an unknown key, so later calls return it
                // directly.
                Companion_setCurrentTheme$magnify_ui_release(currentTheme != null ? currentTheme : defaultTheme);
            }
            ThemeMode mode = Companion_getCurrentTheme$magnify_ui_release();
            return mode;
        }
    }

    public static final Companion Companion = new Companion(null);
}
