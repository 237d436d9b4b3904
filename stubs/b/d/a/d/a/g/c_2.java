// Stand-in for Play Core's OnSuccessListener (com.google.android.play.core.tasks.OnSuccessListener), obfuscated as b.d.a.d.a.g.c_2.
package b.d.a.d.a.g;

public interface c_2<ResultT> {
    // onSuccess
    void b(ResultT result);
}
