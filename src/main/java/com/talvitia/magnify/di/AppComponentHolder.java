/*
 * Creates the app component once, in the static initializer when the class first loads, and
 * returns that same instance from every getComponent call; a null result makes class loading fail.
 */
package com.talvitia.magnify.di;

import kotlin.jvm.internal.Intrinsics;

public final class AppComponentHolder {
    public static final AppComponentHolder INSTANCE = new AppComponentHolder();

    private static final AppComponent component;

    static {
        AppComponent created = AppComponentImpl.create();
        Intrinsics.checkNotNullExpressionValue(created, "DaggerAppComponent.create()");
        component = created;
    }

    private AppComponentHolder() {
    }

    public final AppComponent getComponent() {
        return component;
    }
}
