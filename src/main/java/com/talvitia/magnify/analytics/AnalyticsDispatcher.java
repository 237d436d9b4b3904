/*
 * Fans analytics calls out to a fixed list of engines. The single shared instance forwards
 * initialize and logEvent to each engine in list order, so callers talk to one AnalyticsEngine,
 * and the list holds one FirebaseEngine. Each engine keeps its own state; the dispatcher holds
 * nothing but the list.
 */
package com.talvitia.magnify.analytics;

import android.content.Context;
import android.os.Bundle;

import com.talvitia.magnify.analytics.firebase.FirebaseEngine;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsDispatcher implements AnalyticsEngine {

    //region Singleton
    public static final AnalyticsDispatcher INSTANCE = new AnalyticsDispatcher();

    private AnalyticsDispatcher() { }
    //endregion

    private static List<? extends AnalyticsEngine> engines = CollectionsKt.listOf(new FirebaseEngine());

    @Override
    public void initialize(Context context, Level level) {
        // Throws before any engine is touched if either argument is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(level, "level");
        Iterator<? extends AnalyticsEngine> it = engines.iterator();
        while (it.hasNext()) {
            AnalyticsEngine next = it.next();
            next.initialize(context, level);
        }
    }

    @Override
    public void logEvent(String key, Bundle b) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Only key is checked; a null bundle passes through to each engine.
        Iterator<? extends AnalyticsEngine> it = engines.iterator();
        while (it.hasNext()) {
            AnalyticsEngine next = it.next();
            next.logEvent(key, b);
        }
    }
}
