/*
 * Loads an image synchronously into a Bitmap through Glide, using the application context from
 * MagnifyContext. The static loadBitmap with a mask fills in the default for useDiskCache and then
 * calls the instance method on the shared instance. The instance method blocks the calling thread
 * until the load ends, and any exception from the load leaves it unchanged through rethrow$. The
 * nested enums and ImageCallbacks are plain declarations that other code uses.
 */
package com.talvitia.magnify.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.talvitia.magnify.lib.global.MagnifyContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {

    /**
     * The only instance, since the constructor is private; the static loadBitmap expects callers
     * to pass it.
     */
    public static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    // Fills in the default for the disk cache flag when it is set in the mask.
    public static Bitmap loadBitmap(ImageLoader imageLoader,
                                    Object model, boolean useDiskCache,
                                    int i, Object obj) {
        // Bit 2 of i marks useDiskCache as omitted: i = 2 forces false whatever was passed, while
        // i = 0 keeps the caller's value.
        if ((i & 2) != 0) {
            useDiskCache = false;
        }

        return imageLoader.loadBitmap(model, useDiskCache);
    }


    /**
     * Waits on get() and casts its result to Bitmap. The decode format is PREFER_ARGB_8888, and
     * useDiskCache selects DATA, otherwise AUTOMATIC.
     */
    public final Bitmap loadBitmap(Object model, boolean useDiskCache) {
        try {
            Object bitmap = Glide.with(MagnifyContext.INSTANCE.getAppContext()).m().k0(model)
                    .a(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(useDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.AUTOMATIC).T(true)).n0()
                    .get();
            // A null result fails here with an exception before the cast, so callers never receive
            // null.
            Intrinsics.checkNotNullExpressionValue(bitmap, "Glide.with(MagnifyContex…bmit()\n            .get()");
            return (Bitmap) bitmap;
        } catch (Throwable undeclared$) {
            // rethrow$ itself throws and never returns, so this throw is reached only for the
            // compiler; callers see the original exception type, including checked ones such as
            // InterruptedException.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions from the blocking load without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // propagates as is.
        throw (T) thrown;
    }

    public static enum TransitionType {
        CROSS_FADING,
        NONE;

        private TransitionType() {
        }
    }

    public static enum BitmapFormat {
        RGB_565,
        ARGB_8888;

        private BitmapFormat() {
        }
    }

    /**
     * ImageViewExtensions.loadImage hands a GlideImageTarget to its callbacks function as an
     * ImageCallbacks, so that target supplies these hooks.
     */
    public abstract static class ImageCallbacks {
        public abstract void setLoading(boolean loading);

        /**
         * The function is given the Drawable once one is available.
         */
        public abstract void onDrawable(kotlin.jvm.functions.Function1<? super Drawable, kotlin.Unit> code);

        public abstract void setFailed(boolean failed);
    }
}
