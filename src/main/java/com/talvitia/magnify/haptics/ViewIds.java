/*
 * Two fixed int view ids; assigned in a static block, so javac does not inline them.
 */
package com.talvitia.magnify.haptics;

public final class ViewIds {
    public static final int previewViewId;
    public static final int overlayViewId;

    static {
        previewViewId = 2131623936;
        overlayViewId = 2131623937;
    }
}
