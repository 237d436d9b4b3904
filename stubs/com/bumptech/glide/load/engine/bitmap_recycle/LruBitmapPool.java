// Stand-in for Glide's LruBitmapPool (com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool); keeps its size.
package com.bumptech.glide.load.engine.bitmap_recycle;

public final class LruBitmapPool {
    private final long maxSize;

    public LruBitmapPool(long maxSize) {
        this.maxSize = maxSize;
    }
}
