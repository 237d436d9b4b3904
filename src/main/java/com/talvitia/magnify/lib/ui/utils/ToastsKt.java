package com.talvitia.magnify.lib.ui.utils;

import com.talvitia.magnify.app.ui.controller.UiDefaults;
import com.talvitia.magnify.ui.theme.ResourceStrings;
import com.talvitia.magnify.lib.global.MagnifyContext;
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;

import f.r;
import f.w.d.g;
import f.w.d.h;

public final class ToastsKt {

    /**
     * Mask bit 2 marks the duration as omitted, so the default duration replaces whatever was
     * passed.
     */
    public static void showToast$default(String text, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = UiDefaults.DEFAULT_DURATION;
        }
        showToast(text, duration);
    }

    /**
     * Always posts to the main looper, so this may be called from any thread; the work runs later,
     * never inline.
     */
    public static final void showToast(final String text, final int duration) {
        g.e(text, "text");
        ViewUtilsKt.postOnMainThread(new ShowToastAction(text, duration));
    }

    /**
     * Same mask rule as showToast$default: bit 2 set means use the default duration.
     */
    public static void showToastRes$default(int res, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = UiDefaults.DEFAULT_DURATION;
        }
        showToastRes(res, duration);
    }

    /**
     * The string is resolved on the calling thread before the post.
     */
    public static final void showToastRes(int res, int duration) {
        showToast(ResourceStrings.getStringRes(res), duration);
    }

    /**
     * Captures text and duration at post time; later changes by the caller have no effect.
     */
    static final class ShowToastAction extends h implements f.w.c.a_2<r> {
        final int duration;
        final String text;

        ShowToastAction(String text, int duration) {
            super(0);
            this.text = text;
            this.duration = duration;
        }

        @Override public r b() {
            show();
            return r.a;
        }

        /**
         * Uses the application context because the action may run after the calling screen is
         * gone.
         */
        public final void show() {
            b.e.a.g.h(MagnifyContext.INSTANCE.getAppContext(), this.text, this.duration).j();
        }
    }
}
