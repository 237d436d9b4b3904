// Stand-in for Play Core's ReviewManagerFactory (com.google.android.play.core.review.ReviewManagerFactory), obfuscated as b.d.a.d.a.d.c_2.
package b.d.a.d.a.d;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    // create
    public static b_2 a(Context context) {
        return new b_2();
    }
}
