/*
 * Takes single JPEG photos through a camera2 session that also feeds a preview surface, running a
 * focus and exposure sequence before the still shot. open builds an ImageReader and a capture
 * session with a repeating preview request; capture calls open first when there is no session or
 * preview builder, then runCapturePipeline either triggers autofocus, triggers AE precapture, or
 * shoots at once. FocusStateCallback moves the shared captureState through WAITING_FOR_FOCUS,
 * WAITING_FOR_PRECAPTURE, PRECAPTURE_COMPLETED and PICTURE_TAKEN as results arrive, and delayed
 * timeout tasks push the flow on when the camera does not settle. captureStill sends the still
 * request, and handleImage writes the JPEG that reaches the reader to the target file. start must
 * run before open or capture, because the session, image and timeout callbacks all use its
 * background handler; release closes everything and stops that thread.
 */
package com.talvitia.magnify.photo.capture;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvitia.magnify.camera.api.AsyncRunner;
import com.talvitia.magnify.camera.api.CameraHelper;
import com.talvitia.magnify.controller.CameraController.CaptureOptions.PhotoConfig;
import com.talvitia.magnify.info.FlashType;
import com.talvitia.magnify.camera.preview.PreviewController;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Tracks only one capture flow at a time: captureState and the two timeout tasks are single
 * fields, so a second flow started before the first ends would overwrite them.
 */
public final class CameraPhotoCapture implements PhotoRecorder {
    private static final String LOG_TAG = "e";

    /**
     * Both timeouts are in milliseconds and are posted on backgroundHandler, where the capture
     * results arrive, so the two never change captureState at once.
     */
    private final static long PRECAPTURE_TIMEOUT = 2000L;
    private final static long FOCUS_TIMEOUT = 2500L;

    /**
     * Supplies the preview surface that every preview and still request targets, and receives the
     * preview size chosen in open.
     */
    private final PreviewController previewController;

    /**
     * The capture state machine shared by the trigger methods, captureStill, the timeout tasks and
     * FocusStateCallback. Each writer sets it before sending its request, so the results of that
     * request are read under the new state.
     */
    private CaptureState captureState = CaptureState.IDLE;
    /**
     * NONE means precapture is skipped and the still is taken as soon as focus allows. It is
     * forced to NONE whenever AsyncRunner reports raw support, whatever the config asks for.
     */
    private FlashType flashType = FlashType.NONE;

    /**
     * Kept in fields so FocusStateCallback can remove the pending task with removeCallbacks once
     * the camera reports the awaited state, and then clear it to null.
     */
    private Runnable precaptureTimeoutTask;
    private Runnable focusTimeoutTask;

    private HandlerThread backgroundThread;
    /**
     * Created by start from backgroundThread's looper and nulled by release. The session
     * callbacks, image listener, repeating requests and timeouts all run or post on it, so it must
     * exist before open or capture.
     */
    private Handler backgroundHandler;

    /**
     * The preview request builder stored when the session is configured. setZoom and
     * setFlashEnabled edit it from the caller's thread, and the trigger methods set AF and AE
     * trigger keys on it for a single capture and then reset them to IDLE.
     */
    private volatile CaptureRequest.Builder requestBuilder;
    /**
     * Set in onConfigured and cleared in onClosed or release. A null session makes capture go
     * through open again.
     */
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;

    // Digital zoom support
    private Rect activeArea;
    /**
     * Zoom only works when this is above 1; open stores 0 when the camera reports no maximum,
     * which turns the crop off.
     */
    private float maxZoom = 1f;
    /**
     * Normalized zoom: 0 gives no crop and 1 gives maxZoom. It is kept even without a session so
     * onConfigured and createStillRequest can reapply it.
     */
    private volatile float zoomLevel = 0f;
    /**
     * Torch state; it is copied into both the preview builder and every still request.
     */
    private volatile boolean flashOn;

    public CameraPhotoCapture(@NonNull final PreviewController previewController) {
        this.previewController = previewController;
    }

    /**
     * Returns a crop centered on the active array, or null when zoom is unsupported. The zoom
     * factor is z = 1 + (maxZoom - 1) * normalized, and the half-width and half-height are the
     * array size * 0.5 / z. Example: a 4000x3000 array, maxZoom 4 and normalized 0.5 give z = 2.5,
     * half-sizes 800 and 600, and the rect (1200, 900, 2800, 2100); normalized 0 gives the full
     * (0, 0, 4000, 3000).
     */
    private Rect computeZoomCropRect(float normalized) {
        if (activeArea == null || maxZoom <= 1f) return null;
        float z = 1f + (maxZoom - 1f) * normalized;
        int cx = activeArea.width() / 2;
        int cy = activeArea.height() / 2;
        int w = (int) (activeArea.width() * 0.5f / z);
        int h = (int) (activeArea.height() * 0.5f / z);
        return new Rect(cx - w, cy - h, cx + w, cy + h);
    }

    /**
     * Reads CONTROL_AF_AVAILABLE_MODES for the device, treating a missing array as an empty list.
     * It reports no autofocus when the list is empty or holds only mode 0, which is
     * CONTROL_AF_MODE_OFF; any other list, such as [0, 1], counts as autofocus.
     */
    private boolean hasAutoFocus(@NonNull final CameraDevice camera) {
        final CameraCharacteristics characteristics = CameraHelper.INSTANCE.getCameraCharacteristics(camera.getId());
        final int[] afs = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        final List<Integer> availableModes = afs != null ? ArraysKt.toList(afs) : CollectionsKt.emptyList();
        if (availableModes.isEmpty()) {
            return false;
        }
        return availableModes.size() != 1 || !availableModes.contains(0);
    }

    /**
     * True only when the device lists CONTINUOUS_PICTURE. In that mode the lens focuses on its
     * own, so runCapturePipeline sends no AF trigger.
     */
    private boolean isContinuousAutoFocus(@NonNull final CameraDevice camera) {
        final CameraCharacteristics characteristics = CameraHelper.INSTANCE.getCameraCharacteristics(camera.getId());
        final int[] afs = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        final List<Integer> availableModes = afs != null ? ArraysKt.toList(afs) : CollectionsKt.emptyList();
        if (availableModes.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
            return true;
        }
        return false;
    }

    /**
     * A missing AE state counts as converged, so a device that never reports one goes straight to
     * the still capture instead of waiting for precapture.
     */
    private boolean isAeConverged(@Nullable final Integer aeState) {
        if (aeState != null) {
            return aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED;
        }
        return true;
    }

    /**
     * Any of the four settled AF states counts as locked, focused or not, so an unfocusable scene
     * still ends the wait. No autofocus, or a missing AF state, also counts as locked.
     */
    private boolean isFocusLocked(@NotNull final CaptureResult result, final boolean autoFocusSupported) {
        if (!autoFocusSupported) {
            return true;
        }
        final Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (afState != null) {
            return afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
                    afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED;
        }

        return true;
    }

    /**
     * PRECAPTURE itself counts as done, as do CONVERGED and FLASH_REQUIRED; a missing state counts
     * as done too, so the wait ends on the first such result.
     */
    private boolean isPrecaptureDone(@Nullable final Integer aeState) {
        if (aeState != null) {
            return aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                    aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED ||
                    aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
        }
        return true;
    }

    /**
     * Preview template aimed only at the preview surface, with the AF mode picked by applyAfMode
     * and auto exposure on. open adds stabilization keys and keeps the builder as requestBuilder.
     */
    @NonNull
    private CaptureRequest.Builder createPreviewRequest(@NotNull final CameraDevice camera,
                                                        @NonNull final Surface previewSurface) throws CameraAccessException {
        final CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(previewSurface);
        applyAfMode(builder, camera);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        return builder;
    }

    /**
     * A fresh builder, not requestBuilder, so it takes no leftover AF or AE trigger keys. It
     * targets both surfaces so the preview keeps receiving frames, and it carries the JPEG
     * orientation correction, the current zoom crop and torch state itself because none of them
     * are copied from the preview builder.
     */
    @NonNull
    private CaptureRequest.Builder createStillRequest(@NotNull final CameraDevice camera,
                                                      @NonNull final Surface previewSurface,
                                                      @NonNull final Surface photoSurface) throws CameraAccessException {
        final CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_VIDEO_SNAPSHOT);
        builder.addTarget(previewSurface);
        builder.addTarget(photoSurface);
        builder.set(CaptureRequest.JPEG_ORIENTATION,
                CameraHelper.INSTANCE.getRotationCorrection(camera));
        final Rect crop = computeZoomCropRect(zoomLevel);
        if (crop != null) builder.set(CaptureRequest.SCALER_CROP_REGION, crop);
        builder.set(CaptureRequest.FLASH_MODE, flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        applyAfMode(builder, camera);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        return builder;
    }

    /**
     * Stores the level first, so a session configured later still gets it through onConfigured.
     * When no crop can be computed the live request is left as it is.
     */
    @Override
    public void setZoom(float normalized) {
        zoomLevel = normalized;
        Rect crop = computeZoomCropRect(normalized);
        if (crop != null) {
            if (requestBuilder != null) {
                requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, crop);
            }
            if (requestBuilder != null) updateRepeatingRequest(requestBuilder);
        }
    }

    /**
     * Stores the flag even without a session; onConfigured applies it to the first preview
     * request.
     */
    @Override
    public void setFlashEnabled(boolean enabled) {
        flashOn = enabled;
        if (requestBuilder != null) requestBuilder.set(CaptureRequest.FLASH_MODE, enabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        if (requestBuilder != null) updateRepeatingRequest(requestBuilder);
    }

    /**
     * When the session was closed by an earlier still capture, or was never opened, the pipeline
     * runs from open's onStarted callback, after the new session has its repeating request.
     * Otherwise it runs at once on the caller's thread.
     */
    @Override
    public void capture(
            @NonNull final PhotoConfig config,
            @NonNull final CameraDevice cameraDevice,
            @NonNull final File target,
            @NonNull final Function0<Unit> onCaptured,
            @NonNull final Function0<Unit> onProcessed,
            @NonNull final Function0<Unit> onError
    ) {
        Function0<Unit> run =
                () -> {
                    runCapturePipeline(config, cameraDevice, target, onCaptured, onProcessed, onError);
                    return Unit.INSTANCE;
                };
        if (captureSession == null || requestBuilder == null) {
            open(config, cameraDevice, run, onError);
            return;
        }
        run.invoke();
    }

    /**
     * Errors thrown anywhere in this setup, including checked ones rethrown by triggerPrecapture
     * through sneakyThrow, reach the catch below and turn into onError.
     */
    private void runCapturePipeline(
            @NonNull final PhotoConfig config,
            @NonNull final CameraDevice cameraDevice,
            @NonNull final File target,
            @NonNull final Function0<Unit> onCaptured,
            @NonNull final Function0<Unit> onProcessed,
            @NonNull final Function0<Unit> onError
    ) {
        try {
            // A changed flash type is stored and pushed into the repeating request before the
            // focus and exposure sequence starts.
            if (config.getFlashType() != flashType) {
                flashType = AsyncRunner.isRawSupported(cameraDevice) ? FlashType.NONE : config.getFlashType();
                updateRepeatingRequest(Objects.requireNonNull(requestBuilder));
            }

            final ImageReader.OnImageAvailableListener onImageAvailableListener =
                    reader -> {
                        // Handle image
                        handleImage(reader, target, cameraDevice, onProcessed, onError);
                    };

            // The listener is replaced on each capture so the image goes to this call's target
            // file and callbacks; it runs on backgroundHandler.
            if (imageReader != null) {
                imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
            }

            final Surface recorderSurface = Objects.requireNonNull(imageReader).getSurface();
            // One callback serves the AF trigger, the precapture trigger and both timeouts, so
            // every result is read against the shared captureState.
            final CaptureCallback captureCallback = createCaptureCallback(
                    cameraDevice, recorderSurface, onCaptured, onError
            );

            Function0<Unit> runPreCapture =
                    () -> {
                        // With flash NONE there is no exposure metering to wait for, so the still
                        // is taken directly; any other flash type starts AE precapture first.
                        switch (flashType) {
                            case NONE: {
                                Log.i(LOG_TAG, " - flash type is NONE and expose is set to auto so no need to pre capture");
                                captureStill(cameraDevice, recorderSurface, onCaptured, onError);
                                break;
                            }
                            default:
                                triggerPrecapture(captureCallback);
                        }
                        return Unit.INSTANCE;
                    };

            // Continuous AF and no AF both fall through to runPreCapture right away. Plain AF
            // returns here instead, and FocusStateCallback or the focus timeout starts precapture
            // or the still once focus resolves.
            if (isContinuousAutoFocus(cameraDevice)) {
                Log.i(LOG_TAG, " - continuous auto focus is on, no need to trigger it manually");
            } else if (hasAutoFocus(cameraDevice)) {
                triggerAutoFocus(captureCallback);
                return;
            } else {
                Log.i(LOG_TAG, "$ - auto focus is not supported by current camera device");
            }
            runPreCapture.invoke();
        } catch (Throwable throwable) {
            onError.invoke();
            Log.e(LOG_TAG, throwable.toString());
        }
    }

    /**
     * Sets PICTURE_TAKEN before sending, so a late result for an earlier trigger request reaches
     * FocusStateCallback in that state and only resets it to IDLE. The repeating preview is
     * stopped before the single still request is queued. onCaptured fires when the still starts,
     * and the session is closed when it completes.
     */
    private void captureStill(
            CameraDevice camera,
            Surface recorderSurface,
            Function0<Unit> onCaptured,
            Function0<Unit> onError
    ) {
        Log.i(LOG_TAG, " - camera will take a photo ... ");
        captureState = CaptureState.PICTURE_TAKEN;
        try {
            final CaptureRequest.Builder stillRequest =
                    createStillRequest(camera, previewController.getSurface(), recorderSurface);

            final StillCaptureCallback stillCaptureCallback = new StillCaptureCallback(onCaptured);
            final CameraCaptureSession session = captureSession;
            if (session != null) {
                session.stopRepeating();
                session.capture(stillRequest.build(), stillCaptureCallback, backgroundHandler);
            }
        } catch (CameraAccessException e) {
            Log.w(LOG_TAG, "Failed to capture still photo", e);
            onError.invoke();
        }
    }

    /**
     * Sets the state before the trigger request goes out, so its first result is read as
     * WAITING_FOR_FOCUS. If there is no session, the trigger key is still left at START and only
     * the timeout moves the flow on.
     */
    private void triggerAutoFocus(CaptureCallback callback) throws CameraAccessException {
        if (requestBuilder != null) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START
            );
        }
        captureState = CaptureState.WAITING_FOR_FOCUS;
        final CameraCaptureSession session = captureSession;
        if (session != null) {
            session.capture(Objects.requireNonNull(requestBuilder).build(), callback, backgroundHandler);
            // The trigger goes out once; later requests from the builder must not restart the scan.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        }

        // If focus never resolves within FOCUS_TIMEOUT, the AF trigger is cancelled and the flow
        // moves on to precapture anyway. The task runs on backgroundHandler, like the capture
        // results.
        focusTimeoutTask = () -> {
            try {
                Log.i(LOG_TAG, "$ - focus lock was terminated");
                if (requestBuilder != null) {
                    requestBuilder.set(
                            CaptureRequest.CONTROL_AF_TRIGGER,
                            CaptureRequest.CONTROL_AF_TRIGGER_CANCEL
                    );
                }
                CameraCaptureSession session1 = captureSession;
                if (session1 != null) {
                    session1.capture(Objects.requireNonNull(requestBuilder).build(), callback, backgroundHandler);
                }
                triggerPrecapture(callback);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        };

        // backgroundHandler must be non-null here, so start must have run.
        backgroundHandler.postDelayed(Objects.requireNonNull(focusTimeoutTask), FOCUS_TIMEOUT);
    }

    /**
     * The state is set before the trigger is sent, so FocusStateCallback reads its results as
     * WAITING_FOR_PRECAPTURE. Checked exceptions from the camera are rethrown unchecked through
     * sneakyThrow.
     */
    private void triggerPrecapture(CaptureCallback callback) {
        try {
            Log.i(LOG_TAG, "$ - camera will run pre-capture to set up exposure");
            captureState = CaptureState.WAITING_FOR_PRECAPTURE;
            if (requestBuilder != null) {
                requestBuilder.set(
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
                );
            }
            CameraCaptureSession session = captureSession;
            if (session != null) {
                session.capture(Objects.requireNonNull(requestBuilder).build(), callback, backgroundHandler);
                // Sent once, like the focus trigger.
                requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            }

            // When AE never reports a finished state, this task sets PRECAPTURE_COMPLETED and
            // sends one more request; its result reaches FocusStateCallback in that state, which
            // calls captureStill. Without a session no request is sent and the flow stops in that
            // state.
            precaptureTimeoutTask = () -> {
                try {
                    Log.i(LOG_TAG, "$ - precapture was terminated");
                    // The CANCEL trigger is set only when AsyncRunner asks for it; otherwise the
                    // request goes out with the trigger already reset to IDLE.
                    if (AsyncRunner.shouldResetPrecapture()) {
                        if (requestBuilder != null) {
                            requestBuilder.set(
                                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL
                            );
                        }
                    }
                    captureState = CaptureState.PRECAPTURE_COMPLETED;
                    if (captureSession != null) {
                        captureSession.capture(Objects.requireNonNull(requestBuilder).build(), callback, backgroundHandler);
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            };
            backgroundHandler.postDelayed(Objects.requireNonNull(precaptureTimeoutTask), PRECAPTURE_TIMEOUT);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A new callback is made for each capture, so it holds that call's camera, reader surface and
     * callbacks.
     */
    private CaptureCallback createCaptureCallback(
            @NotNull final CameraDevice camera,
            @NonNull final Surface recorderSurface,
            @NonNull final Function0<Unit> onCaptured,
            @NonNull final Function0<Unit> onError
    ) {

        return new FocusStateCallback(
                camera,
                recorderSurface,
                onCaptured,
                onError
        );
    }

    /**
     * Writes the same JPEG bytes as writeBytesToFile; the raw branch in handleImage ends here as
     * well.
     */
    private void writeRawImage(File target, byte[] bytes, Function0<Unit> onError) {
        writeBytesToFile(target, bytes, onError);
    }

    /**
     * Runs on backgroundHandler when the reader has an image. Plane 0 of a JPEG image holds the
     * whole compressed file, so its remaining bytes are copied out as they are. The image must be
     * closed, because the reader was created with room for one image and cannot hand out the next
     * while this one is held.
     */
    private void handleImage(
            @NotNull final ImageReader reader,
            @NotNull final File target,
            @NotNull final CameraDevice cameraDevice,
            @NotNull final Function0<Unit> onProcessed,
            @NotNull final Function0<Unit> onError

    ) {
        final Image acquiredImage = reader.acquireNextImage();
        // Save the image to storage
        final ByteBuffer buffer = acquiredImage.getPlanes()[0].getBuffer();
        final byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);

        if (AsyncRunner.isRawSupported(cameraDevice)) {
            writeRawImage(target, bytes, onError);
        } else {
            writeBytesToFile(target, bytes, onError);
        }
        acquiredImage.close();
        onProcessed.invoke();
    }

    /**
     * Creates or overwrites the target. The stream is closed by try-with-resources, and any
     * failure, including an open error, is reported through onError only.
     */
    private void writeBytesToFile(File target, byte[] bytes, Function0<Unit> onError) {
        try {
            try (FileOutputStream output = new FileOutputStream(target)) {
                output.write(bytes);
            }
        } catch (Throwable e) {
            onError.invoke();
        }
    }

    /**
     * An inner class, so it reads and writes the outer captureState, timeout tasks and
     * backgroundHandler directly; it runs on backgroundHandler as the requests were sent with it.
     */
    class FocusStateCallback extends CaptureCallback {
        private final boolean autoFocusSupported;
        private final Function0<Unit> retryTask;

        FocusStateCallback(CameraDevice camera, Surface recorderSurface, Function0<Unit> onCaptured, Function0<Unit> onError) {
            retryTask = () -> {
                captureStill(camera, recorderSurface, onCaptured, onError);
                return Unit.INSTANCE;
            };
            // Read once per capture; isFocusLocked uses it to treat a camera without AF as always
            // focused.
            autoFocusSupported = hasAutoFocus(camera);
        }

        /**
         * Results that arrive in IDLE, or in any state not matched below, are ignored.
         */
        private void handleCaptureResult(CaptureResult result) {
            switch (captureState) {
                case WAITING_FOR_FOCUS: {
                    Log.i(LOG_TAG, "$ - waiting for camera focus ... ");
                    // Not yet settled: wait for the next result, with the focus timeout still
                    // pending.
                    if (!isFocusLocked(result, autoFocusSupported)) return;
                    Log.i(LOG_TAG, " - camera focused");
                    Log.i(LOG_TAG, "$ - focus lock termination task was disposed");
                    if (focusTimeoutTask != null) {
                        backgroundHandler.removeCallbacks(focusTimeoutTask);
                    }
                    focusTimeoutTask = null;
                    final Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Exposure not yet converged after focus: start precapture with this same
                    // callback. Otherwise the still is taken at once.
                    if (!isAeConverged(aeState)) {
                        triggerPrecapture(this);
                    } else {
                        Log.i(LOG_TAG, "$ - camera exposure is set up");
                        retryTask.invoke();
                    }
                    break;
                }
                case WAITING_FOR_PRECAPTURE: {
                    Log.i(LOG_TAG, "$ - pre-capture in progress ... ");
                    final Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Keep waiting; the precapture timeout still moves the flow on later.
                    if (!isPrecaptureDone(aeState)) break;

                    Log.i(LOG_TAG, "$ - pre-capture was completed");
                    Log.i(LOG_TAG, "$ - precapture termination task was disposed");
                    if (precaptureTimeoutTask != null) {
                        backgroundHandler.removeCallbacks(precaptureTimeoutTask);
                    }
                    precaptureTimeoutTask = null;
                    // Exposure is ready, go on to capture
                }
                // Reached both by falling through from a finished precapture and through the
                // precapture timeout's extra request; both lead to captureStill.
                case PRECAPTURE_COMPLETED: {
                    retryTask.invoke();
                    break;
                }
                // The state captureStill sets; any result for an earlier request that arrives now
                // only resets the state to IDLE.
                case PICTURE_TAKEN: {
                    captureState = CaptureState.IDLE;
                    Log.i(LOG_TAG, "$ - photo was taken");
                    break;
                }
            }
        }

        /**
         * Partial results are checked too, so a settled AF or AE state can act before the full
         * result arrives.
         */
        @Override
        public void onCaptureProgressed(
                @NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request,
                @NonNull CaptureResult partialResult
        ) {
            super.onCaptureProgressed(session, request, partialResult);
            Log.i(LOG_TAG, "$ - onCaptureProgressed");
            handleCaptureResult(partialResult);
        }

        @Override
        public void onCaptureCompleted(
                @NonNull CameraCaptureSession session,
                @NonNull CaptureRequest request,
                @NonNull TotalCaptureResult result
        ) {
            super.onCaptureCompleted(session, request, result);
            Log.i(LOG_TAG, "$ - onCaptureCompleted");
            handleCaptureResult(result);
        }
    }

    /**
     * Callback for the single still request only; it does not touch captureState.
     */
    public static final class StillCaptureCallback extends CaptureCallback {
        final Function0<Unit> callback;

        StillCaptureCallback(final Function0<Unit> callback) {
            this.callback = callback;
        }

        /**
         * onCaptured fires when the sensor starts exposing the still, before the JPEG reaches the
         * ImageReader, so it comes ahead of onProcessed.
         */
        @Override
        public void onCaptureStarted(
                @NonNull final CameraCaptureSession session,
                @NonNull final CaptureRequest request,
                long timestamp,
                long frameNumber
        ) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
            Log.i(LOG_TAG, "$ - onCaptureStarted");
            callback.invoke();
        }

        /**
         * Closing the session here sends onClosed, which clears captureSession, so the next
         * capture call opens a fresh session through open.
         */
        @Override
        public void onCaptureCompleted(
                @NonNull final CameraCaptureSession session,
                @NonNull final CaptureRequest request,
                @NonNull final TotalCaptureResult result
        ) {
            super.onCaptureCompleted(session, request, result);
            Log.i(LOG_TAG, "$ - onCaptureCompleted");
            session.close();
        }
    }

    /**
     * Records the zoom limits and flash type, sizes the preview and a JPEG ImageReader, builds the
     * preview request, and asks the device for a session with both surfaces. onStarted runs only
     * after the session is configured and the repeating request is set; any exception, or a failed
     * configuration, calls onError instead.
     */
    @Override
    public void open(
            @NonNull final PhotoConfig config,
            @NonNull final CameraDevice cameraDevice,
            @NonNull final Function0<Unit> onStarted,
            @NonNull final Function0<Unit> onError

    ) {
        try {
            activeArea = CameraHelper.INSTANCE.activeArraySize(cameraDevice);
            Float maxZ = CameraHelper.INSTANCE.maxDigitalZoom(cameraDevice);
            maxZoom = maxZ != null ? maxZ : 0f;

            // Raw support forces flash NONE, which later skips precapture.
            flashType = AsyncRunner.isRawSupported(cameraDevice) ? FlashType.NONE : config.getFlashType();

            previewController.setPreviewSize(
                    CameraHelper.INSTANCE.getVideoSize(
                            cameraDevice.getId(),
                            previewController.getPreviewView().getMeasuredHeight(),
                            previewController.getPreviewView().getMeasuredWidth(),
                            config.getQuality().getSize()
                    )
            );

            final Surface previewSurface = previewController.getSurface();

            final Size previewSize = CameraHelper.INSTANCE.getPreviewSize(cameraDevice, config);
            // JPEG output sized from the photo config with room for one image. handleImage relies
            // on that single slot. A reader left from an earlier open is closed first.
            if (imageReader != null) imageReader.close();
            imageReader = ImageReader.newInstance(
                    previewSize.getWidth(),
                    previewSize.getHeight(),
                    ImageFormat.JPEG,
                    1
            );

            final Surface recorderSurface = Objects.requireNonNull(imageReader).getSurface();

            final CaptureRequest.Builder builder = createPreviewRequest(cameraDevice, previewSurface);

            // Optical stabilization wins when both are available: OIS on and video stabilization
            // off. With neither, the template defaults stay.
            if (CameraHelper.INSTANCE.isOpticalStabilized(cameraDevice)) {
                builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            } else if (CameraHelper.INSTANCE.isVideoStabilized(cameraDevice)) {
                builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            }

            // The session, like its callbacks, uses backgroundHandler, so start must have been
            // called before open.
            cameraDevice.createCaptureSession(
                    CollectionsKt.listOf(previewSurface, recorderSurface),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                            // Session and builder are stored before setZoom and setFlashEnabled,
                            // which only touch the request when requestBuilder is non-null.
                            captureSession = cameraCaptureSession;
                            requestBuilder = builder;
                            // Zoom and torch set while the session was being configured (on the
                            // main thread) go into the first preview request.
                            setZoom(zoomLevel);
                            setFlashEnabled(flashOn);

                            updateRepeatingRequest(builder);
                            onStarted.invoke();
                        }

                        @Override
                        public void onClosed(@NonNull CameraCaptureSession cameraCaptureSession) {
                            // A closed session, such as the one a still capture ends, takes no more
                            // requests: the next capture opens a new one.
                            if (captureSession == cameraCaptureSession) captureSession = null;
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                            cameraCaptureSession.close();
                            onError.invoke();
                        }
                    }, backgroundHandler);
        } catch (Throwable throwable) {
            onError.invoke();
            Log.e(LOG_TAG, throwable.toString());
        }
    }

    /**
     * Fields are nulled before the thread stops, so a later capture goes through open again; start
     * must be called again before that, since the handler is gone.
     */
    @Override
    public void release() {
        if (imageReader != null) {
            imageReader.close();
        }

        imageReader = null;
        requestBuilder = null;

        if (captureSession != null) {
            captureSession.close();
        }

        captureSession = null;

        stopBackgroundThread();
    }

    @Override
    public void start() {
        startBackgroundThread();
    }

    /**
     * Chooses one AF mode: CONTINUOUS_PICTURE when listed, else AUTO when any AF exists, else OFF.
     * For example, modes [0, 1] give AUTO and [0] gives OFF.
     */
    private void applyAfMode(@NonNull CaptureRequest.Builder builder, @NonNull CameraDevice camera) {
        final boolean continuous = isContinuousAutoFocus(camera);
        final boolean basicAf = !continuous && hasAutoFocus(camera);
        final int mode = continuous
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                : (basicAf ? CaptureRequest.CONTROL_AF_MODE_AUTO : CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AF_MODE, mode);
    }

    /**
     * Each call makes a new thread and handler, replacing the fields.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("photo_recorder_background_thread");
        if (backgroundThread != null) {
            backgroundThread.start();
        }
        backgroundHandler = new Handler(Objects.requireNonNull(backgroundThread).getLooper());
    }

    /**
     * quitSafely lets messages that are already due run, then join waits for the thread to end
     * before the handler is dropped.
     */
    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
        }
        try {
            if (backgroundThread != null) backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Builds the request from the builder's values when the task runs and sends it to the session
     * current at that moment; with no session the task does nothing. Camera exceptions are
     * rethrown unchecked through sneakyThrow.
     */
    private void updateRepeatingRequest(@NonNull CaptureRequest.Builder builder) {
        AsyncRunner.runAsync(
                null,
                false,
                () -> {
                    try {
                        CameraCaptureSession session = captureSession;
                        if (session != null) {
                            session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                    return Unit.INSTANCE;
                },
                3,
                null
        );
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, is thrown as is without a throws
     * clause. The RuntimeException return type only lets callers write throw sneakyThrow(t); the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
