// Stand-in for RxAndroid's AndroidSchedulers (io.reactivex.android.schedulers.AndroidSchedulers), obfuscated as d.a.i.b.a_2.
package d.a.i.b;

import android.os.Handler;
import android.os.Looper;

import d.a.h;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread(): runs the work on the main Looper. */
    public static h a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return new h(Schedulers.from(handler::post));
    }
}
