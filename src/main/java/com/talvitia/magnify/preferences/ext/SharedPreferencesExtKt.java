/*
 * Helpers for SharedPreferences editing and for running code that may fail. edit runs a block
 * against one Editor and then applies it. runSafely and runSafelyForResult run a block, catch any
 * Throwable and log it through Logger unless silent is set, and their $default variants fill
 * omitted arguments from a bit mask before delegating.
 */
package com.talvitia.magnify.preferences.ext;

import android.content.SharedPreferences;

import com.talvitia.magnify.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesExtKt {

    public static final void edit(SharedPreferences $this$edit,
                                  Function1<? super SharedPreferences.Editor, Unit> block) {
        Intrinsics.checkNotNullParameter($this$edit, "$this$edit");
        Intrinsics.checkNotNullParameter(block, "block");
        // One editor collects every change the block makes, so the single apply below writes them
        // together.
        SharedPreferences.Editor editor = $this$edit.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "edit");
        block.invoke(editor);
        // If block throws, apply is skipped and none of the block's changes are written.
        editor.apply();
    }

    public static final void runSafely(String message, boolean silent, Function0<Unit> run) {
        Intrinsics.checkNotNullParameter(run, "run");
        // Catches Throwable, including Errors, so nothing escapes to the caller.
        try {
            run.invoke();
        } catch (Throwable throwable) {
            if (!silent) {
                // A null message is logged as the empty string.
                Logger.logThrowableWithMessage$default(Logger.instance, throwable, message == null ? "" : message, false, 4, null);
            }
        }
    }

    public static void runSafely$default(String message, boolean silent, Function0 run, int i, Object obj) {
        // Bit 1 clears message and bit 2 clears silent, e.g. mask 3 runs with no message and with
        // logging on.
        if ((i & 1) != 0) {
            message = null;
        }
        if ((i & 2) != 0) {
            silent = false;
        }
        runSafely(message, silent, run);
    }

    public static final <T> T runSafelyForResult(String message, boolean silent,
                                                 Function0<? extends T> run) {
        Intrinsics.checkNotNullParameter(run, "run");
        // Stays null when run throws, so a null result means either a failure or a block that
        // returned null.
        T t = null;
        try {
            t = run.invoke();
        } catch (Throwable throwable) {
            if (!silent) {
                Logger.logThrowableWithMessage$default(Logger.instance, throwable, message == null ? "" : message, false, 4, null);
            }
        }
        return t;
    }

    public static Object runSafelyForResult$default(String message, boolean silent, Function0 run, int i, Object obj) {
        // Same mask as runSafely$default: mask 2 keeps the given message but forces silent to
        // false.
        if ((i & 1) != 0) {
            message = null;
        }
        if ((i & 2) != 0) {
            silent = false;
        }
        return runSafelyForResult(message, silent, run);
    }
}
