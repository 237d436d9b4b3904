/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Ready; notifyError applies it, including when onError calls notifyError after
 * closing the failed device.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final ErrorStateMapper INSTANCE = new ErrorStateMapper();

    ErrorStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Ready(it);
    }
}
