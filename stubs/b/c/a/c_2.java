// Stand-in for Conductor's Conductor (com.bluelinelabs.conductor.Conductor), obfuscated as b.c.a.c_2.
package b.c.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public final class c_2 {

    private c_2() {
    }

    /** attachRouter: a router that shows its controllers in the container of the activity. */
    public static h a(Activity activity, ViewGroup container, Bundle savedInstanceState) {
        return new h(activity, container);
    }
}
