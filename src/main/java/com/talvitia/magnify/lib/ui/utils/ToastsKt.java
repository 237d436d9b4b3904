/*
 * Shows toasts from any thread by wrapping each request in a ShowToastAction and posting it to the
 * main looper through ViewUtilsKt.postOnMainThread, where it runs later. The resource variant
 * resolves its text on the calling thread first, and the $default variants fill in
 * UiDefaults.DEFAULT_DURATION when bit 2 of the mask is set.
 */
package com.talvitia.magnify.lib.ui.utils;

import com.talvitia.magnify.app.ui.controller.UiDefaults;
import com.talvitia.magnify.ui.theme.ResourceStrings;
import com.talvitia.magnify.lib.global.MagnifyContext;
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ToastsKt {

    public static void showToast$default(String text, int duration, int mask, Object marker) {
        // Example: mask 2 replaces the passed duration with the default, while mask 0 keeps the
        // caller's value.
        if ((mask & 2) != 0) {
            duration = UiDefaults.DEFAULT_DURATION;
        }
        showToast(text, duration);
    }

    public static final void showToast(final String text, final int duration) {
        Intrinsics.checkNotNullParameter(text, "text");
        ViewUtilsKt.postOnMainThread(new ShowToastAction(text, duration));
    }

    public static void showToastRes$default(int res, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = UiDefaults.DEFAULT_DURATION;
        }
        showToastRes(res, duration);
    }

    public static final void showToastRes(int res, int duration) {
        showToast(ResourceStrings.getStringRes(res), duration);
    }

    static final class ShowToastAction extends Lambda<Unit> implements Function0<Unit> {
        final int duration;
        final String text;

        ShowToastAction(String text, int duration) {
            super(0);
            this.text = text;
            this.duration = duration;
        }

        /**
         * Returns Unit.INSTANCE so the non-null check on the result in ActionRunnable.run passes.
         */
        @Override public Unit invoke() {
            show();
            return Unit.INSTANCE;
        }

        public final void show() {
            // Takes the application context from MagnifyContext, so the action itself holds only
            // the text and the duration.
            b.e.a.g.h(MagnifyContext.INSTANCE.getAppContext(), this.text, this.duration).j();
        }
    }
}
