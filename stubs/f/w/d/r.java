// Stand-in for Kotlin's Reflection (kotlin.jvm.internal.Reflection), obfuscated as f.w.d.r.
package f.w.d;

import kotlin.jvm.internal.Reflection;

public class r {
    private r() {
    }

    /** mutableProperty1 */
    public static j c(j reference) {
        Reflection.mutableProperty1(reference);
        return reference;
    }

    /** property1 */
    public static l d(l reference) {
        Reflection.property1(reference);
        return reference;
    }
}
