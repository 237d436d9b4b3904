// Stand-in for Kotlin's LazyKt (kotlin.LazyKt), obfuscated as f.g.
package f;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class g {
    private g() {
    }

    /** lazy(initializer): synchronized, the initializer runs once. */
    public static <T> f_2<T> a(final f.w.c.a_2<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer::b);
        return lazy::getValue;
    }
}
