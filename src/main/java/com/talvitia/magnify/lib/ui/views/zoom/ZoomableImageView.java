/*
 * Draws the image through three matrices: baseMatrix fits the drawable centred in the view,
 * zoomMatrix holds the user's zoom and pan in view coordinates, and drawMatrix is base followed by
 * zoom and becomes the image matrix. Every touch goes to a ScaleGestureDetector for pinches and to
 * a GestureDetector with a ZoomGestureListener, while the static handleSingleTap and
 * handleDoubleTap are the tap entry points. One-finger moves pan. updateMatrix runs after each
 * change and folds its recentring correction back into zoomMatrix.
 */
package com.talvitia.magnify.lib.ui.views.zoom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.talvitia.magnify.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ImageView that fits its image and lets the user zoom it with a pinch or a double tap, and pan it
 * while zoomed. A single tap that is not part of a double tap runs onSingleClick.
 */
public final class ZoomableImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * onScale clamps the zoom relative to the fitted size to 0.5..8, and a double tap from the
     * fitted size jumps to 3.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 8f;
    private static final float DOUBLE_TAP_SCALE = 3f;

    /** Zoom modes: when a pinch ends, the image returns to its fitted size under, over, always or never. */
    private static final int MODE_UNDER = 0;
    private static final int MODE_OVER = 1;
    private static final int MODE_ALWAYS = 2;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final SingleClickRunnable singleClickRunnable = new SingleClickRunnable(this);
    private Function0<Unit> onSingleClick = EmptyZoomAction.INSTANCE;
    private int zoomMode;
    private boolean singleTapDetected;
    /**
     * True after any event other than a move, so the first move of a drag only records its
     * position instead of panning by the distance since the last touch.
     */
    private boolean dragReset = true;
    private float lastX;
    /**
     * lastX and lastY also give the focus point for a double-tap zoom.
     */
    private float lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZoomableImageView);
        zoomMode = ZoomModeParser.normalizeZoomMode(array.getInt(R.styleable.ZoomableImageView_zoomMode, MODE_UNDER));
        array.recycle();
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        // ImageView applies setImageMatrix only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    public final Function0<Unit> getOnSingleClick() {
        return onSingleClick;
    }

    public final void setOnSingleClick(Function0<Unit> onSingleClick) {
        this.onSingleClick = onSingleClick;
    }

    /**
     * Called with true on a tap up and with false once the tap is confirmed as a single one, so a
     * double tap never runs the single click.
     */
    static void handleSingleTap(ZoomableImageView view, boolean tapUp) {
        if (tapUp) {
            view.singleTapDetected = true;
        } else if (view.singleTapDetected) {
            view.singleTapDetected = false;
            // Posted rather than run, and handleDoubleTap removes the same runnable, so a pending
            // single click can still be cancelled.
            view.post(view.singleClickRunnable);
        }
    }

    static void handleDoubleTap(ZoomableImageView view, boolean detected) {
        if (!detected) {
            return;
        }
        view.singleTapDetected = false;
        view.removeCallbacks(view.singleClickRunnable);
        // The 1.01 margin treats a scale just above 1 as fitted. Example: at scale 1 the factor is
        // 3 and at 0.5 it is 6; either way the result is scale 3 around the last touch.
        if (view.currentScale() > 1.01f) {
            view.zoomMatrix.reset();
        } else {
            float factor = DOUBLE_TAP_SCALE / view.currentScale();
            view.zoomMatrix.postScale(factor, factor, view.lastX, view.lastY);
        }
        view.updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The constructor of ImageView may set a drawable before the fields exist
        if (zoomMatrix != null) {
            // A new image starts fitted, with no zoom or pan left over from the previous one.
            zoomMatrix.reset();
            updateMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            // Pans only while zoomed in past the fitted size; at or below it, updateMatrix keeps
            // the image centred.
            if (!dragReset && currentScale() > 1f) {
                zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                updateMatrix();
            }
            dragReset = false;
        } else if (action != MotionEvent.ACTION_MOVE) {
            dragReset = true;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        // Example: at scale 6 a pinch factor of 1.5 would give 9, which is clamped to 8, so factor
        // becomes 8/6, about 1.33; postScale multiplies, hence the ratio.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
        float factor = target / scale;
        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        updateMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        float scale = currentScale();
        // Example in MODE_UNDER: a pinch ending at 0.7 snaps back to fitted, while one ending at 2
        // stays.
        if (zoomMode == MODE_ALWAYS || (zoomMode == MODE_UNDER && scale < 1f) || (zoomMode == MODE_OVER && scale > 1f)) {
            zoomMatrix.reset();
            updateMatrix();
        }
    }

    private float currentScale() {
        zoomMatrix.getValues(values);
        // The X scale stands for the whole zoom because zoomMatrix is only ever reset, scaled by
        // equal x and y factors, or translated.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the image into the view, applies the user's zoom and keeps the image over the view.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing to fit until the view is laid out and the drawable has a positive intrinsic
        // size.
        if (drawable == null || width == 0 || height == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(bounds, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        drawMatrix.mapRect(bounds);
        // Narrower than the view: centre it. Wider: pull back any gap at either edge. Example: in
        // a view 1000 wide, an image 2000 wide at left 30 gives dx -30, and one 800 wide at left
        // 50 gives dx 50, centring it.
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2 - bounds.left
                : bounds.left > 0 ? -bounds.left : bounds.right < width ? width - bounds.right : 0;
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2 - bounds.top
                : bounds.top > 0 ? -bounds.top : bounds.bottom < height ? height - bounds.bottom : 0;
        // The correction also goes into zoomMatrix, so the next gesture starts from the corrected
        // position rather than the raw one.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
