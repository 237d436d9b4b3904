// Stand-in for Kotlin's Function0 (kotlin.jvm.functions.Function0), obfuscated as f.w.c.a_2; b() is invoke().
package f.w.c;

public interface a_2<R> {
    R b();
}
