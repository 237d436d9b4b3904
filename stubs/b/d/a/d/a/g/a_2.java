// Stand-in for Play Core's OnCompleteListener (com.google.android.play.core.tasks.OnCompleteListener), obfuscated as b.d.a.d.a.g.a_2.
package b.d.a.d.a.g;

public interface a_2<ResultT> {
    // onComplete
    void a(e_2<ResultT> task);
}
