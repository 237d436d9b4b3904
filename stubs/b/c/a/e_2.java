// Stand-in for Conductor's ControllerChangeHandler (com.bluelinelabs.conductor.ControllerChangeHandler), obfuscated as b.c.a.e_2.
package b.c.a;

import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;

public abstract class e_2 extends ControllerChangeHandler {

    public abstract e_2 copy();

    /** removesFromViewOnPush() */
    public boolean m() {
        return true;
    }

    /**
     * Puts {@code to} into the container and takes {@code from} out of it (always on a pop, on a
     * push when m() is true), then runs onChangeComplete once.
     */
    protected abstract void performChange(ViewGroup container, View from, View to, boolean isPush,
            Runnable onChangeComplete);
}
