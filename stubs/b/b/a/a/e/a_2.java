// Stand-in for MVICore's Lifecycle (com.badoo.mvicore.binder.lifecycle.Lifecycle), obfuscated as b.b.a.a.e.a_2; b_2 is its Event.
package b.b.a.a.e;

import io.reactivex.ObservableSource;

public interface a_2 extends ObservableSource<a_2.b_2> {

    enum b_2 {
        BEGIN,
        END
    }
}
