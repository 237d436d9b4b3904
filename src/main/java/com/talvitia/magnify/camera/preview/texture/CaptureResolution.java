/*
 * Three fixed capture sizes, width by height in pixels; getSize returns the one Size built for
 * each constant.
 */
package com.talvitia.magnify.camera.preview.texture;

import android.util.Size;

public enum CaptureResolution {
    VIDEO(new Size(1920, 1080)),
    PHOTO_WIDE(new Size(2560, 1440)),
    PHOTO_NATIVE(new Size(2048, 1536));

    private final Size size;

    CaptureResolution(Size size) {
        this.size = size;
    }

    public final Size getSize() {
        return size;
    }
}
