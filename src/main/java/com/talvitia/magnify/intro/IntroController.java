/*
 * Shows the first-run layout and wires its start button in setupViews; the Companion's newInstance
 * is how callers create it.
 */
package com.talvitia.magnify.intro;

import android.os.Bundle;
import android.view.View;

import com.talvitia.magnify.IntroPrefs;
import com.talvitia.magnify.R;
import com.talvitia.magnify.glass.GlassController;
import com.talvitia.magnify.lib.ui.utils.ext.SystemBarsKt;
import com.talvitia.magnify.ui.controller.BaseController;

/**
 * First-run screen. Its button marks the intro shown and replaces it with the magnifier, so
 * neither the next start nor back returns to it.
 */
public final class IntroController extends BaseController {
    public static final Companion Companion = new Companion();

    public IntroController() {
        // Passes a null Bundle, so the intro is created without arguments.
        super((Bundle) null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.controller_intro;
    }

    @Override
    public void setupViews(View view) {
        view.findViewById(R.id.btn_intro_start).setOnClickListener(v -> {
            IntroPrefs.INSTANCE.markIntroShown();
            // The push and pop sides each get their own fade handler, both built with
            // fadeInTransition's default duration.
            replace(GlassController.Companion.newInstance(),
                    SystemBarsKt.fadeInTransition$default(0L, 1, null),
                    SystemBarsKt.fadeInTransition$default(0L, 1, null));
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final IntroController newInstance() {
            return new IntroController();
        }
    }
}
