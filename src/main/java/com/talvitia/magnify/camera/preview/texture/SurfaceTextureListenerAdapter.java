/*
 * Gives empty bodies for three SurfaceTextureListener callbacks, so a subclass need implement only
 * onSurfaceTextureAvailable; each still rejects a null surface.
 */
package com.talvitia.magnify.camera.preview.texture;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.jvm.internal.Intrinsics;

public abstract class SurfaceTextureListenerAdapter implements TextureView.SurfaceTextureListener {
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Returning true tells the TextureView to release the SurfaceTexture itself once this
        // returns.
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }
}
