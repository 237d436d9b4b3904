/*
 * Implements CameraController by joining a state controller, a preview controller and a photo
 * recorder, and hands every callback to the main thread. The constructor registers two listeners
 * on the state controller. The device listener stores the opened CameraDevice and opens the
 * recorder with the current mode's config. The state listener posts each CameraState to whichever
 * listener is set when the post runs. setMode stores the mode, starts the recorder and asks for
 * the device; takePicture reads the stored device, and stop() cancels every callback that postTask
 * has queued and that has not yet run.
 */
package com.talvitia.magnify.controller;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.os.Looper;

import com.talvitia.magnify.haptics.VibrationHelper;
import com.talvitia.magnify.camera.api.CameraHelper;
import com.talvitia.magnify.camera.api.CameraPermissions;
import com.talvitia.magnify.info.CameraInfo;
import com.talvitia.magnify.photo.capture.PhotoRecorder;
import com.talvitia.magnify.camera.preview.PreviewController;
import com.talvitia.magnify.state.CameraState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public final class CameraControllerImpl implements CameraController {
    private final com.talvitia.magnify.state.CameraController cameraController;
    private final PreviewController previewController;
    private final PhotoRecorder photoRecorder;
    /**
     * Read when each posted state runs, not when it is posted, so a listener change also redirects
     * states that are already queued.
     */
    private Function1<? super CameraState, Unit> listener;
    private Handler handler;
    /**
     * Holds every runnable postTask has queued; entries remain after they run, and only stop()
     * empties the list.
     */
    private List<Runnable> pendingTasks;
    private CameraInfo selectedCamera;
    private CameraDevice device;
    private CameraMode.CaptureMode mode;

    public CameraControllerImpl(com.talvitia.magnify.state.CameraController cameraController, PreviewController previewController, PhotoRecorder photoRecorder) {
        Intrinsics.checkNotNullParameter(cameraController, "cameraController");
        Intrinsics.checkNotNullParameter(previewController, "previewController");
        Intrinsics.checkNotNullParameter(photoRecorder, "photoRecorder");
        this.cameraController = cameraController;
        this.previewController = previewController;
        this.photoRecorder = photoRecorder;
        this.listener = IgnoreStateListener.INSTANCE;
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingTasks = new ArrayList();
        // Runs when the state controller reports a device. A null device clears the stored device
        // and camera and leaves the recorder alone. If no mode has been set yet, the recorder is
        // not opened.
        cameraController.setDeviceListener(device -> {
            this.device = device;
            if (device == null) {
                this.selectedCamera = null;
                return Unit.INSTANCE;
            }
            CameraMode.CaptureMode currentMode = this.mode;
            if (currentMode != null) {
                this.photoRecorder.open(currentMode.getConfig(), device, NoOpAction.INSTANCE, NoOpCallback.INSTANCE);
            }
            return Unit.INSTANCE;
        });
        // The state is checked before posting, so every state that reaches a listener on the main
        // thread is non-null.
        cameraController.setStateListener(state -> {
            Intrinsics.checkNotNullParameter(state, "state");
            postTask(() -> {
                listener.invoke(state);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    // Runs the callback on the main thread and remembers it so that stop() can cancel it.
    private final void postTask(Function0<Unit> callback) {
        Runnable runnable = callback != null ? () -> {
            Intrinsics.checkNotNullExpressionValue(callback.invoke(), "invoke(...)");
        } : null;
        // The same instance is both stored and posted because Handler.removeCallbacks in stop()
        // matches by instance.
        pendingTasks.add(runnable);
        handler.post(runnable);
    }

    @Override
    public void setZoom(float zoom) {
        photoRecorder.setZoom(zoom);
    }

    @Override
    public void setTorchEnabled(boolean isEnabled) {
        photoRecorder.setFlashEnabled(isEnabled);
    }

    @Override
    public List<CameraInfo> getCameras() {
        return cameraController.getSupportedDevices();
    }

    @Override
    public void setStateListener(Function1<? super CameraState, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void takePicture(CaptureOptions.PhotoConfig config, File target, Function0<Unit> onCaptured, Function0<Unit> onProcessed, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(onCaptured, "onCaptured");
        Intrinsics.checkNotNullParameter(onProcessed, "onProcessed");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // Checked before the device, so a missing permission throws at once on the caller's thread
        // instead of reaching onError.
        if (!CameraHelper.INSTANCE.hasCameraPermission()) {
            throw new IllegalArgumentException("Camera permissions must be granted before camera open".toString());
        }
        CameraDevice currentDevice = this.device;
        // No device has arrived yet, for example before setMode or after the state controller
        // reported null; onError is posted, not called inline.
        if (currentDevice == null) {
            postTask(() -> {
                onError.invoke();
                return Unit.INSTANCE;
            });
        } else if (!previewController.getTextureView().isAvailable()) {
            postTask(() -> {
                onError.invoke();
                return Unit.INSTANCE;
            });
        } else {
            // notifyDisconnect (busy) comes before the capture starts. The captured and error paths
            // both call notifyError (ready); the processed path does not.
            cameraController.notifyDisconnect();
            // The config passed to takePicture drives this capture; the mode's config was used
            // only when the recorder was opened.
            photoRecorder.capture(config, currentDevice, target,
                    () -> {
                        // Order after capture: the flag-driven hooks, then notifyError, then
                        // onCaptured posted to the main thread.
                        if (config.isStabilized()) VibrationHelper.CameraLogger.onCapture();
                        if (config.isMirrored()) CameraPermissions.CameraAnalytics.trackCapture();
                        this.cameraController.notifyError();
                        this.postTask(() -> {
                            onCaptured.invoke();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    },
                    () -> {
                        // onCaptured and onProcessed share the main-thread queue, so they run in
                        // the order in which the recorder signals them.
                        this.postTask(() -> {
                            onProcessed.invoke();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    },
                    () -> {
                        this.cameraController.notifyError();
                        this.postTask(() -> {
                            onError.invoke();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
        }
    }

    @Override
    public void removeStateListener() {
        // This installs DiscardStateListener instead of the constructor's default; both drop every
        // state.
        this.listener = DiscardStateListener.INSTANCE;
    }

    @Override
    public void setMode(CameraMode.CaptureMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The mode is stored and the recorder's thread started before openDevice, so the device
        // listener can start the preview with them when the device arrives.
        this.mode = mode;
        CameraInfo device = mode.getDevice();
        photoRecorder.start();
        // The opened device comes back through the device listener registered in the constructor.
        cameraController.openDevice(device);
        CameraPermissions.CameraAnalytics.trackModeChange();
    }

    @Override
    public void stop() {
        // Removes queued callbacks that have not run yet, so capture results and states still
        // waiting on the main thread are dropped.
        for (Runnable task : pendingTasks) {
            handler.removeCallbacks(task);
        }
        pendingTasks.clear();
        // The recorder is released before the device is closed; the listener and mode stay set for
        // a later setMode.
        photoRecorder.release();
        cameraController.closeDevice();
    }
}
