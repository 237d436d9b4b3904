package com.talvitia.magnify.glass;

/**
 * Sets the presenter the injector built into the magnifier.
 */
public final class PresenterInjector {
    private PresenterInjector() {
    }

    public static void injectPresenter(GlassController instance, MagnifyGlassPresenter presenter) {
        instance.presenter = presenter;
    }
}
