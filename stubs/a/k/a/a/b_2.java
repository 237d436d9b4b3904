// Stand-in for AndroidX's FastOutSlowInInterpolator (androidx.interpolator.view.animation.FastOutSlowInInterpolator), obfuscated as a.k.a.a.b_2, on the platform PathInterpolator.
package a.k.a.a;

import android.view.animation.PathInterpolator;

public class b_2 extends PathInterpolator {
    public b_2() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
