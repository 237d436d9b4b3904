// Stand-in for AndroidX Core's OnApplyWindowInsetsListener (androidx.core.view.OnApplyWindowInsetsListener), obfuscated as a.g.k.p.
package a.g.k;

import android.view.View;

public interface p {
    b0 onApplyWindowInsets(View view, b0 insets);
}
