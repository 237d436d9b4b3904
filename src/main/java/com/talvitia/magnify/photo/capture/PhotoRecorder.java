package com.talvitia.magnify.photo.capture;

import android.hardware.camera2.CameraDevice;

import com.talvitia.magnify.controller.CameraController.CaptureOptions.PhotoConfig;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the photo session on a device, steers zoom and torch, and takes pictures into a file.
 */
public interface PhotoRecorder {
    void setZoom(float normalized);

    void setFlashEnabled(boolean enabled);

    void capture(PhotoConfig config, CameraDevice cameraDevice, File target, Function0<Unit> onCaptured, Function0<Unit> onProcessed, Function0<Unit> onError);

    void open(PhotoConfig config, CameraDevice cameraDevice, Function0<Unit> onStarted, Function0<Unit> onError);

    void release();

    void start();
}
