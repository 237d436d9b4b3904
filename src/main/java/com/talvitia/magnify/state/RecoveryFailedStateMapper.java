/*
 * Stateless one-argument function, shared through INSTANCE, that wraps a CameraInfo in
 * CameraState.Error; onError applies it when the error is not a service error or a recovery reopen
 * is already under way.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecoveryFailedStateMapper extends Lambda<CameraState> implements Function1<CameraInfo, CameraState> {
    public static final RecoveryFailedStateMapper INSTANCE = new RecoveryFailedStateMapper();

    RecoveryFailedStateMapper() {
        super(1);
    }

    @Override
    public final CameraState invoke(CameraInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new CameraState.Error(it);
    }
}
