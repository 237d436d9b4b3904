/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Disposed; CameraControllerImpl applies it in onClosed once the device reports
 * closing has finished.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClosedStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final ClosedStateMapper INSTANCE = new ClosedStateMapper();

    ClosedStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Disposed(it);
    }
}
