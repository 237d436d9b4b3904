// Stand-in for Kotlin's Lambda (kotlin.jvm.internal.Lambda), obfuscated as f.w.d.h.
package f.w.d;

public abstract class h extends kotlin.jvm.internal.Lambda<Object> {
    public h(int arity) {
        super(arity);
    }
}
