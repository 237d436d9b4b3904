// Stand-in for Glide's GlideBuilder (com.bumptech.glide.GlideBuilder); keeps what it is given.
package com.bumptech.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;

public final class GlideBuilder {
    private RequestOptions defaultRequestOptions;
    private LruResourceCache memoryCache;
    private LruBitmapPool bitmapPool;

    public GlideBuilder setDefaultRequestOptions(RequestOptions requestOptions) {
        this.defaultRequestOptions = requestOptions;
        return this;
    }

    public GlideBuilder setMemoryCache(LruResourceCache memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public GlideBuilder setBitmapPool(LruBitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
        return this;
    }
}
