/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Disconnected; CameraControllerImpl applies it in onDisconnected after closing the
 * device and clearing its reference.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DisconnectedDeviceStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final DisconnectedDeviceStateMapper INSTANCE = new DisconnectedDeviceStateMapper();

    DisconnectedDeviceStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Disconnected(it);
    }
}
