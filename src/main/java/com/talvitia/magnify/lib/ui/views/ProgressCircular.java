/*
 * Self-animating ring: each onDraw advances rotation, updates the arc's start and sweep, draws it,
 * and reposts itself after 10 ms while animating is true. In determinate mode the shown value
 * steps one percent per frame toward progress and the arc spans that share of the circle; in
 * indeterminate mode the arc grows and shrinks while it turns. setProgress and
 * setIndeterminate(true) restart the loop, and the optional percentage text is drawn at the
 * center.
 */
package com.talvitia.magnify.lib.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talvitia.magnify.ui.controller.StyleableAttrs;
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;

public final class ProgressCircular extends View {
    private final Paint rimPaint;
    private final Paint textPaint;
    private final RectF arcBounds = new RectF();
    private final Rect textBounds = new Rect();
    private boolean animating = true;
    private boolean indeterminate = true;
    private boolean showProgress = true;
    private int progress;
    /**
     * The value drawn now; it trails progress by one step per frame, so a jump from 0 to 40 takes
     * 40 frames.
     */
    private int displayedProgress;
    private float startAngle;
    private float sweepAngle;
    private int rotation;
    private int textColor = Color.BLACK;
    private int rimColor = Color.RED;
    private float rimWidth = ViewUtilsKt.dpToPx(3);
    private boolean clockwise;

    /**
     * The three-argument constructor runs first and builds both paints from the field defaults;
     * the attributes are then applied through the setters. setProgress clears indeterminate before
     * the indeterminate attribute is read with the current value as its fallback, so without an
     * explicit indeterminate of true the view starts determinate.
     */
    public ProgressCircular(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.ProgressCircular, 0, 0);

        try {
            setProgress(array.getInteger(StyleableAttrs.ProgressCircular_progress, progress));
            setShowProgress(array.getBoolean(StyleableAttrs.ProgressCircular_showProgress, showProgress));
            setIndeterminate(array.getBoolean(StyleableAttrs.ProgressCircular_indeterminate, indeterminate));
            setRimColor(array.getInteger(StyleableAttrs.ProgressCircular_rimColor, rimColor));
            setRimWidth(array.getDimension(StyleableAttrs.ProgressCircular_rimWidth, rimWidth));
            setTextColor(array.getInteger(StyleableAttrs.ProgressCircular_textColor, textColor));
        } finally {
            array.recycle();
        }
    }

    public ProgressCircular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeCap(Paint.Cap.SQUARE);
        rimPaint.setAntiAlias(true);
        this.rimPaint = rimPaint;

        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ViewUtilsKt.dpToPx(12));
        this.textPaint = textPaint;
        clockwise = true;
    }

    private void updateStartAngle() {
        // Determinate: the start follows rotation and turns 2 degrees per frame. Indeterminate:
        // the start moves 4 degrees per frame while the arc grows and 8 while it shrinks; with the
        // sweep changing by 4, the head moves 8 and the tail 4 when growing, and the head 4 and
        // the tail 8 when shrinking.
        startAngle = !this.indeterminate ? rotation % 360 : startAngle + (!clockwise ? 8 : 4);
        startAngle %= 360;
    }

    private void updateProgressArc() {
        if (!this.indeterminate) {
            if (this.displayedProgress < this.progress) {
                ++this.displayedProgress;
            } else if (this.displayedProgress > this.progress) {
                --this.displayedProgress;
            }

            // Reaching 100 is the only place the determinate loop stops; below 100 onDraw keeps
            // reposting.
            if (this.displayedProgress >= 100) {
                this.animating = false;
            }

            // Example: a displayed value of 25 gives 90 degrees.
            this.sweepAngle = this.displayedProgress * 360 / 100f;
        } else {
            if (clockwise) {
                ++displayedProgress;
                sweepAngle += 4;
            } else {
                --displayedProgress;
                sweepAngle -= 4;
            }

            // Starting from 0, the sweep reaches 360 in 90 frames, then shrinks back, and
            // clockwise flips at each end.
            if (sweepAngle >= 360) {
                clockwise = false;
            } else if (sweepAngle <= 0) {
                clockwise = true;
            }
        }
    }

    private void setRimColor(int color) {
        this.rimColor = color;
        this.rimPaint.setColor(color);
    }

    private void setRimWidth(float width) {
        this.rimWidth = width;
        this.rimPaint.setStrokeWidth(width);
    }

    public final boolean getIndeterminate() {
        return this.indeterminate;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean getShowProgress() {
        return this.showProgress;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        rotation += 2;

        final float width = this.getWidth();
        final float height = this.getHeight();

        // Half the smaller side, which is the largest radius that fits; a 200x100 view gives 50,
        // and subtracting the bottom padding gives the radius.
        final float diameter = width > height ? height / 2f : width / 2f;
        final float radius = diameter - this.getPaddingBottom();

        final float cx = width / 2f;
        final float cy = height / 2f;

        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        updateStartAngle();
        updateProgressArc();

        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.rimPaint);

        if (this.animating) {
            this.postInvalidateDelayed(10);
        }

        if (this.rotation >= 360) {
            this.rotation = 0;
        }

        if (this.showProgress) {
            final String text = this.displayedProgress + "%";
            this.textPaint.getTextBounds(text, 0, text.length(), textBounds);

            // Text bounds are measured from the baseline, so subtracting their center y puts the
            // middle of the text at cy.
            canvas.drawText(text, cx, cy - this.textBounds.exactCenterY(), this.textPaint);
        }
    }

    public final void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        // True hides the percentage text and restarts the loop; false only changes the flag.
        if (indeterminate) {
            this.setShowProgress(false);
            this.animating = true;
            this.postInvalidate();
        }
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        this.setIndeterminate(false);

        // A value of 100 or more does not restart a stopped loop; a running loop stops once
        // displayedProgress reaches 100.
        if (this.progress < 100) {
            this.animating = true;
            this.postInvalidate();
        }
    }

    public final void setShowProgress(boolean show) {
        this.showProgress = show;
        this.postInvalidate();
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.textPaint.setColor(color);
    }
}
