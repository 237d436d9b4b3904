// Stand-in for Kotlin's Function1 (kotlin.jvm.functions.Function1), obfuscated as f.w.c.l; e(p1) is invoke(p1).
package f.w.c;

public interface l<P1, R> {
    R e(P1 p1);
}
