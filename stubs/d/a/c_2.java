// Stand-in for RxJava 2's Observable (io.reactivex.Observable), obfuscated as d.a.c_2; hands on to a real Observable.
package d.a;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class c_2<T> extends Observable<T> implements f_2<T> {
    private final Observable<T> source;

    protected c_2(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just(item) */
    public static <T> c_2<T> w(T item) {
        return new c_2<>(Observable.just(item));
    }

    /** empty() */
    public static <T> c_2<T> r() {
        return new c_2<>(Observable.<T>empty());
    }

    /** delay(time, unit) */
    public final c_2<T> i(long time, TimeUnit unit) {
        return new c_2<>(delay(time, unit));
    }

    /** delay(time, unit, scheduler) */
    public final c_2<T> j(long time, TimeUnit unit, h scheduler) {
        return new c_2<>(delay(time, unit, scheduler));
    }

    /** delay(itemDelay) */
    public final <U> c_2<T> l(final d.a.l.e_2<? super T, ? extends f_2<U>> itemDelay) {
        return new c_2<>(delay(itemDelay::a));
    }

    /** observeOn(scheduler) */
    public final c_2<T> y(h scheduler) {
        return new c_2<>(observeOn(scheduler));
    }

    /** subscribeOn(scheduler) */
    public final c_2<T> E(h scheduler) {
        return new c_2<>(subscribeOn(scheduler));
    }
}
