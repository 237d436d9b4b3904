/*
 * Holds one fixed int, assigned once in the static initializer and never changed.
 */
package com.talvitia.magnify.prefs;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131689479;
    }
}
