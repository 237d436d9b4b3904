/*
 * Starts loading model into an ImageView through a GlideImageTarget, lets the caller attach
 * callbacks to that target, then asks the target to load again once the view is measured.
 */
package com.talvitia.magnify.imageloader;

import android.widget.ImageView;

import com.talvitia.magnify.lib.imageloader.glide.GlideImageTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewExtensions {

    public static final void loadImage(ImageView $receiver,
                                       Object model,
                                       Function1<? super ImageLoader.ImageCallbacks, Unit> callbacks) {
        Intrinsics.checkNotNullParameter($receiver, "$this$loadImage");
        GlideImageTarget imageTarget = new GlideImageTarget($receiver, model);
        imageTarget.load();
        // Callbacks are optional; with null the target runs without any hooks attached.
        if (callbacks != null) {
            callbacks.invoke(imageTarget);
        }

        // Runs after the callbacks are attached, so hooks set there can see the measured load.
        imageTarget.loadWhenMeasured();
    }
}
