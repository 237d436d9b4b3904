// Stand-in for RxJava 2's CompositeDisposable (io.reactivex.disposables.CompositeDisposable), obfuscated as d.a.j.a_2.
package d.a.j;

import io.reactivex.disposables.CompositeDisposable;

public final class a_2 implements b_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add(disposable) */
    public boolean c(b_2 disposable) {
        return disposables.add(disposable);
    }

    /** clear() */
    public void d() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
