// Stand-in for MVICore's ManualLifecycle (com.badoo.mvicore.binder.lifecycle.ManualLifecycle), obfuscated as b.b.a.a.e.b_2.
package b.b.a.a.e;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

public class b_2 implements a_2 {
    private final BehaviorSubject<a_2.b_2> events = BehaviorSubject.create();

    /** begin() */
    public void a() {
        events.onNext(a_2.b_2.BEGIN);
    }

    /** end() */
    public void b() {
        events.onNext(a_2.b_2.END);
    }

    @Override
    public void subscribe(Observer<? super a_2.b_2> observer) {
        events.subscribe(observer);
    }
}
