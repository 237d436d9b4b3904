/*
 * Configures Glide for the whole app. Every request defaults to RGB_565 decoding, the memory cache
 * is capped at 5 MB, the bitmap pool is capped at 10 MB, and Glide modules declared in the
 * manifest are not read.
 */
package com.talvitia.magnify.lib.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class GlideModule extends AppGlideModule {

    /**
     * Applies options to the Glide builder.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // RGB_565 takes 2 bytes per pixel, half of ARGB_8888; GlideImageTarget can still ask for
        // ARGB_8888 on a single load.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
        );

        // Sizes are in bytes: 5 * 1024 * 1024 = 5,242,880. The long cast keeps the multiplication
        // in long arithmetic.
        long memoryCacheSize = (long) 5 * 1024 * 1024; // 5MB
        long bitmapPoolSize = (long) 10 * 1024 * 1024; // 10MB

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
    }

    /**
     * Disables reading Glide modules from the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
