// Stand-in for Kotlin's DefaultConstructorMarker (kotlin.jvm.internal.DefaultConstructorMarker), obfuscated as f.w.d.e_2.
package f.w.d;

public final class e_2 {
    private e_2() {
    }
}
