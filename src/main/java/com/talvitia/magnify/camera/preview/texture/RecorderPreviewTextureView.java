/*
 * A TextureView that always takes the full size its parent offers and scales its content with a
 * matrix so a source frame fills or fits it. setSourceSize stores the frame size and requests
 * layout. onMeasure then asks the strategy for the current ScaleMode to compute the matrix and
 * applies it with setTransform.
 */
package com.talvitia.magnify.camera.preview.texture;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import com.talvitia.magnify.camera.preview.texture.scale.CenterCropStrategy;
import com.talvitia.magnify.camera.preview.texture.scale.CenterFitStrategy;
import com.talvitia.magnify.camera.preview.texture.scale.TransformStrategy;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecorderPreviewTextureView extends TextureView {
    /**
     * Source frame size in pixels, not the view's size; both stay 0 until setSourceSize, and while
     * either is 0 no transform is applied.
     */
    private int width;
    private int height;
    private ScaleMode scaleMode;

    public RecorderPreviewTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecorderPreviewTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Crop is the default until setMode is called.
        this.scaleMode = ScaleMode.CENTER_CROP;
    }

    public void setSourceSize(int width, int height) {
        // Negative sizes throw; 0 is accepted and makes onMeasure skip the transform.
        if ((width >= 0 && height >= 0)) {
            // ok
        } else {
            throw new IllegalArgumentException("Size cannot be negative.".toString());
        }
        this.width = width;
        this.height = height;
        // requestLayout leads to onMeasure, where the new size is used.
        this.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The measured size is the spec size whatever the MeasureSpec mode, so AT_MOST 1080 still
        // gives 1080; only the matrix changes how the frame is drawn.
        this.setMeasuredDimension(viewWidth, viewHeight);

        // With no source size yet, any transform set on an earlier pass stays in place.
        if (this.width == 0 || this.height == 0) {
            return;
        }

        int sourceWidth = pickDimension(this.width, 1, (w) -> w == 0);
        int sourceHeight = pickDimension(this.height, 1, (h) -> h == 0);

        TransformStrategy strategy = transformFor(this.scaleMode);

        Matrix transform = strategy.computeTransform(viewWidth, viewHeight, sourceWidth, sourceHeight);
        this.setTransform(transform);
    }

    /**
     * Each ScaleMode maps to a shared stateless strategy; a mode added without a case here throws.
     */
    private TransformStrategy transformFor(ScaleMode mode) {
        TransformStrategy strategy;
        switch (mode) {
            case CENTER_FIT:
                strategy = CenterFitStrategy.INSTANCE;
                break;
            case CENTER_CROP:
                strategy = CenterCropStrategy.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return strategy;
    }

    private int pickDimension(int value, int fallback, Function1<? super Integer, Boolean> isZero) {
        if (isZero.invoke(value).booleanValue()) {
            return fallback;
        } else {
            return value;
        }
    }

    /**
     * The new mode is read only in onMeasure, so it shows after the next layout pass.
     */
    public void setMode(ScaleMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.scaleMode = mode;
    }
}
