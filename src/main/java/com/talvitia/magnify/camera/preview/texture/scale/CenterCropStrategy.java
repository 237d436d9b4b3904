/*
 * Shared as a stateless singleton through INSTANCE; compares frame and view aspect ratios and
 * scales about the view centre, returning the identity when the ratios are equal.
 */
package com.talvitia.magnify.camera.preview.texture.scale;

import android.graphics.Matrix;

// Stretches the frame along one axis so it fills the whole view.
public final class CenterCropStrategy implements TransformStrategy {
    public static final CenterCropStrategy INSTANCE = new CenterCropStrategy();

    private CenterCropStrategy() {
    }

    @Override
    public Matrix computeTransform(int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        float videoRatio = (float) frameWidth / frameHeight;
        float viewRatio = (float) viewWidth / viewHeight;

        float scaleX = 1f;
        float scaleY = 1f;

        // Example: view 1080x1920 (ratio 0.5625), frame 1920x1080 (1.778): scaledWidth = 1080 *
        // 0.5625 = 607.5, so scaleX = 1920 / 607.5 = 3.16 and Y stays 1.
        if (viewRatio < videoRatio) {
            float scaledWidth = frameHeight * viewRatio;
            scaleX = frameWidth / scaledWidth;
        } else if (viewRatio > videoRatio) {
            float scaledHeight = frameWidth / viewRatio;
            scaleY = frameHeight / scaledHeight;
        }

        // Integer halves, so an odd side such as 1081 pivots at 540.
        int pivotX = viewWidth / 2;
        int pivotY = viewHeight / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }
}
