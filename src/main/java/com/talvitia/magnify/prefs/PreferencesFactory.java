/*
 * Zero-argument function that builds a b.f.a_2 from the application context and two fixed strings;
 * PreferencesHolder hands it to lazy.
 */
package com.talvitia.magnify.prefs;

import com.talvitia.magnify.lib.global.MagnifyContext;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class PreferencesFactory extends Lambda<b.f.a_2> implements Function0<b.f.a_2> {
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    PreferencesFactory() {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
    }

    @Override
    public final b.f.a_2 invoke() {
        return new b.f.a_2(MagnifyContext.INSTANCE.getAppContext(), "PREFS_PASSWORD_PLACEHOLDER", "MagnifyAndroidSdkPrefs");
    }
}
