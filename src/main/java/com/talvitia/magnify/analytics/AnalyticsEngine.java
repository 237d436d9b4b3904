/*
 * Contract for an analytics backend: it is set up with a context and a Level, then receives named
 * events with an optional Bundle of parameters.
 */
package com.talvitia.magnify.analytics;

import android.content.Context;
import android.os.Bundle;

public interface AnalyticsEngine {

    void initialize(Context context, Level level);

    void logEvent(String key, Bundle b);

    final class Defaults {
        // Bit 2 of the mask means the bundle argument was omitted and defaults to null.
        public static void logEventDefaults(AnalyticsEngine engine,
                                            String key,
                                            Bundle b,
                                            int i, Object obj) {
            // A non-null last argument marks a super call, which this helper refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: event");
            }
            // With mask 0 the caller's bundle is passed on unchanged; any mask with the 2 bit set,
            // such as 3, replaces it.
            if ((i & 2) != 0) {
                b = (Bundle) null;
            }
            engine.logEvent(key, b);
        }
    }

}
