/*
 * Groups static camera hooks; the nested analytics class logs two fixed event names through the
 * shared analytics dispatcher.
 */
package com.talvitia.magnify.camera.api;

import com.talvitia.magnify.analytics.AnalyticsProvider;

/**
 * Camera hooks called by the session.
 */
public final class CameraPermissions {
    private CameraPermissions() {
    }

    /**
     * Analytics events of the camera session.
     */
    public static final class CameraAnalytics {
        private CameraAnalytics() {
        }

        public static void trackCapture() {
            // The second argument is null, so each event goes out with its name alone.
            AnalyticsProvider.INSTANCE.getDispatcher().logEvent("camera_capture", null);
        }

        public static void trackModeChange() {
            AnalyticsProvider.INSTANCE.getDispatcher().logEvent("camera_mode_change", null);
        }
    }
}
