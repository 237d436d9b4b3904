// Stand-in for Kotlin's PropertyReference1Impl (kotlin.jvm.internal.PropertyReference1Impl), obfuscated as f.w.d.l.
package f.w.d;

import kotlin.jvm.internal.PropertyReference1Impl;

public class l extends PropertyReference1Impl implements f.a0.h<Object> {
    public l(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public String b() {
        return getName();
    }
}
