// Stand-in for AndroidX Core's ObjectsCompat (androidx.core.util.ObjectsCompat), on java.util.Objects.
package androidx.core.util;

import java.util.Objects;

public class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
