// Stand-in for Kotlin's MutablePropertyReference1Impl (kotlin.jvm.internal.MutablePropertyReference1Impl), obfuscated as f.w.d.j.
package f.w.d;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public class j extends MutablePropertyReference1Impl implements f.a0.h<Object> {
    public j(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public String b() {
        return getName();
    }
}
