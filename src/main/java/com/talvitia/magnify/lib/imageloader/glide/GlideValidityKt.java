/*
 * Decides whether a Glide load may start for a context; GlideImageTarget.load returns without
 * building a request when it does not.
 */
package com.talvitia.magnify.lib.imageloader.glide;

import android.app.Activity;
import android.content.Context;

public final class GlideValidityKt {
    // Returns false only for an activity that is destroyed or finishing.
    public static final boolean isValidForGlide(Context context) {
        boolean result;
        // Any context that is not an Activity, such as an application context, counts as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            boolean alive;
            if (activity.isDestroyed() || activity.isFinishing()) {
                alive = false;
            } else {
                alive = true;
            }

            if (alive) {
                result = true;
                return result;
            }
            result = false;

            return result;
        }
        return true;

    }
}
