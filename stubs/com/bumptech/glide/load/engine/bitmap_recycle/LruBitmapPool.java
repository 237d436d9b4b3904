// Stand-in for Glide's LruBitmapPool (com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool); the stand-in loader pools nothing.
package com.bumptech.glide.load.engine.bitmap_recycle;

public final class LruBitmapPool {
    public LruBitmapPool(long maxSize) {
    }
}
