/*
 * Invisible view that turns vertical drags into discrete UP or DOWN steps: onTouchEvent feeds
 * every event to a GestureDetector, and onScroll adds up vertical distance for the current
 * direction and reports whole 7-pixel steps to the listener. Horizontal movement and other
 * gestures are consumed but ignored.
 */
package com.talvitia.magnify.lib.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransparentSliderView extends View implements GestureDetector.OnGestureListener {
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    private float scrollDistance;
    private Direction direction;
    private Function2<? super Direction, ? super Integer, Unit> directionListener;

    public TransparentSliderView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDown(MotionEvent it) {
        // Returning true for the down event keeps the detector receiving the rest of the gesture,
        // so onScroll gets called.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous position minus the current one, so a positive value means the
        // finger moved up; zero counts as DOWN.
        final Direction direction = distanceY > 0 ? Direction.UP : Direction.DOWN;

        // A change of direction drops any distance collected the other way.
        if(this.direction != direction) {
            this.direction = direction;
            scrollDistance = 0;
        }

        this.scrollDistance += Math.abs(distanceY);
        if(this.scrollDistance >= 7) {
            if(directionListener != null) {
                Function2<? super Direction, ? super Integer, Unit> callback = directionListener;
                // Example: 22 accumulated pixels report 3 steps; the 1-pixel remainder is dropped
                // by the reset below, which also runs when no listener is set.
                callback.invoke(direction, (int)(this.scrollDistance / 7));
            }
            scrollDistance = 0;
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public final void setDirectionListener(@NotNull Function2<? super Direction, ? super Integer, Unit> callback) {
        this.directionListener = callback;
    }


    public enum Direction {
        UP,
        DOWN
    }
}
