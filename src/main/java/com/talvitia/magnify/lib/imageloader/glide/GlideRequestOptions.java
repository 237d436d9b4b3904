/*
 * Narrows the return type of RequestOptions' chained methods to GlideRequestOptions, so chains
 * keep the subclass type. GlideRequestManager stores its options in this type. Each override calls
 * the same-named superclass method and casts the result, except L, which returns this directly.
 */
package com.talvitia.magnify.lib.imageloader.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subclass whose chained calls return this type.
 */

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options into these; GlideRequestManager uses it to turn plain
        // RequestOptions into this type.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        // Object cloning keeps the runtime class, so the copy casts back to GlideRequestOptions.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }


    @Override
    public GlideRequestOptions L() {
        // Ignores the superclass result and returns this instance, so the chain stays typed
        // whatever super.L returns.
        super.L();
        return this;
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequestOptions T(boolean flag) {
        // Passes the flag to the superclass unchanged and casts the result, like the other
        // single-letter overrides here.
        return (GlideRequestOptions) super.T(flag);
    }

    @Override
    public GlideRequestOptions U(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.U(transformation);
    }

    @Override
    public GlideRequestOptions X(boolean flag) {
        return (GlideRequestOptions) super.X(flag);
    }


}
