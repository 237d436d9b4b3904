// Stand-in for RxJava 2's ObservableEmitter (io.reactivex.ObservableEmitter), obfuscated as d.a.d_2.
package d.a;

public interface d_2<T> {
    /** onComplete */
    void a();

    /** onNext */
    void b(T value);

    /** isDisposed */
    boolean e();
}
