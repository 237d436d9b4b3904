// Stand-in for AndroidX Core's ViewCompat (androidx.core.view.ViewCompat), obfuscated as a.g.k.t, on the platform View.
package a.g.k;

import android.view.View;
import android.view.WindowInsets;

public class t {
    /** setOnApplyWindowInsetsListener(View, OnApplyWindowInsetsListener) */
    public static void s0(View view, final p listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                b0 result = listener.onApplyWindowInsets(v, new b0(insets));
                return result != null ? result.toWindowInsets() : null;
            }
        });
    }
}
