// Stand-in for Glide's GlideBuilder (com.bumptech.glide.GlideBuilder); takes the module's settings, which the stand-in loader has no use for.
package com.bumptech.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;

public final class GlideBuilder {
    public GlideBuilder setDefaultRequestOptions(RequestOptions requestOptions) {
        return this;
    }

    public GlideBuilder setMemoryCache(LruResourceCache memoryCache) {
        return this;
    }

    public GlideBuilder setBitmapPool(LruBitmapPool bitmapPool) {
        return this;
    }
}
