// Stand-in for Kotlin's Lazy (kotlin.Lazy), obfuscated as f.f_2.
package f;

public interface f_2<T> {
    T getValue();
}
