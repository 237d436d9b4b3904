/*
 * Forwards gesture-detector events to static handlers on ZoomableImageView. Both single-tap up and
 * confirmed single tap go to handleSingleTap, with true and false respectively, and only the lift
 * of a double tap reaches handleDoubleTap.
 */
package com.talvitia.magnify.lib.ui.views.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomableImageView zoomableView;

    ZoomGestureListener(ZoomableImageView zoomableImageView) {
        this.zoomableView = zoomableImageView;
    }

    /**
     * Returns true for every down event, which GestureDetector passes back from onTouchEvent for
     * that event.
     */
    public boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        ZoomableImageView.handleSingleTap(this.zoomableView, false);
        return false;
    }

    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Action 1 is MotionEvent.ACTION_UP, so the double tap is handled once when the second tap
        // lifts, not on its down or move events.
        if (motionEvent.getAction() != 1) {
            return false;
        }
        ZoomableImageView.handleDoubleTap(this.zoomableView, true);
        return false;
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        ZoomableImageView.handleSingleTap(this.zoomableView, true);
        return false;
    }
}
