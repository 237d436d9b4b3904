// Stand-in for Conductor's Conductor (com.bluelinelabs.conductor.Conductor).
package com.bluelinelabs.conductor;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public final class Conductor {

    private Conductor() {
    }

    /** A router that shows its controllers in the container of the activity. */
    public static Router attachRouter(Activity activity, ViewGroup container, Bundle savedInstanceState) {
        return new Router(activity, container);
    }
}
