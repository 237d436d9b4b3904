// Stand-in for Kotlin's RangesKt (kotlin.ranges.RangesKt), obfuscated as f.z.a_2.
package f.z;

import kotlin.ranges.RangesKt;

public final class a_2 {
    private a_2() {
    }

    /** coerceAtLeast */
    public static float a(float value, float minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    /** coerceAtMost */
    public static float c(float value, float maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }
}
