// Stand-in for RxJava 2's Function (io.reactivex.functions.Function), obfuscated as d.a.l.e_2; a(t) is apply(t).
package d.a.l;

public interface e_2<T, R> {
    R a(T t);
}
