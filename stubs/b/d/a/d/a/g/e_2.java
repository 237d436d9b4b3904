// Stand-in for Play Core's Task (com.google.android.play.core.tasks.Task), obfuscated as b.d.a.d.a.g.e_2; a stand-in task is already complete and successful.
package b.d.a.d.a.g;

public final class e_2<ResultT> {
    private final ResultT result;

    public e_2(ResultT result) {
        this.result = result;
    }

    // addOnCompleteListener: the task is complete, so the listener runs at once.
    public e_2<ResultT> a(a_2<ResultT> listener) {
        listener.a(this);
        return this;
    }

    // addOnSuccessListener
    public e_2<ResultT> c(c_2<? super ResultT> listener) {
        listener.b(result);
        return this;
    }

    // isSuccessful
    public boolean h() {
        return true;
    }

    // getResult
    public ResultT f() {
        return result;
    }
}
