package com.talvitia.magnify.preferences.ext;

import android.content.SharedPreferences;

import com.talvitia.magnify.logging.Logger;

import f.r;
import f.w.c.a_2;
import f.w.c.l;
import f.w.d.g;

public final class SharedPreferencesExtKt {

    /**
     * Opens one editor, lets block stage changes, then applies once. If block throws, apply is
     * skipped and nothing staged is written.
     */
    public static final void edit(SharedPreferences $this$edit,
                                  l<? super SharedPreferences.Editor, r> block) {
        g.e($this$edit, "$this$edit");
        g.e(block, "block");
        SharedPreferences.Editor editor = $this$edit.edit();
        g.d(editor, "edit");
        block.e(editor);
        editor.apply();
    }

    /**
     * Swallows any Throwable, Errors included. It is logged with the message, or an empty one when
     * null, unless silent is true.
     */
    public static final void runSafely(String message, boolean silent, a_2<r> run) {
        g.e(run, "run");
        try {
            run.b();
        } catch (Throwable throwable) {
            if (!silent) {
                Logger.logThrowableWithMessage$default(Logger.instance, throwable, message == null ? "" : message, false, 4, null);
            }
        }
    }

    /**
     * Bit 1 of i resets message to null and bit 2 resets silent to false. For example, i = 3 runs
     * with no message and logging on.
     */
    public static void runSafely$default(String message, boolean silent, a_2 run, int i, Object obj) {
        if ((i & 1) != 0) {
            message = null;
        }
        if ((i & 2) != 0) {
            silent = false;
        }
        runSafely(message, silent, run);
    }

    public static final <T> T runSafelyForResult(String message, boolean silent,
                                                 a_2<? extends T> run) {
        g.e(run, "run");
        // Stays null when run throws, so callers cannot tell a failure from a null result.
        T t = null;
        try {
            t = run.b();
        } catch (Throwable throwable) {
            if (!silent) {
                Logger.logThrowableWithMessage$default(Logger.instance, throwable, message == null ? "" : message, false, 4, null);
            }
        }
        return t;
    }

    public static Object runSafelyForResult$default(String message, boolean silent, a_2 run, int i, Object obj) {
        if ((i & 1) != 0) {
            message = null;
        }
        if ((i & 2) != 0) {
            silent = false;
        }
        return runSafelyForResult(message, silent, run);
    }
}
