package com.talvitia.magnify.progress;

import d.a.d_2;

import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * Only step of startProgress. It passes the shared Idle state to b on the receiver.
 */
final class StartWithIdle extends h implements l<d_2<OperationState>, r> {
    public static final StartWithIdle instance = new StartWithIdle();

    StartWithIdle() {
        super(1);
    }

    @Override
    public r e(d_2<OperationState> arg) {
        this.invoke((d_2) arg);
        return r.a;
    }

    public final void invoke(d_2<OperationState> $receiver) {
        g.e($receiver, "$receiver");
        $receiver.b(OperationState.factory.idle());
    }
}
