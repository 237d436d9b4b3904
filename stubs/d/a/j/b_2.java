// Stand-in for RxJava 2's Disposable (io.reactivex.disposables.Disposable), obfuscated as d.a.j.b_2.
package d.a.j;

public interface b_2 extends io.reactivex.disposables.Disposable {
}
