// Stand-in for Kotlin's Function2 (kotlin.jvm.functions.Function2), obfuscated as f.w.c.p; d(p1, p2) is invoke(p1, p2).
package f.w.c;

public interface p<P1, P2, R> {
    R d(P1 p1, P2 p2);
}
