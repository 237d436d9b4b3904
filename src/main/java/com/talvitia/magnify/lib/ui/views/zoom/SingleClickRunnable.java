/*
 * When run, fetches the view's current single-click callback and invokes it, so a callback
 * replaced after construction is the one called.
 */
package com.talvitia.magnify.lib.ui.views.zoom;

final class SingleClickRunnable implements Runnable {
    final ZoomableImageView zoomView;

    SingleClickRunnable(ZoomableImageView zoomableImageView) {
        this.zoomView = zoomableImageView;
    }

    public final void run() {
        this.zoomView.getOnSingleClick().invoke();
    }
}
