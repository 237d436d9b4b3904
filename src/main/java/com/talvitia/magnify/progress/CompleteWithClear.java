package com.talvitia.magnify.progress;

import d.a.d_2;

import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * Last step of completeProgress. It calls a on the receiver and passes no state.
 */
final class CompleteWithClear extends h implements l<d_2<OperationState>, r> {
    public static final CompleteWithClear instance = new CompleteWithClear();

    CompleteWithClear() {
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
