/*
 * Holds a zoom factor and an enabled flag and turns them into a MagnifyGlassPresenter whose
 * feature starts from a state built from those two values.
 */
package com.talvitia.magnify.di.injection;

import com.talvitia.magnify.feature.glass.MagnifyGlassFeature;
import com.talvitia.magnify.glass.MagnifyGlassPresenter;
import com.talvitia.magnify.glass.StateToViewModelTransformer;

public final class ConfigModule {
    private final float zoomFactor;
    private final boolean enabled;

    public ConfigModule(float zoomFactor, boolean enabled) {
        this.zoomFactor = zoomFactor;
        this.enabled = enabled;
    }

    /**
     * Each call builds a new feature, state and transformer; nothing is cached here.
     */
    public final MagnifyGlassPresenter createPresenter() {
        MagnifyGlassFeature feature = new MagnifyGlassFeature(MagnifyGlassFeature.State.Companion.create(zoomFactor, enabled));
        return new MagnifyGlassPresenter(feature, new StateToViewModelTransformer());
    }
}
