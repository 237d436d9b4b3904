// Stand-in for RxJava 2's ObservableSource (io.reactivex.ObservableSource), obfuscated as d.a.f_2.
package d.a;

public interface f_2<T> extends io.reactivex.ObservableSource<T> {
}
