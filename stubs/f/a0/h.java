// Stand-in for Kotlin's KProperty (kotlin.reflect.KProperty), obfuscated as f.a0.h; b() is getName().
package f.a0;

public interface h<V> {
    String b();
}
