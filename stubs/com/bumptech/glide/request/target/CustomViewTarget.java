// Stand-in for Glide's CustomViewTarget (com.bumptech.glide.request.target.CustomViewTarget).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class CustomViewTarget<T extends View, Z> implements Target<Z> {
    /**
     * Unlike Glide, the view is neither checked for null nor kept, and no size is measured.
     */
    public CustomViewTarget(T view) {
    }

    protected abstract void onResourceCleared(Drawable placeholder);

    protected void onResourceLoading(Drawable placeholder) {
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        onResourceLoading(placeholder);
    }
}
