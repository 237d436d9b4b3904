/*
 * Reads and increments a long counter kept in the lazily built preferences, through the
 * PreferenceKeys accessors.
 */
package com.talvitia.magnify.prefs;

import android.content.SharedPreferences;

public final class LaunchCounter {
    public static final LaunchCounter INSTANCE = new LaunchCounter();

    private LaunchCounter() {
    }

    public final long getLaunchCount() {
        return PreferenceKeys.getAuthorizedAppLaunchCount(PreferencesHolder.INSTANCE.getPreferences());
    }

    public final void incrementLaunchCount() {
        SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
        long launchCount = PreferenceKeys.getAuthorizedAppLaunchCount(preferences);
        // A read of 4 writes 5; the read and the write are separate calls on the same preferences.
        PreferenceKeys.setAuthorizedAppLaunchCount(preferences, launchCount + 1);
    }
}
