/*
 * Holds the application Context in a static field. MagnifyContextProviderInit.onCreate calls init
 * to store it, and getAppContext returns it or throws IllegalStateException if init has not run.
 */
package com.talvitia.magnify.lib.global;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class MagnifyContext {

    public static final MagnifyContext INSTANCE = new MagnifyContext();

    /**
     * Static and shared by all callers; the lint suppression on the class covers keeping a Context
     * here.
     */
    private static Context appContext;

    private MagnifyContext() { }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A later call replaces the stored context; nothing stops re-initialization.
        appContext = context;
    }

    public final Context getAppContext() {
        Context context = appContext;
        // Fails fast instead of returning null, so callers never need a null check.
        if (context == null) {
            String message = "The Magnify hasn't been initialized properly (context is null)!";
            throw new IllegalStateException(message.toString());
        }

        Intrinsics.checkNotNull(context);
        return context;
    }
}
