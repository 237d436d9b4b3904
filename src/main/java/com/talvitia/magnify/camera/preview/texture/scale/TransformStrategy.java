/*
 * Computes a matrix that maps a frame of one size onto a view.
 */
package com.talvitia.magnify.camera.preview.texture.scale;

import android.graphics.Matrix;

public interface TransformStrategy {
    Matrix computeTransform(int viewWidth, int viewHeight, int frameWidth, int frameHeight);
}
