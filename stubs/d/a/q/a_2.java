// Stand-in for RxJava 2's Schedulers (io.reactivex.schedulers.Schedulers), obfuscated as d.a.q.a_2.
package d.a.q;

import d.a.h;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** io() */
    public static h b() {
        return new h(Schedulers.io());
    }
}
