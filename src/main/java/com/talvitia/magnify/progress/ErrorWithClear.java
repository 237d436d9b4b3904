package com.talvitia.magnify.progress;

import d.a.d_2;

import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * Last step of progressError. It calls a on the receiver after the Error state step.
 */
final class ErrorWithClear extends h implements l<d_2<OperationState>, r> {
    public static final ErrorWithClear instance = new ErrorWithClear();

    ErrorWithClear() {
        super(1);
    }

    @Override
    public r e(d_2<OperationState> arg) {
        this.invoke((d_2) arg);
        return r.a;
    }

    public final void invoke(d_2<OperationState> $receiver) {
        g.e($receiver, "$receiver");
        $receiver.a();
    }
}
