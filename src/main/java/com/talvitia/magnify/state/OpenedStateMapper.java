/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Ready; onOpened applies it after storing the device and returning the permit, before
 * the device listener is called.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpenedStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final OpenedStateMapper INSTANCE = new OpenedStateMapper();

    OpenedStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Ready(it);
    }
}
