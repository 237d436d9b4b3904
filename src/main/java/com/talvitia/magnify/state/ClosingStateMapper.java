/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Disposing; closeDevice applies it before taking the camera permit, so the state is
 * sent before the device closes.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClosingStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final ClosingStateMapper INSTANCE = new ClosingStateMapper();

    ClosingStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Disposing(it);
    }
}
