/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Preparing; openDevice applies it after validation and before the background thread
 * starts or the camera opens.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpeningStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final OpeningStateMapper INSTANCE = new OpeningStateMapper();

    OpeningStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Preparing(it);
    }
}
