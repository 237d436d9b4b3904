// Stand-in for Conductor's AnimatorChangeHandler (com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler).
package com.bluelinelabs.conductor.changehandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bluelinelabs.conductor.ControllerChangeHandler;

public abstract class AnimatorChangeHandler extends ControllerChangeHandler {
    private static final long DEFAULT_DURATION = 300L;

    private final long animationDuration;
    private final boolean removesFromViewOnPush;

    public AnimatorChangeHandler() {
        this(DEFAULT_DURATION);
    }

    public AnimatorChangeHandler(long duration) {
        this(duration, true);
    }

    public AnimatorChangeHandler(long duration, boolean removesFromViewOnPush) {
        this.animationDuration = duration;
        this.removesFromViewOnPush = removesFromViewOnPush;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    @Override
    public boolean removesFromViewOnPush() {
        return removesFromViewOnPush;
    }

    protected abstract Animator getAnimator(ViewGroup container, View from, View to, boolean isPush,
            boolean toAddedToContainer);

    /** Puts a view that the animator moved back as it was, once it is out of the container. */
    protected abstract void resetFromView(View from);

    @Override
    protected void performChange(final ViewGroup container, final View from, final View to,
            final boolean isPush, final Runnable onChangeComplete) {
        boolean added = false;
        if (to != null && to.getParent() == null) {
            int fromIndex = from != null ? container.indexOfChild(from) : -1;
            if (isPush || fromIndex < 0) {
                container.addView(to);
            } else {
                container.addView(to, fromIndex);
            }
            added = true;
        }
        final boolean toAddedToContainer = added;
        // A new view gets its size at the next layout; its animator is built after that.
        if (to != null && to.getWidth() <= 0 && to.getHeight() <= 0 && container.getWidth() > 0) {
            to.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewTreeObserver observer = to.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                    }
                    runAnimator(container, from, to, isPush, toAddedToContainer, onChangeComplete);
                    return true;
                }
            });
        } else {
            runAnimator(container, from, to, isPush, toAddedToContainer, onChangeComplete);
        }
    }

    private void runAnimator(final ViewGroup container, final View from, View to, final boolean isPush,
            boolean toAddedToContainer, final Runnable onChangeComplete) {
        Animator animator = getAnimator(container, from, to, isPush, toAddedToContainer);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean completed;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (completed) return;
                completed = true;
                if (from != null && (!isPush || removesFromViewOnPush)) {
                    container.removeView(from);
                    resetFromView(from);
                }
                onChangeComplete.run();
            }
        });
        animator.start();
    }
}
