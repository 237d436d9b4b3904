// Stand-in for Glide's LruResourceCache (com.bumptech.glide.load.engine.cache.LruResourceCache); the stand-in loader caches nothing.
package com.bumptech.glide.load.engine.cache;

public final class LruResourceCache {
    public LruResourceCache(long size) {
    }
}
