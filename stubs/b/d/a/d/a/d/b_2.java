// Stand-in for Play Core's ReviewManager (com.google.android.play.core.review.ReviewManager), obfuscated as b.d.a.d.a.d.b_2; the request succeeds and the flow completes.
package b.d.a.d.a.d;

import android.app.Activity;

import b.d.a.d.a.g.e_2;

public final class b_2 {
    private static volatile int launchedFlows;

    b_2() {
    }

    // requestReviewFlow
    public e_2<a_2> b() {
        return new e_2<>(new a_2());
    }

    // launchReviewFlow: the user closes the review card at once.
    public e_2<Void> a(Activity activity, a_2 reviewInfo) {
        launchedFlows++;
        return new e_2<>(null);
    }

    // Test hook: how many review flows were launched.
    public static int testLaunchedFlows() {
        return launchedFlows;
    }

    // Test hook: nothing recorded.
    public static void testReset() {
        launchedFlows = 0;
    }
}
