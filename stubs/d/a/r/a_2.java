// Stand-in for RxJava 2's BehaviorSubject (io.reactivex.subjects.BehaviorSubject), obfuscated as d.a.r.a_2.
package d.a.r;

import d.a.c_2;
import io.reactivex.subjects.BehaviorSubject;

public final class a_2<T> extends c_2<T> {
    private final BehaviorSubject<T> subject;

    private a_2(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** createDefault(value) */
    public static <T> a_2<T> J(T defaultValue) {
        return new a_2<>(BehaviorSubject.createDefault(defaultValue));
    }

    /** onNext(value) */
    public void b(T value) {
        subject.onNext(value);
    }
}
