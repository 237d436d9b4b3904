// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy), obfuscated as com.bumptech.glide.load.o.j; b = AUTOMATIC, c = DATA.
package com.bumptech.glide.load.o;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j extends DiskCacheStrategy {
    public static final j b = new j();
    public static final j c = new j();

    private j() {
    }
}
