// Stand-in for Glide's LruResourceCache (com.bumptech.glide.load.engine.cache.LruResourceCache); keeps its size.
package com.bumptech.glide.load.engine.cache;

public final class LruResourceCache {
    private final long maxSize;

    public LruResourceCache(long size) {
        this.maxSize = size;
    }
}
