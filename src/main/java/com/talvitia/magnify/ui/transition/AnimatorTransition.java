/*
 * Adapts Conductor's AnimatorChangeHandler for subclasses by forwarding its two hooks to the
 * abstract createAnimator and resetState. The handler's duration is passed to createAnimator as an
 * argument, so a subclass never has to read it itself.
 */
package com.talvitia.magnify.ui.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

/**
 * Base of the slide transitions: the animator is built by createAnimator with the handler's
 * duration, and the outgoing view is put back by resetState.
 */
public abstract class AnimatorTransition extends AnimatorChangeHandler {

    public AnimatorTransition() {
        super();
    }

    public AnimatorTransition(long duration) {
        super(duration);
    }

    /**
     * With removesFromViewOnPush false, the outgoing view stays in the container after a push.
     */
    public AnimatorTransition(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }

    protected abstract void resetState(View from);

    protected abstract Animator createAnimator(
            ViewGroup container,
            View from,
            View to,
            boolean isPush,
            boolean toAddedToContainer,
            long duration
    );

    /**
     * The duration is read at each change, so createAnimator gets the value given to a
     * constructor, or the handler's default when the no-argument constructor was used.
     */
    @Override
    protected Animator getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToContainer) {
        return createAnimator(container, from, to, isPush, toAddedToContainer, getAnimationDuration());
    }

    @Override
    protected void resetFromView(View from) {
        resetState(from);
    }
}
