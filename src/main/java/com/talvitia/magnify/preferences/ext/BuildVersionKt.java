/*
 * Report whether the device runs at least Android M (API 23) or O (API 26) by comparing SDK_INT.
 */
package com.talvitia.magnify.preferences.ext;

import android.os.Build;

public final class BuildVersionKt {

    public static final boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static final boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
