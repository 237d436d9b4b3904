package com.talvitia.magnify.camera.preview;

import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The preview the camera draws into, shared by the state controller, the session and the photo
 * capture.
 */
public interface PreviewController {
    TextureView getTextureView();

    View getPreviewView();

    Surface getSurface();

    void setPreviewSize(Size size);

    boolean isSurfaceReady();

    void runWhenSurfaceReady(Function0<Unit> block);
}
