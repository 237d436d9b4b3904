package com.talvitia.magnify.progress;

import d.a.d_2;

import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * First step of progressError. It passes the shared Done state to b before the Error state is
 * built.
 */
final class ErrorWithDone extends h implements l<d_2<OperationState>, r> {
    public static final ErrorWithDone instance = new ErrorWithDone();

    ErrorWithDone() {
        super(1);
    }

    @Override
    public r e(d_2<OperationState> arg) {
        this.invoke((d_2) arg);
        return r.a;
    }

    public final void invoke(d_2<OperationState> $receiver) {
        g.e($receiver, "$receiver");
        $receiver.b(OperationState.factory.done());
    }
}
