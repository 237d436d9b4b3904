/*
 * Hands out the analytics entry point: getDispatcher returns the shared AnalyticsDispatcher typed
 * as AnalyticsEngine, so callers depend only on the interface.
 */
package com.talvitia.magnify.analytics;

public final class AnalyticsProvider {

    public static final AnalyticsProvider INSTANCE = new AnalyticsProvider();

    private AnalyticsProvider() { }

    public final AnalyticsEngine getDispatcher() {
        return AnalyticsDispatcher.INSTANCE;
    }
}
