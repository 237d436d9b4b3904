package com.talvitia.magnify.imageloader;

import android.widget.ImageView;

import com.talvitia.magnify.lib.imageloader.glide.GlideImageTarget;

import f.r;
import f.w.c.l;
import f.w.d.g;

public final class ImageViewExtensions {

    /**
     * The order is fixed: load starts first, then callbacks get the target, then loadWhenMeasured
     * runs. Null callbacks skip only the middle step.
     */
    public static final void loadImage(ImageView $receiver,
                                       Object model,
                                       l<? super ImageLoader.ImageCallbacks, r> callbacks) {
        g.e($receiver, "$this$loadImage");
        GlideImageTarget imageTarget = new GlideImageTarget($receiver, model);
        imageTarget.load();
        if (callbacks != null) {
            callbacks.e(imageTarget);
        }

        imageTarget.loadWhenMeasured();
    }
}
