/*
 * How RecorderPreviewTextureView maps a frame onto the view: fill by cropping, or fit inside.
 */
package com.talvitia.magnify.camera.preview.texture;

public enum ScaleMode {
    CENTER_CROP,
    CENTER_FIT;
}
