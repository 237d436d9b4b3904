/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Error; openCamera applies it when the permit wait times out or the open call throws.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpenFailedStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final OpenFailedStateMapper INSTANCE = new OpenFailedStateMapper();

    OpenFailedStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Error(it);
    }
}
