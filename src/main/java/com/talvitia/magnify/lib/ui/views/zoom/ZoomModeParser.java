/*
 * Checks an integer zoom mode against the known values and falls back to 0 for anything unknown.
 */
package com.talvitia.magnify.lib.ui.views.zoom;

public class ZoomModeParser {

    public static int normalizeZoomMode(int mode) {
        if (mode == 0) {
            return 0;
        }
        if (mode == 1) {
            return 1;
        }
        if (mode != 2) {
            // Values 0 to 3 pass through unchanged; e.g. 5 or -1 returns 0.
            return mode != 3 ? 0 : 3;
        }
        return 2;
    }
}
