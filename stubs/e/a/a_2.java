// Stand-in for javax.inject.Provider, obfuscated as e.a.a_2.
package e.a;

public interface a_2<T> {
    T get();
}
