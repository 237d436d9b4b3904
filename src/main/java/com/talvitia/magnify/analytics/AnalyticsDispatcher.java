package com.talvitia.magnify.analytics;

import android.content.Context;
import android.os.Bundle;

import com.talvitia.magnify.analytics.firebase.FirebaseEngine;

import f.s.g;

import java.util.Iterator;
import java.util.List;

/**
 * Forwards each call to every engine in list order. An engine that throws stops the loop for the
 * engines after it.
 */
public final class AnalyticsDispatcher implements AnalyticsEngine {

    //region Singleton
    public static final AnalyticsDispatcher INSTANCE = new AnalyticsDispatcher();

    private AnalyticsDispatcher() { }
    //endregion

    private static List<? extends AnalyticsEngine> engines = g.a(new FirebaseEngine());

    @Override
    public void initialize(Context context, Level level) {
        f.w.d.g.e(context, "context");
        f.w.d.g.e(level, "level");
        Iterator<? extends AnalyticsEngine> it = engines.iterator();
        while (it.hasNext()) {
            AnalyticsEngine next = it.next();
            next.initialize(context, level);
        }
    }

    @Override
    public void logEvent(String key, Bundle b) {
        f.w.d.g.e(key, "key");
        Iterator<? extends AnalyticsEngine> it = engines.iterator();
        while (it.hasNext()) {
            AnalyticsEngine next = it.next();
            next.logEvent(key, b);
        }
    }
}
