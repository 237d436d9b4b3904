// Stand-in for Kotlin's Unit (kotlin.Unit), obfuscated as f.r.
package f;

public final class r {
    public static final r a = new r();

    private r() {
    }
}
