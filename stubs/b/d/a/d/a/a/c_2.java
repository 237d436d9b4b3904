// Stand-in for Play Core's AppUpdateManagerFactory (com.google.android.play.core.appupdate.AppUpdateManagerFactory), obfuscated as b.d.a.d.a.a.c_2.
package b.d.a.d.a.a;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    // create
    public static b_2 a(Context context) {
        return new b_2();
    }
}
