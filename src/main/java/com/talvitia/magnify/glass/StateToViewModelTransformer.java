package com.talvitia.magnify.glass;

import com.talvitia.magnify.feature.glass.MagnifyGlassFeature;

import kotlin.jvm.functions.Function1;

/**
 * Keeps of the feature's state what the magnifier shows: zoom, torch and the capturer state.
 */
public final class StateToViewModelTransformer implements Function1<MagnifyGlassFeature.State, GlassController.ViewModel> {

    @Override
    public GlassController.ViewModel invoke(MagnifyGlassFeature.State state) {
        return new GlassController.ViewModel(state.getZoomFactor(), state.isTorchEnabled(), state.getCapturerState());
    }
}
