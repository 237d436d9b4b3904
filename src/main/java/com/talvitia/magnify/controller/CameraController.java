/*
 * Declares the camera operations the app calls and the immutable value objects they take.
 * CameraMode ties a CameraInfo to a capture setup, and its subclass CaptureMode carries a
 * PhotoConfig. CaptureOptions holds the mirrored and stabilized flags, and PhotoConfig adds
 * quality and flash. In CameraControllerImpl a capture made before any device has arrived ends in
 * onError, and setMode is the call that requests a device.
 */
package com.talvitia.magnify.controller;

import com.talvitia.magnify.info.CameraInfo;
import com.talvitia.magnify.info.FlashType;
import com.talvitia.magnify.photo.capture.PhotoQuality;
import com.talvitia.magnify.state.CameraState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public interface CameraController {
    void setZoom(float zoom);

    void setTorchEnabled(boolean isEnabled);

    List<CameraInfo> getCameras();

    void setStateListener(Function1<? super CameraState, Unit> listener);

    /**
     * In CameraControllerImpl every callback is posted to the main thread, and a missing camera
     * permission throws IllegalArgumentException instead of calling onError.
     */
    void takePicture(CaptureOptions.PhotoConfig config, File target, Function0<Unit> onCaptured, Function0<Unit> onProcessed, Function0<Unit> onError);

    /**
     * States posted before this call still run, but they reach a listener that drops them.
     */
    void removeStateListener();

    void setMode(CameraMode.CaptureMode mode);

    void stop();

    public abstract class CameraMode {
        private final CameraInfo device;

        /**
         * Private, so only nested subclasses can call it directly; the public overload below
         * forwards to it and ignores its marker argument.
         */
        private CameraMode(CameraInfo device) {
            this.device = device;
        }

        public CameraMode(CameraInfo cameraInfo, DefaultConstructorMarker marker) {
            this(cameraInfo);
        }

        public final CameraInfo getDevice() {
            return device;
        }

        public static final class CaptureMode extends CameraMode {
            private final CaptureOptions.PhotoConfig config;

            /**
             * super runs before the null checks, so device is stored first; a null for either
             * argument still makes construction throw.
             */
            public CaptureMode(CameraInfo device, CaptureOptions.PhotoConfig config) {
                super(device, null);
                Intrinsics.checkNotNullParameter(device, "device");
                Intrinsics.checkNotNullParameter(config, "config");
                this.config = config;
            }

            public final CaptureOptions.PhotoConfig getConfig() {
                return config;
            }
        }
    }

    public abstract class CaptureOptions {
        private final boolean mirrored;
        private final boolean stabilized;

        private CaptureOptions(boolean mirrored, boolean stabilized) {
            this.mirrored = mirrored;
            this.stabilized = stabilized;
        }

        public CaptureOptions(boolean mirrored, boolean stabilized, DefaultConstructorMarker marker) {
            this(mirrored, stabilized);
        }

        public final boolean isMirrored() {
            return mirrored;
        }

        public final boolean isStabilized() {
            return stabilized;
        }

        public static final class PhotoConfig extends CaptureOptions {
            private final PhotoQuality quality;
            private final FlashType flashType;

            public PhotoConfig(PhotoQuality quality, FlashType flashType, boolean mirrored, boolean stabilized) {
                super(mirrored, stabilized, null);
                Intrinsics.checkNotNullParameter(quality, "quality");
                Intrinsics.checkNotNullParameter(flashType, "flashType");
                this.quality = quality;
                this.flashType = flashType;
            }

            /**
             * Each set bit of i2 replaces an argument with a default: bit 1 gives quality NATIVE,
             * bit 2 gives flash NONE, bit 4 gives mirrored true and bit 8 gives stabilized true.
             * For i2 = 5, quality becomes NATIVE and mirrored becomes true, while flashType and z2
             * are used as passed.
             */
            public PhotoConfig(PhotoQuality photoQuality, FlashType flashType, boolean z, boolean z2, int i2, DefaultConstructorMarker marker) {
                this((i2 & 1) != 0 ? PhotoQuality.NATIVE : photoQuality, (i2 & 2) != 0 ? FlashType.NONE : flashType, (i2 & 4) != 0 ? true : z, (i2 & 8) != 0 ? true : z2);
            }

            public final FlashType getFlashType() {
                return flashType;
            }

            public final PhotoQuality getQuality() {
                return quality;
            }
        }
    }
}
