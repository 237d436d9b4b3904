// Stand-in for AndroidX Core's WindowInsetsCompat (androidx.core.view.WindowInsetsCompat), obfuscated as a.g.k.b0, wrapping the platform WindowInsets.
package a.g.k;

import android.view.WindowInsets;

public class b0 {
    private final WindowInsets insets;

    public b0(WindowInsets insets) {
        this.insets = insets;
    }

    /** getSystemWindowInsetTop() */
    public int h() {
        return insets.getSystemWindowInsetTop();
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
