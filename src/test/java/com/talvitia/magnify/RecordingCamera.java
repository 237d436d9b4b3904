/*
 * Robolectric shadows of the hidden camera2 device and session classes write each call into static
 * lists and counters, then hand over to Robolectric's own shadow behavior. A test class enables
 * them with @Config(shadows = {Device, Session}), drives the app, and reads the fields to see
 * which surfaces, repeating requests and single captures the app asked for; captureCallbacks lets
 * it answer a capture. The state is static and shared by every instance, and in this code only
 * reset() clears it.
 */
package com.talvitia.magnify;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera device's side for tests: records what the app asks of the device (the session's
 * surfaces, the repeating and single requests with their callbacks, closing), so a test can
 * answer as the device would.
 */
public final class RecordingCamera {
    /**
     * Holds the outputs of the latest session only: each createCaptureSession replaces them.
     */
    public static final List<Surface> sessionSurfaces = new ArrayList<>();
    public static final List<CaptureRequest> repeatingRequests = new ArrayList<>();
    public static final List<CaptureRequest> captureRequests = new ArrayList<>();
    /**
     * Added together with captureRequests in capture(), so after reset() index i here belongs to
     * the request at index i there.
     */
    public static final List<CameraCaptureSession.CaptureCallback> captureCallbacks = new ArrayList<>();
    public static int createdSessions;
    public static int closedDevices;

    private RecordingCamera() {
    }

    public static void reset() {
        sessionSurfaces.clear();
        repeatingRequests.clear();
        captureRequests.clear();
        captureCallbacks.clear();
        createdSessions = 0;
        closedDevices = 0;
    }

    /**
     * Needs at least one repeating request since reset(); with none, get(-1) throws
     * IndexOutOfBoundsException.
     */
    public static CaptureRequest lastRepeating() {
        return repeatingRequests.get(repeatingRequests.size() - 1);
    }

    /**
     * Named by class, with isInAndroidSdk false, because CameraDeviceImpl is not in the public
     * SDK.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            createdSessions++;
            sessionSurfaces.clear();
            sessionSurfaces.addAll(outputs);
            super.createCaptureSession(outputs, callback, handler);
        }

        @Implementation
        @Override
        protected void close() {
            // The garbage collector's finalizer closes devices too, of this test or an earlier one.
            if (!"Finalizer".equals(Thread.currentThread().getName())) {
                closedDevices++;
            }
            super.close();
        }
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            // Each call appends, so the last entry is the request most recently set repeating.
            repeatingRequests.add(request);
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            captureRequests.add(request);
            captureCallbacks.add(callback);
            return super.capture(request, callback, handler);
        }
    }
}
