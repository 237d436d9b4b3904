/*
 * View and threading helpers: visibility mapping, window inset handling, density conversion,
 * guarded dialog dismissal, main-thread posting used by ToastsKt, and text appearance chosen by
 * version. The $default variants substitute 8 for an omitted hidden state and true for an omitted
 * desired state, selected by mask bits.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvitia.magnify.preferences.ext.BuildVersionKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ViewUtilsKt {

    public static final void setVisible(View visible, boolean isVisible, int changedTo) {
        Intrinsics.checkNotNullParameter(visible, "$this$setVisible");
        // Example: isVisible false with changedTo 8 gives visibilityFor(false, true, 8) = 8, and
        // isVisible true gives 0.
        visible.setVisibility(visibilityFor(isVisible, true, changedTo));
    }

    public static void setVisible$default(View view, boolean isVisible, int changedTo, int mask, Object marker) {
        if ((mask & 2) != 0) {
            changedTo = 8;
        }
        setVisible(view, isVisible, changedTo);
    }

    public static final int visibilityFor(boolean visible, boolean desiredState, int notDesiredState) {
        // What counts is whether visible matches desiredState, so visibilityFor(false, false, 4)
        // returns 0.
        return visible == desiredState ? 0 : notDesiredState;
    }

    public static int visibilityFor$default(boolean visible, boolean desiredState, int notDesiredState, int mask,
            Object marker) {
        if ((mask & 1) != 0) {
            desiredState = true;
        }
        if ((mask & 2) != 0) {
            notDesiredState = 8;
        }
        return visibilityFor(visible, desiredState, notDesiredState);
    }

    public static final void removeWindowInsets(View $this$onRemoveWindowInsets) {
        Intrinsics.checkNotNullParameter($this$onRemoveWindowInsets, "$this$onRemoveWindowInsets");
        // Passing null removes any listener set earlier on this view.
        ViewCompat.setOnApplyWindowInsetsListener($this$onRemoveWindowInsets, null);
    }

    public static final void addTopPadding(View $this$addTopPaddingWindowInset, WindowInsetsCompat roundedScreenInsets) {
        Intrinsics.checkNotNullParameter($this$addTopPaddingWindowInset, "$this$addTopPaddingWindowInset");
        if (roundedScreenInsets != null) {
            int top = roundedScreenInsets.getSystemWindowInsetTop();
            // The top padding is replaced rather than added to, so repeated calls don't pile up;
            // left, right and bottom are kept, and null insets leave the padding unchanged.
            $this$addTopPaddingWindowInset.setPadding($this$addTopPaddingWindowInset.getPaddingLeft(), top,
                    $this$addTopPaddingWindowInset.getPaddingRight(), $this$addTopPaddingWindowInset.getPaddingBottom());
        }
    }

    public static final int dpToPx(int toPx) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // Truncates toward zero, so 10 at density 2.625 is 26.25 and gives 26. The density comes
        // from the system resources, not from any per-context configuration.
        return (int) (((float) toPx) * system.getDisplayMetrics().density);
    }

    public static final void dismissIfShowing(DialogFragment dismiss) {
        // Null-safe; dismisses only when isAdded() returns true.
        if (dismiss != null && dismiss.isAdded()) {
            dismiss.dismiss();
        }
    }

    public static final void postOnMainThread(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "run");
        // Each call makes a new main-looper Handler, and the action runs later even when the
        // caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(action));
    }

    public static final void applyTextAppearance(TextView applyTextAppearance, int style) {
        Intrinsics.checkNotNullParameter(applyTextAppearance, "$this$setTextAppearanceCompat");
        // Newer versions use the single-argument overload, and older ones use the overload that
        // takes a Context.
        if (BuildVersionKt.isAtLeastM()) {
            applyTextAppearance.setTextAppearance(style);
        } else {
            applyTextAppearance.setTextAppearance(applyTextAppearance.getContext(), style);
        }
    }
}
