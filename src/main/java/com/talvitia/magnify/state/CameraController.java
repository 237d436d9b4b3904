/*
 * Contract for listing supported cameras, opening or closing one, and reporting progress to a
 * single state listener and the current CameraDevice to a device listener.
 */
package com.talvitia.magnify.state;

import android.hardware.camera2.CameraDevice;

import com.talvitia.magnify.info.CameraInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CameraController {
    List<CameraInfo> getSupportedDevices();

    void setStateListener(Function1<? super CameraState, Unit> listener);

    void openDevice(CameraInfo device);

    void closeDevice();

    void setDeviceListener(Function1<? super CameraDevice, Unit> listener);

    void notifyError();

    void notifyDisconnect();
}
