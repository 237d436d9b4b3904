/*
 * Opens and closes one camera2 device. openDevice checks the device against the list loaded at
 * construction and the camera permission, closes a different earlier selection, starts a
 * background HandlerThread and opens the camera now or once the surface is ready. A one-permit
 * semaphore orders opening against closing: openCamera takes it and a StateCallback or failed open
 * returns it, while closeDevice takes and returns its own. Each event becomes a CameraState
 * through a mapper and goes to the state listener; the device listener gets the open device or
 * null. A camera service error reopens the selected device once.
 */
package com.talvitia.magnify.state;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.talvitia.magnify.camera.api.CameraHelper;
import com.talvitia.magnify.info.CameraInfo;
import com.talvitia.magnify.info.CameraInfoLoader;
import com.talvitia.magnify.camera.preview.PreviewController;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraControllerImpl implements CameraController {
    /**
     * Tagged with the interface's simple name, CameraController.
     */
    private static final String TAG = CameraController.class.getSimpleName();
    private final PreviewController previewController;
    /**
     * Read once in the constructor and never changed; openDevice accepts only ids listed here, and
     * notifyListener drops events for any other id.
     */
    private final List<CameraInfo> supportedDevices;
    /**
     * One permit: openCamera holds it until an open callback or failure returns it, and
     * closeDevice holds it while closing, so the two never overlap.
     */
    private final Semaphore cameraLock;
    /**
     * Only one listener; events sent before setStateListener are lost.
     */
    private Function1<? super CameraState, Unit> stateListener;
    /**
     * The device last passed to openDevice, cleared by closeDevice; deferred opens, error recovery
     * and the notify methods read it.
     */
    private CameraInfo selectedDevice;
    /**
     * Set in onOpened and cleared on close, disconnect or error; the callbacks compare against it
     * to tell whether a device has already returned its permit.
     */
    private CameraDevice cameraDevice;
    /**
     * Created anew by each openDevice and stopped by closeDevice; the camera callbacks run on it
     * through backgroundHandler.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private Function1<? super CameraDevice, Unit> deviceListener;
    /**
     * True from a service-error reopen until the next onOpened, so a second service error before
     * that reports failure instead of reopening again.
     */
    private boolean recovering;
    private final CameraDevice.StateCallback stateCallback;

    public CameraControllerImpl(PreviewController previewController) {
        Intrinsics.checkNotNullParameter(previewController, "previewController");
        this.previewController = previewController;
        dispatchIdle();
        // The device list is read once here and reused for every lookup.
        this.supportedDevices = CameraInfoLoader.INSTANCE.listCameras();
        this.cameraLock = new Semaphore(1);
        this.stateCallback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice cameraDevice) {
                Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
                // Clearing the flag lets a later service error try one recovery again.
                recovering = false;
                // Set before the permit is returned, so a closeDevice waiting for it closes this device.
                CameraControllerImpl.this.cameraDevice = cameraDevice;
                // Returns the permit taken in openCamera; onDisconnected and onError return it
                // instead when the open ends there. onClosed does not: closeDevice returns its own.
                cameraLock.release();
                String id = cameraDevice.getId();
                Intrinsics.checkNotNullExpressionValue(id, "cameraDevice.id");
                // Reports CameraState.Ready for this id, then hands the open device to the device
                // listener.
                notifyListener(id, (Function1<CameraInfo, CameraState>) OpenedStateMapper.INSTANCE);
                Function1<? super CameraDevice, Unit> listener = deviceListener;
                if (listener != null) {
                    Unit set = listener.invoke(cameraDevice);
                }
            }

            @Override
            public void onClosed(CameraDevice cameraDevice) {
                Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
                super.onClosed(cameraDevice);
                // Reports CameraState.Disposed and gives the device listener null.
                CameraControllerImpl.this.cameraDevice = null;
                String id = cameraDevice.getId();
                Intrinsics.checkNotNullExpressionValue(id, "cameraDevice.id");
                notifyListener(id, (Function1<CameraInfo, CameraState>) ClosedStateMapper.INSTANCE);
                Function1<? super CameraDevice, Unit> listener = deviceListener;
                if (listener != null) {
                    Unit set = listener.invoke(null);
                }
            }

            @Override
            public void onDisconnected(CameraDevice cameraDevice) {
                Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
                // A device that onOpened stored has returned its permit already.
                if (CameraControllerImpl.this.cameraDevice != cameraDevice) cameraLock.release();
                // The device is closed here as well, then reported as CameraState.Disconnected
                // with null sent to the device listener.
                cameraDevice.close();
                CameraControllerImpl.this.cameraDevice = null;
                String id = cameraDevice.getId();
                Intrinsics.checkNotNullExpressionValue(id, "cameraDevice.id");
                notifyListener(id, (Function1<CameraInfo, CameraState>) DisconnectedDeviceStateMapper.INSTANCE);
                Function1<? super CameraDevice, Unit> listener = deviceListener;
                if (listener != null) {
                    Unit set = listener.invoke(null);
                }
            }

            @Override
            public void onError(CameraDevice cameraDevice, int errorCode) {
                Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
                // A device that onOpened stored has returned its permit already.
                if (CameraControllerImpl.this.cameraDevice != cameraDevice) cameraLock.release();
                // Closed and cleared first, so the device listener gets null before the error is
                // reported.
                cameraDevice.close();
                CameraControllerImpl.this.cameraDevice = null;
                Function1<? super CameraDevice, Unit> listener = deviceListener;
                if (listener != null) {
                    Unit set = listener.invoke(null);
                }
                // Reported before recovery is decided, so listeners see this state even when a
                // reopen follows.
                notifyError();
                String str = TAG;
                Log.e(str, "camera error state: " + errorCode);
                // ERROR_CAMERA_SERVICE is inherited from StateCallback. Trace: a first service
                // error finds recovering false and reopens; another service error before onOpened
                // finds it true and reports CameraState.Error via RecoveryFailedStateMapper. Any
                // other code reports the error at once.
                boolean needsRecovery = (errorCode == ERROR_CAMERA_SERVICE) && !recovering;
                if (needsRecovery) {
                    Log.w(str, "will try to recover camera device after error");
                    recovering = true;
                    Function1<? super CameraDevice, Unit> listener2 = deviceListener;
                    if (listener2 != null) {
                        Unit set = listener2.invoke(null);
                    }
                    CameraInfo cameraInfo = selectedDevice;
                    Intrinsics.checkNotNull(cameraInfo);
                    // Runs on the background thread and may wait up to 2.5 s for the permit; fails
                    // if closeDevice has cleared selectedDevice.
                    openCamera(cameraInfo);
                } else {
                    Log.w(str, "camera device could not be recovered, will propagate error");
                    String id = cameraDevice.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "cameraDevice.id");
                    notifyListener(id, (Function1<CameraInfo, CameraState>) RecoveryFailedStateMapper.INSTANCE);
                    Function1<? super CameraDevice, Unit> listener2 = deviceListener;
                    if (listener2 != null) {
                        Unit set = listener2.invoke(null);
                    }
                }
            }
        };
    }

    /**
     * Finds the listed CameraInfo with this id by linear search; the mapper is applied only when a
     * match and a state listener both exist, so unknown ids send nothing.
     */
    private final void notifyListener(String id, Function1<? super CameraInfo, ? extends CameraState> mapper) {
        CameraInfo info = null;
        for (CameraInfo cameraInfo : supportedDevices) {
            if (Intrinsics.areEqual(cameraInfo.getId(), id)) {
                info = cameraInfo;
                break;
            }
        }
        if (info != null) {
            Function1<? super CameraState, Unit> listener = stateListener;
            if (listener != null) {
                Unit set = listener.invoke(mapper.invoke(info));
            }
        }
    }

    private final void dispatchIdle() {
        Function1<? super CameraState, Unit> listener = stateListener;
        if (listener != null) {
            Unit set = listener.invoke(CameraState.Idle.INSTANCE);
        }
    }

    /**
     * Returns the same list object used for validation.
     */
    public List<CameraInfo> getSupportedDevices() {
        return this.supportedDevices;
    }

    public void setStateListener(Function1<? super CameraState, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.stateListener = listener;
    }

    /**
     * Every check that throws runs before any state changes, so a rejected call leaves the
     * selection, thread and camera as they were.
     */
    public void openDevice(CameraInfo device) {
        Intrinsics.checkNotNullParameter(device, "device");

        List<CameraInfo> supportedDevices = this.supportedDevices;
        // Membership is by id, so another CameraInfo instance carrying a listed id passes.
        Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedDevices, 10));
        for (CameraInfo item : supportedDevices) {
            Collection<String> item2 = ids;
            String id = item.getId();
            item2.add(id);
        }

        String value = device.getId();
        boolean isSupported = ids.contains(value);
        if (!isSupported) {
            String str = "Provided camera device " + device + " must be from the supported devices list";
            throw new IllegalArgumentException(str.toString());
        }

        boolean hasCameraPermission = CameraHelper.INSTANCE.hasCameraPermission();
        if (!hasCameraPermission) {
            throw new IllegalArgumentException("Camera permissions must be granted before camera open".toString());
        }

        // Switching to a different device (by equals) closes the old one first, which also stops
        // the old background thread. On the first call selectedDevice is null, so closeDevice runs
        // with no device to close.
        boolean needsCleanup = !Intrinsics.areEqual(selectedDevice, device);
        if (needsCleanup) {
            closeDevice();
        }

        CameraInfo cameraInfo = device;
        selectedDevice = cameraInfo;
        // CameraState.Preparing is reported before the thread starts or the camera opens.
        notifyListener(device.getId(), (Function1<CameraInfo, CameraState>) OpeningStateMapper.INSTANCE);

        // The handler must exist before openCamera, which passes it to CameraManager.
        startBackgroundThread();

        boolean isSurfaceReady = previewController.isSurfaceReady();
        if (isSurfaceReady) {
            openCamera(device);
        } else {
            // The deferred open reads selectedDevice when the surface becomes ready, not the
            // argument: a later openDevice of another device opens that one, and a closeDevice in
            // between makes it throw.
            Function0<Unit> onSurfaceReady = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openWhenReady();
                    return Unit.INSTANCE;
                }

                private void openWhenReady() {
                    boolean isDeviceSelected = selectedDevice != null;
                    if (isDeviceSelected) {
                        openCamera(selectedDevice);
                    } else {
                        String str = "Supported camera device was null on surface ready";
                        throw new IllegalArgumentException(str.toString());
                    }
                }
            };
            previewController.runWhenSurfaceReady(onSurfaceReady);
        }
    }

    @SuppressLint("MissingPermission")
    private final void openCamera(CameraInfo info) {
        boolean isAcquired = false;
        try {
            // Waits at most 2500 ms for the permit, blocking the calling thread while an earlier
            // open awaits its callback.
            long timeoutMillis = 2500L;
            isAcquired = cameraLock.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS);
            if (isAcquired) {
                String cameraId = info.getId();
                CameraManager cameraManager = CameraHelper.INSTANCE.getManager();
                // stateCallback runs on the background thread, so closeDevice may wait on the main thread.
                cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
            } else {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
        } catch (Throwable ex) {
            // An open that failed reaches no callback, so the permit is returned here.
            if (isAcquired) {
                cameraLock.release();
            }
            // Every failure here, timeout included, is caught and reported as CameraState.Error
            // through OpenFailedStateMapper; nothing reaches the caller.
            notifyListener(info.getId(), OpenFailedStateMapper.INSTANCE);
        }
    }

    /**
     * Reports CameraState.Disposing for the selected device, then waits with no timeout for the
     * permit, closes and forgets the device, and finally returns the permit and stops the
     * background thread even when interrupted.
     */
    public void closeDevice() {
        try {
            CameraInfo cameraInfo = selectedDevice;
            String id = cameraInfo != null ? cameraInfo.getId() : null;
            String string = id != null ? id : "";
            notifyListener(string, (Function1<CameraInfo, CameraState>) ClosingStateMapper.INSTANCE);
            // Blocks until a pending open's callback or failure returns the permit, so a device
            // still opening is closed only once onOpened has stored it.
            cameraLock.acquire();
            if (cameraDevice != null) {
                cameraDevice.close();
            }
            cameraDevice = null;
            // With the selection cleared, a deferred open waiting for the surface will throw.
            selectedDevice = null;
        } catch (InterruptedException ex) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", ex);
        } finally {
            cameraLock.release();
            // stopBackgroundThread joins the thread, so closeDevice returns only after the thread
            // has ended.
            stopBackgroundThread();
        }
    }

    /**
     * A new thread each call; getLooper blocks until the started thread has prepared its Looper,
     * so the handler gets a ready looper.
     */
    private final void startBackgroundThread() {
        HandlerThread handlerThread = new HandlerThread("camera_controller_background_thread");
        backgroundThread = handlerThread;
        if (backgroundThread != null) {
            handlerThread.start();
        }
        HandlerThread handlerThread2 = backgroundThread;
        Intrinsics.checkNotNull(handlerThread2);
        Looper backgroundLooper = handlerThread2.getLooper();
        backgroundHandler = new Handler(backgroundLooper);
    }

    private final void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets messages already due run before the looper stops; join then waits
            // for the thread to end.
            backgroundThread.quitSafely();
        }
        try {
            if (backgroundThread != null) {
                backgroundThread.join();
            }
            backgroundThread = null;
        } catch (InterruptedException ex) {
            // If interrupted, the error is logged and backgroundThread is left set.
            Log.e(TAG, ex.toString());
        }
    }

    /**
     * Replaces any earlier listener; it receives the open device or null.
     */
    public void setDeviceListener(Function1<? super CameraDevice, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.deviceListener = listener;
    }

    /**
     * Maps the selected device to CameraState.Ready through ErrorStateMapper; onError also calls
     * it.
     */
    public void notifyError() {
        CameraInfo cameraInfo = selectedDevice;
        String id = cameraInfo != null ? cameraInfo.getId() : null;
        if (id == null) {
            id = "";
        }
        notifyListener(id, (Function1<CameraInfo, CameraState>) ErrorStateMapper.INSTANCE);
    }

    /**
     * Maps the selected device to CameraState.Busy through DisconnectedStateMapper, unlike
     * onDisconnected, which reports Disconnected.
     */
    public void notifyDisconnect() {
        CameraInfo cameraInfo = selectedDevice;
        String id = cameraInfo != null ? cameraInfo.getId() : null;
        if (id == null) {
            id = "";
        }
        notifyListener(id, (Function1<CameraInfo, CameraState>) DisconnectedStateMapper.INSTANCE);
    }
}
