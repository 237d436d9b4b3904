/*
 * Sends analytics events through FirebaseAnalytics. initialize picks an instance from the Level
 * and stores it, or null, in the analytics field, and logEvent reads that field, so events are
 * sent only after an initialize with ALL. Both methods wrap their work in runLogged, which logs
 * either a success line or the caught Throwable, so no failure escapes to the caller.
 */
package com.talvitia.magnify.analytics.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvitia.magnify.logging.Logger;
import com.talvitia.magnify.analytics.AnalyticsEngine;
import com.talvitia.magnify.analytics.Level;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirebaseEngine implements AnalyticsEngine {

    /**
     * Null until initialize runs with ALL, and reset to null by an initialize with NONE; while
     * null, logEvent sends nothing.
     */
    private FirebaseAnalytics analytics;

    /**
     * Runs block and logs message with a fixed prefix; the success line is written only if block
     * returned without throwing, otherwise the throwable is logged with " - error" appended.
     */
    private final void runLogged(String message, Function0<Unit> block) {
        try {
            block.invoke();
            Logger.logMessage$default(Logger.instance, "AnalyticsEngine - Firebase: " + message, false, 2, null);
        } catch (Throwable throwable) {
            Logger.logThrowableWithMessage$default(Logger.instance,
                    throwable,
                    "AnalyticsEngine - Firebase: " + message + " - error",
                    false,
                    4,
                    null);
        }
    }

    @Override
    public void initialize(final Context context,
                           final Level level) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(level, "level");

        // Local class capturing context and level; runLogged invokes it through the Function0
        // interface.
        class InitializeTask extends Lambda<Unit> implements Function0<Unit> {

            InitializeTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                configure();
                return Unit.INSTANCE;
            }

            public final void configure() {
                FirebaseEngine firebaseEngine = FirebaseEngine.this;
                Level level1 = level;
                FirebaseAnalytics firebaseAnalytics;
                // Each Level constant has a case; the default branch throws only for a constant
                // not listed here.
                switch (level1) {
                    case ALL:
                        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        break;
                    case NONE:
                        firebaseAnalytics = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Assigned even for NONE, so a later initialize with NONE turns off an engine that
                // was set up with ALL.
                firebaseEngine.analytics = firebaseAnalytics;
            }
        }
        runLogged("initialization, level: " + level.name(), new InitializeTask());
    }

    @Override
    public void logEvent(final String key,
                         final Bundle b) {
        Intrinsics.checkNotNullParameter(key, "key");

        class LogEventTask extends Lambda<Unit> implements Function0<Unit> {

            LogEventTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                sendEvent();
                return Unit.INSTANCE;
            }

            public final void sendEvent() {
                // Events logged before an initialize with ALL are dropped without error, though
                // runLogged still writes its event line.
                FirebaseAnalytics receiver = FirebaseEngine.this.analytics;
                if (receiver != null) {
                    receiver.logEvent(key, b);
                }
            }
        }
        // The message embeds the bundle's string form, e.g. "event: open, args: null" when no
        // bundle is given.
        runLogged("event: " + key + ", args: " + b, new LogEventTask());
    }
}
