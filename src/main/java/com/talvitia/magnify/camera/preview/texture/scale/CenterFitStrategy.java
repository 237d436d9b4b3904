/*
 * Shared as a stateless singleton through INSTANCE; uses the same ratio test as CenterCropStrategy
 * but scales the other axis, by a factor below 1 that is the inverse of crop's.
 */
package com.talvitia.magnify.camera.preview.texture.scale;

import android.graphics.Matrix;

// Shrinks the frame along one axis so it fits inside the view.
public final class CenterFitStrategy implements TransformStrategy {
    public static final CenterFitStrategy INSTANCE = new CenterFitStrategy();

    private CenterFitStrategy() {
    }

    @Override
    public Matrix computeTransform(int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        float videoRatio = (float) frameWidth / frameHeight;
        float viewRatio = (float) viewWidth / viewHeight;

        float scaleX = 1f;
        float scaleY = 1f;

        // Example: view 1080x1920 (0.5625), frame 1920x1080 (1.778): scaledHeight = 1920 / 0.5625
        // = 3413.3, so scaleY = 1080 / 3413.3 = 0.316, the inverse of crop's 3.16.
        if (viewRatio < videoRatio) {
            float scaledHeight = frameWidth / viewRatio;
            scaleY = frameHeight / scaledHeight;
        } else if (viewRatio > videoRatio) {
            float scaledWidth = frameHeight * viewRatio;
            scaleX = frameWidth / scaledWidth;
        }

        int pivotX = viewWidth / 2;
        int pivotY = viewHeight / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }
}
