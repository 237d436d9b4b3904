/*
 * Adapts a RecorderPreviewTextureView to PreviewController by tracking its SurfaceTexture through
 * the listener callbacks. isSurfaceReady is true exactly while a texture is held.
 * runWhenSurfaceReady runs a block now or parks it until onSurfaceTextureAvailable. getSurface
 * wraps the held texture in a Surface lazily and drops it whenever the texture changes or goes
 * away, and setPreviewSize sizes both the texture's buffers and the view.
 */
package com.talvitia.magnify.haptics.preview;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.talvitia.magnify.camera.preview.PreviewController;
import com.talvitia.magnify.camera.preview.texture.RecorderPreviewTextureView;
import com.talvitia.magnify.camera.preview.texture.SurfaceTextureListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listens to the view's SurfaceTexture. The last block queued before it is available runs once it
 * arrives; each call replaces the one before.
 */
public final class PreviewSurfaceController extends SurfaceTextureListenerAdapter implements PreviewController {
    private final RecorderPreviewTextureView view;
    private Function0<Unit> pendingBlock;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public PreviewSurfaceController(RecorderPreviewTextureView view) {
        this.view = view;
        // A texture that already exists when the controller is built counts as ready at once.
        this.surfaceTexture = view.getSurfaceTexture();
        view.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        this.surface = null;
        Function0<Unit> block = pendingBlock;
        // Cleared before the call, so the block runs once even if a texture becomes available
        // again later.
        pendingBlock = null;
        if (block != null) {
            block.invoke();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        // Dropping the Surface means the next getSurface wraps whatever texture arrives next.
        this.surface = null;
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public boolean isSurfaceReady() {
        return surfaceTexture != null;
    }

    @Override
    public void runWhenSurfaceReady(Function0<Unit> block) {
        if (isSurfaceReady()) {
            block.invoke();
        } else {
            // Only one block waits: a second call before the texture arrives replaces the first,
            // which then never runs.
            pendingBlock = block;
        }
    }

    @Override
    public void setPreviewSize(Size size) {
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        }
        // Called from the camera's background thread; the view is laid out on its own thread.
        view.post(() -> view.setSourceSize(size.getWidth(), size.getHeight()));
    }

    @Override
    public Surface getSurface() {
        if (surface == null) {
            // Built once per texture and reused until the texture is replaced or destroyed.
            surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    @Override
    public TextureView getTextureView() {
        return view;
    }

    @Override
    public View getPreviewView() {
        return view;
    }
}
