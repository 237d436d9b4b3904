/*
 * Wires one camera session around a preview view: a single PreviewSurfaceController is shared by
 * the state-level CameraControllerImpl, which receives it as its PreviewController, by the photo
 * capture, and by the outer controller CameraControllerImpl returned as the CameraController.
 */
package com.talvitia.magnify.haptics;

import com.talvitia.magnify.camera.preview.texture.RecorderPreviewTextureView;
import com.talvitia.magnify.photo.capture.CameraPhotoCapture;
import com.talvitia.magnify.haptics.preview.PreviewSurfaceController;
import com.talvitia.magnify.controller.CameraController;
import com.talvitia.magnify.state.CameraControllerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSessionFactory {
    public static final PreviewSessionFactory INSTANCE = new PreviewSessionFactory();

    private PreviewSessionFactory() {
    }

    public final CameraController createSession(RecorderPreviewTextureView previewTextureView) {
        Intrinsics.checkNotNullParameter(previewTextureView, "previewTextureView");
        // Each call builds a new surface controller, so sessions share no state through this
        // factory.
        PreviewSurfaceController surfaceController = new PreviewSurfaceController(previewTextureView);
        return new com.talvitia.magnify.controller.CameraControllerImpl(
                new CameraControllerImpl(surfaceController),
                surfaceController,
                new CameraPhotoCapture(surfaceController)
        );
    }
}
