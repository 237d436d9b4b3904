/*
 * Adapts a Kotlin Function0 to Runnable for Handler posting; run invokes the action on each call
 * and throws if it returns null.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

final class ActionRunnable implements Runnable {

    private final Function0 action;

    ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
