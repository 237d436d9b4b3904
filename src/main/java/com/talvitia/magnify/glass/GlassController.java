/*
 * Runs the magnifier screen around one camera session, created from the preview view in
 * setupViews. Slider drags, torch presses and photo taps become wishes on a subject that the
 * presenter feeds to the feature, while the presenter calls render with each view model and
 * handleNews with each news item. Attaching asks for the camera permission and starts the session
 * only when it is granted; detaching stops it and sends ReleaseCapturer. render pushes zoom and
 * torch to the session only when they change or the camera has just become ready, tracking what
 * was last sent in appliedZoom and appliedTorch.
 */
package com.talvitia.magnify.glass;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talvitia.magnify.PremiumBilling;
import com.talvitia.magnify.R;
import com.talvitia.magnify.camera.preview.texture.RecorderPreviewTextureView;
import com.talvitia.magnify.controller.CameraController;
import com.talvitia.magnify.di.ComponentProvider;
import com.talvitia.magnify.di.injection.ConfigModule;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature;
import com.talvitia.magnify.haptics.PreviewSessionFactory;
import com.talvitia.magnify.i.a.cache.TempFiles;
import com.talvitia.magnify.i.a.result.ErrorResult;
import com.talvitia.magnify.imageloader.ImageViewExtensions;
import com.talvitia.magnify.info.CameraInfo;
import com.talvitia.magnify.lib.ui.utils.state.LoadState;
import com.talvitia.magnify.lib.ui.views.TransparentSliderView;
import com.talvitia.magnify.lib.ui.views.zoom.ZoomableImageView;
import com.talvitia.magnify.permission.PermissionRequester;
import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;
import com.talvitia.magnify.premium.ui.PremiumGuardSheet;
import com.talvitia.magnify.settings.ui.SettingsSheet;
import com.talvitia.magnify.state.CameraState;
import com.talvitia.magnify.ui.controller.BaseController;
import com.talvitia.magnify.ui.theme.ResourceStrings;

import java.io.File;
import java.util.Collections;

import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;

/**
 * The magnifier: the camera preview, zoomed by a vertical drag, with a torch, a freeze that shows
 * a zoomable photo, and the settings sheet. The presenter joins it to MagnifyGlassFeature.
 */
public final class GlassController extends BaseController {
    public static final Companion Companion = new Companion();

    /** Zoom change per slider step; the feature keeps the zoom within 0..1. */
    private static final float ZOOM_STEP = 0.01f;

    /**
     * A PublishSubject does not replay, so only wishes sent after the presenter has subscribed the
     * feature reach it.
     */
    final PublishSubject<MagnifyGlassFeature.Wish> wishes = PublishSubject.create();
    /**
     * Filled in from outside through PresenterInjector; setupViews dereferences it, so injection
     * must happen before the views are set up.
     */
    MagnifyGlassPresenter presenter;

    private final PermissionRequester permissionRequester = new PermissionRequester();
    private CameraController session;
    /**
     * Pairs startCamera with stopCamera so neither takes effect twice in a row; stopCamera
     * followed by startCamera is what restarts the preview.
     */
    private boolean cameraStarted;
    /**
     * Last zoom the feature reported; slider drags are computed relative to it, not to what the
     * camera has applied.
     */
    private float zoomFactor;
    /**
     * -1 lies outside the feature's zoom range, so the first render always sends a zoom to the
     * session.
     */
    private float appliedZoom = -1f;
    /**
     * Null until a torch value has been sent to the current session.
     */
    private Boolean appliedTorch;
    /**
     * Capturer state from the previous render; compared with the new one to notice the switch to
     * READY, and it gates freeze.
     */
    private LoadState capturerState = LoadState.IDLE;
    private ZoomableImageView photoView;
    private Button torchButton;
    private Button freezeButton;

    public GlassController() {
        super((Bundle) null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.controller_glass;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
        // Without remember zoom the starting zoom is 0, whatever was saved before.
        float zoom = PreferenceKeys.getRememberZoomFactor(preferences) ? PreferenceKeys.getZoomFactor(preferences) : 0f;
        boolean torch = PreferenceKeys.getTorchOnStart(preferences);
        // Both starting values go into the ConfigModule of the component that injects this
        // controller; releaseDependencies resets the same provider.
        ComponentProvider.INSTANCE.getOrCreate(builder -> builder.setModule(new ConfigModule(zoom, torch)).build()).inject(this);
    }

    @Override
    public void releaseDependencies() {
        ComponentProvider.INSTANCE.reset();
        super.releaseDependencies();
    }

    @Override
    public void setupViews(View view) {
        RecorderPreviewTextureView preview = view.findViewById(R.id.glass_preview);
        TransparentSliderView slider = view.findViewById(R.id.glass_slider);
        photoView = view.findViewById(R.id.glass_photo);
        torchButton = view.findViewById(R.id.btn_torch);
        freezeButton = view.findViewById(R.id.btn_freeze);
        session = PreviewSessionFactory.INSTANCE.createSession(preview);
        // A new view brings a new session, so nothing counts as started or applied yet; resetting
        // these forces the next render to resend zoom and torch.
        cameraStarted = false;
        appliedZoom = -1f;
        appliedTorch = null;

        slider.setDirectionListener((direction, steps) -> {
            // Example: 5 steps give a change of 0.05, so from zoom 0.30 an UP drag asks for 0.35
            // and any other direction for 0.25; the result is not clamped here.
            float change = ZOOM_STEP * steps;
            wishes.onNext(new MagnifyGlassFeature.Wish.SetZoomFactor(direction == TransparentSliderView.Direction.UP ? zoomFactor + change : zoomFactor - change));
            return Unit.INSTANCE;
        });
        torchButton.setOnClickListener(v -> wishes.onNext(MagnifyGlassFeature.Wish.ToggleTorch.INSTANCE));
        freezeButton.setOnClickListener(v -> freeze());
        view.findViewById(R.id.btn_settings).setOnClickListener(v -> showDialog(SettingsSheet.FACTORY.create(() -> {
            openPremium();
            return Unit.INSTANCE;
        })));
        photoView.setOnSingleClick(() -> {
            wishes.onNext(MagnifyGlassFeature.Wish.Reset.INSTANCE);
            return Unit.INSTANCE;
        });
        // Bound last, after every view field is assigned, so render and handleNews find
        // torchButton, freezeButton and photoView in place.
        presenter.bind(this);
    }

    @Override
    protected void U(View view) {
        super.U(view);
        // The request runs on every attach; only GRANTED starts the camera, and any other result
        // leaves it off until the next attach.
        permissionRequester.request(this, Collections.singletonList(Manifest.permission.CAMERA), true,
                ResourceStrings.getStringRes(R.string.Glass_Permission_Rationale),
                ResourceStrings.getStringRes(R.string.Glass_Permission_Denied),
                result -> {
                    if (result == PermissionRequester.PermissionResult.GRANTED) {
                        startCamera();
                    }
                    return Unit.INSTANCE;
                });
    }

    @Override
    protected void e0(View view) {
        stopCamera();
        super.e0(view);
    }

    private void stopCamera() {
        if (cameraStarted) {
            cameraStarted = false;
            // The listener is removed before stop, so states reported while stopping no longer
            // turn into wishes.
            session.removeStateListener();
            session.stop();
            wishes.onNext(MagnifyGlassFeature.Wish.ReleaseCapturer.INSTANCE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the requester can match the request code and call the callback given in U.
        permissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void startCamera() {
        // session is null before setupViews has run; cameraStarted blocks a second start on the
        // same session.
        if (cameraStarted || session == null) {
            return;
        }
        CameraInfo camera = null;
        // The first non-null camera is used, whatever its lens facing; with none, cameraStarted
        // stays false and a later call can try again.
        for (CameraInfo info : session.getCameras()) {
            if (info != null) {
                camera = info;
                break;
            }
        }
        if (camera == null) {
            return;
        }
        cameraStarted = true;
        session.setStateListener(state -> {
            wishes.onNext(new MagnifyGlassFeature.Wish.ChangeCapturerState(loadStateOf(state)));
            return Unit.INSTANCE;
        });
        session.setMode(new CameraController.CameraMode.CaptureMode(camera, defaultPhotoConfig()));
        wishes.onNext(MagnifyGlassFeature.Wish.Start.INSTANCE);
    }

    /**
     * Error and Disconnected both map to ERROR; any state not matched here, null included, becomes
     * IDLE.
     */
    private static LoadState loadStateOf(CameraState state) {
        if (state instanceof CameraState.Ready) {
            return LoadState.READY;
        } else if (state instanceof CameraState.Busy) {
            return LoadState.BUSY;
        } else if (state instanceof CameraState.Error || state instanceof CameraState.Disconnected) {
            return LoadState.ERROR;
        }
        return LoadState.IDLE;
    }

    /** Native quality, no flash; mirrored and stabilized turn on the capture's analytics and vibration. */
    private static CameraController.CaptureOptions.PhotoConfig defaultPhotoConfig() {
        return new CameraController.CaptureOptions.PhotoConfig(null, null, false, false, 15, null);
    }

    private void freeze() {
        // Ignored without a session, unless the capturer is READY, and while a frozen photo
        // already shows.
        if (session == null || capturerState != LoadState.READY || photoShown()) {
            return;
        }
        // Each freeze writes to a temp image file from TempFiles, which the photo view then loads.
        File target = TempFiles.INSTANCE.tempFileFor(TempFiles.TempFileType.IMAGE);
        // The first callback does nothing, the second shows photoView and loads the file into it,
        // and the third reports the default error.
        session.takePicture(defaultPhotoConfig(), target,
                () -> Unit.INSTANCE,
                () -> {
                    if (photoView != null) {
                        photoView.setVisibility(View.VISIBLE);
                        ImageViewExtensions.loadImage(photoView, target, null);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    handleError(ErrorResult.Companion.getDefault(), true);
                    return Unit.INSTANCE;
                });
    }

    /** While the frozen photo shows, the recorder's session is closed: nothing is sent to it. */
    private boolean photoShown() {
        return photoView != null && photoView.getVisibility() == View.VISIBLE;
    }

    private void openPremium() {
        showDialog(PremiumGuardSheet.FACTORY.create(false, sku -> {
            PremiumBilling.INSTANCE.launchPurchaseFlow(this, sku, () -> {
                handleError(ErrorResult.Companion.getDefault(), true);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }));
    }

    /**
     * Applies the feature's state: zoom and torch go to the camera (again when it becomes ready,
     * since a closed camera drops them; not while the photo shows), and the zoom is saved while
     * "remember zoom" is on.
     */
    void render(ViewModel viewModel) {
        // Computed before capturerState is overwritten, after which the old value is gone.
        // Example: BUSY then READY gives true; READY then READY gives false.
        boolean becameReady = viewModel.getCapturerState() == LoadState.READY && capturerState != LoadState.READY;
        zoomFactor = viewModel.getZoomFactor();
        capturerState = viewModel.getCapturerState();
        boolean torch = viewModel.isTorchEnabled();
        if (session != null && !photoShown()) {
            // After a Dismiss the session is restarted; when it reports READY again, becameReady
            // resends zoom and torch even though neither changed.
            if (becameReady || zoomFactor != appliedZoom) {
                appliedZoom = zoomFactor;
                session.setZoom(zoomFactor);
            }
            // appliedTorch == null is tested first, because comparing a null Boolean with a
            // boolean would unbox it and throw.
            if (becameReady || appliedTorch == null || appliedTorch != torch) {
                appliedTorch = torch;
                session.setTorchEnabled(torch);
            }
        }
        SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
        // Written only when the stored value differs, so repeated renders with the same zoom do
        // not rewrite preferences.
        if (PreferenceKeys.getRememberZoomFactor(preferences) && PreferenceKeys.getZoomFactor(preferences) != zoomFactor) {
            PreferenceKeys.setZoomFactor(preferences, zoomFactor);
        }
        if (torchButton != null) {
            torchButton.setSelected(torch);
            torchButton.setAlpha(torch ? 1f : 0.6f);
            torchButton.setText(torch ? R.string.Glass_Button_Torch_On : R.string.Glass_Button_Torch_Off);
        }
        if (freezeButton != null) {
            // Freeze is usable only while the capturer is READY, matching the guard in freeze.
            freezeButton.setEnabled(capturerState == LoadState.READY);
        }
    }

    void handleNews(MagnifyGlassFeature.News news) {
        if (news instanceof MagnifyGlassFeature.News.Dismiss) {
            if (photoView != null) {
                photoView.setVisibility(View.GONE);
                // Clearing the drawable also resets ZoomableImageView's zoom, so the next photo
                // starts fitted.
                photoView.setImageDrawable(null);
            }
            // The recorder closes its session after a still photo, so the live preview starts anew.
            stopCamera();
            // stopCamera has just cleared cameraStarted, so startCamera picks a camera and sets
            // the mode again.
            startCamera();
        } else if (news instanceof MagnifyGlassFeature.News.ErrorOccurred) {
            // Errors reported by the feature go through the same handler as capture and purchase
            // failures.
            handleError(((MagnifyGlassFeature.News.ErrorOccurred) news).getErrorData(), true);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final GlassController newInstance() {
            return new GlassController();
        }
    }

    /**
     * What the screen shows of the feature's state.
     */
    public static final class ViewModel {
        private final float zoomFactor;
        private final boolean torchEnabled;
        private final LoadState capturerState;

        public ViewModel(float zoomFactor, boolean torchEnabled, LoadState capturerState) {
            this.zoomFactor = zoomFactor;
            this.torchEnabled = torchEnabled;
            this.capturerState = capturerState;
        }

        public float getZoomFactor() {
            return zoomFactor;
        }

        public boolean isTorchEnabled() {
            return torchEnabled;
        }

        public LoadState getCapturerState() {
            return capturerState;
        }
    }
}
