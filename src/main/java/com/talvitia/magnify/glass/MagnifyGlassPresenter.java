package com.talvitia.magnify.glass;

import com.talvitia.magnify.feature.glass.MagnifyGlassFeature;
import com.talvitia.magnify.ui.controller.PresenterBase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

/**
 * Joins the magnifier to its feature: states through the transformer to the screen, the screen's
 * wishes to the feature, and the feature's news to the screen.
 */
public final class MagnifyGlassPresenter extends PresenterBase<GlassController> {
    private final MagnifyGlassFeature feature;
    private final StateToViewModelTransformer transformer;

    public MagnifyGlassPresenter(MagnifyGlassFeature feature, StateToViewModelTransformer transformer) {
        this.feature = feature;
        this.transformer = transformer;
    }

    @Override
    protected void onBind(GlassController controller, b.b.a.a.b_2 binder) {
        ObservableSource<GlassController.ViewModel> viewModels = Observable.wrap(feature).map(transformer::invoke);
        Consumer<GlassController.ViewModel> render = controller::render;
        Consumer<MagnifyGlassFeature.News> news = controller::handleNews;
        binder.g(new Pair<>(viewModels, render));
        binder.g(new Pair<>(controller.wishes, feature));
        binder.g(new Pair<>(feature.news(), news));
    }
}
