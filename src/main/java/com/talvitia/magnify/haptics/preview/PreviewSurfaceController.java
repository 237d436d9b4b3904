package com.talvitia.magnify.haptics.preview;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.talvitia.magnify.camera.preview.PreviewController;
import com.talvitia.magnify.camera.preview.texture.RecorderPreviewTextureView;
import com.talvitia.magnify.camera.preview.texture.SurfaceTextureListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listens to the view's SurfaceTexture. Blocks queued before it is available run once it arrives.
 */
public final class PreviewSurfaceController extends SurfaceTextureListenerAdapter implements PreviewController {
    private final RecorderPreviewTextureView view;
    private final List<Function0<Unit>> pendingBlocks = new ArrayList<>();
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public PreviewSurfaceController(RecorderPreviewTextureView view) {
        this.view = view;
        this.surfaceTexture = view.getSurfaceTexture();
        view.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        this.surface = null;
        List<Function0<Unit>> blocks = new ArrayList<>(pendingBlocks);
        pendingBlocks.clear();
        for (Function0<Unit> block : blocks) {
            block.invoke();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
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
            pendingBlocks.add(block);
        }
    }

    @Override
    public void setPreviewSize(Size size) {
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        }
        view.setSourceSize(size.getWidth(), size.getHeight());
    }

    @Override
    public Surface getSurface() {
        if (surface == null) {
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
