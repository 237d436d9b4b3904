/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Busy; notifyDisconnect applies it to the selected device, unlike onDisconnected,
 * which uses DisconnectedDeviceStateMapper.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DisconnectedStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final DisconnectedStateMapper INSTANCE = new DisconnectedStateMapper();

    DisconnectedStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Busy(it);
    }
}
