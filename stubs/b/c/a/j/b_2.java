// Stand-in for Conductor's LifecycleController (com.bluelinelabs.conductor.archlifecycle.LifecycleController), obfuscated as b.c.a.j.b_2.
package b.c.a.j;

import android.os.Bundle;

public abstract class b_2 extends b.c.a.d_2 {

    public b_2(Bundle args) {
        super(args);
    }
}
