// Stand-in for Glide's RequestOptions (com.bumptech.glide.request.RequestOptions), obfuscated as com.bumptech.glide.r.h; k = format, i = diskCacheStrategy.
package com.bumptech.glide.r;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.request.RequestOptions;

public class h extends RequestOptions {
    public h k(DecodeFormat format) {
        return (h) format(format);
    }

    public h i(j strategy) {
        return (h) diskCacheStrategy(strategy);
    }
}
