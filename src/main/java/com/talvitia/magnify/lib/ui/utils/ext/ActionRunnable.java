package com.talvitia.magnify.lib.ui.utils.ext;

import f.w.d.g;

final class ActionRunnable implements Runnable {

    private final f.w.c.a_2 action;

    ActionRunnable(f.w.c.a_2 action) {
        this.action = action;
    }

    @Override public final void run() {
        // Runs the action on the main thread; its result is only checked, never used.
        g.d(this.action.b(), "invoke(...)");
    }
}
