/*
 * Helpers for Conductor navigation and the system bars. Transactions are tagged with the
 * controller's simple class name, which isAtTopOf later compares against the top of a router's
 * backstack. The transition factories take a duration whose default is scaled by the device's
 * animator duration setting. The bar helpers change window colors and system UI visibility bits
 * only when BuildVersionKt allows, and do nothing for a null Activity or a missing window.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import com.talvitia.magnify.preferences.ext.BuildVersionKt;
import com.talvitia.magnify.app.ui.controller.NavBarColors;
import com.talvitia.magnify.ui.theme.ThemeColors;
import com.talvitia.magnify.ui.transition.SlideHorizontalTransition;
import com.talvitia.magnify.ui.transition.SlideVerticalTransition;
import com.talvitia.magnify.lib.global.MagnifyContext;
import com.talvitia.magnify.lib.ui.utils.ClassNames;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;

public final class SystemBarsKt {

    public static ControllerChangeHandler fadeOutTransition$default(long duration, int mask, Object marker) {
        // Example: with mask 1 and a system scale of 0.5 the duration becomes scaleByAnimator(280)
        // = 140, while a scale of 1 or no setting leaves 280.
        if ((mask & 1) != 0) {
            duration = scaleByAnimator(280);
        }
        return fadeOutTransition(duration);
    }

    public static final ControllerChangeHandler fadeOutTransition(long duration) {
        return new SlideVerticalTransition(duration);
    }

    public static final RouterTransaction newFragmentTransaction(Controller transaction) {
        Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
        RouterTransaction routerTransaction = RouterTransaction.Companion.with(transaction);
        // isAtTopOf matches against this tag, so a controller pushed without this helper counts as
        // on top only if its tag happens to equal its simple name.
        routerTransaction.tag(ClassNames.instance.simpleName(transaction.getClass()));
        return routerTransaction;
    }

    public static ControllerChangeHandler fadeInTransition$default(long duration, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Same scaling as above but from a base of 290, and the result feeds a
            // SlideHorizontalTransition.
            duration = scaleByAnimator(290);
        }
        return fadeInTransition(duration);
    }

    public static final ControllerChangeHandler fadeInTransition(long duration) {
        return new SlideHorizontalTransition(duration);
    }

    public static final boolean isAtTopOf(Controller controller, Router router) {
        String str;
        List<RouterTransaction> transactions;
        RouterTransaction topTransaction;
        Intrinsics.checkNotNullParameter(controller, "$this$isAtTopOf");
        // A null router, a null backstack or an empty one all leave the tag null, which never
        // equals a class's simple name, so the result is false.
        if (router == null || (transactions = router.getBackstack()) == null || (topTransaction = CollectionsKt.lastOrNull(transactions)) == null) {
            str = null;
        } else {
            str = topTransaction.tag();
        }
        // Only the simple name is compared, so any controller of the same class at the top counts,
        // and so does a same-named class from another package.
        return Intrinsics.areEqual(str, ClassNames.instance.simpleName(controller.getClass()));
    }

    public static final long scaleByAnimator(long duration) {
        // The float product is truncated toward zero: 280 at scale 1.5 gives 420, and at scale 0
        // it gives 0.
        return (long) (((float) duration) * getAnimatorScale());
    }

    public static final float getAnimatorScale() {
        // Falls back to 1.0 when the global setting is absent, which leaves durations unscaled.
        return Settings.Global.getFloat(MagnifyContext.INSTANCE.getAppContext().getContentResolver(),
                "animator_duration_scale", 1.0f);
    }

    public static final void setLightStatusBar(Activity $this$setLightStatusBar) {
        if (BuildVersionKt.isAtLeastM()) {
            Window activityWindow = $this$setLightStatusBar == null ? null : $this$setLightStatusBar.getWindow();
            View decorView = activityWindow == null ? null : activityWindow.getDecorView();
            if (decorView != null) {
                Intrinsics.checkNotNullExpressionValue(decorView, "it");
                decorView.setSystemUiVisibility(8192 | decorView.getSystemUiVisibility());
            }
        }
    }

    public static final void setDarkNavigationBar(Activity $this$setDarkNavigationBar) {
        if (BuildVersionKt.isAtLeastO()) {
            if ($this$setDarkNavigationBar != null) {
                Window window = $this$setDarkNavigationBar.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(ThemeColors.instance.getColorRes(NavBarColors.DARK));
                }
            }
            Window activityWindow = $this$setDarkNavigationBar == null ? null : $this$setDarkNavigationBar.getWindow();
            View decorView = activityWindow == null ? null : activityWindow.getDecorView();
            if (decorView != null) {
                Intrinsics.checkNotNullExpressionValue(decorView, "it");
                // Bit 16 is added with OR, so a second call leaves it set just once and keeps the
                // other bits.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
        }
    }

    public static final void toggleNavigationBar(Activity $this$toggleNavigationBar) {
        if (BuildVersionKt.isAtLeastO()) {
            // Traced when the window and decor view exist: setDarkNavigationBar sets the DARK
            // color and bit 16, then this method overwrites the color with LIGHT and the XOR below
            // clears bit 16, so the bar ends LIGHT with bit 16 off whatever the starting state.
            setDarkNavigationBar($this$toggleNavigationBar);
            if ($this$toggleNavigationBar != null) {
                Window window = $this$toggleNavigationBar.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(ThemeColors.instance.getColorRes(NavBarColors.LIGHT));
                }
            }
            Window activityWindow = $this$toggleNavigationBar == null ? null : $this$toggleNavigationBar.getWindow();
            View decorView = activityWindow == null ? null : activityWindow.getDecorView();
            if (decorView != null) {
                Intrinsics.checkNotNullExpressionValue(decorView, "it");
                // XOR flips the bit that setDarkNavigationBar has just forced on, so it lands
                // cleared.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() ^ 16);
            }
        }
    }

    public static final void toggleLightStatusBar(Activity $this$toggleLightStatusBar) {
        if (BuildVersionKt.isAtLeastM()) {
            // Forces bit 8192 on first, so the XOR below turns it off and each call leaves the bit
            // cleared.
            setLightStatusBar($this$toggleLightStatusBar);
            Window activityWindow = $this$toggleLightStatusBar == null ? null : $this$toggleLightStatusBar.getWindow();
            View decorView = activityWindow == null ? null : activityWindow.getDecorView();
            if (decorView != null) {
                Intrinsics.checkNotNullExpressionValue(decorView, "it");
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() ^ 8192);
            }
        }
    }
}
