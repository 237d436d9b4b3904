/*
 * Narrows the return type of RequestBuilder's chained option methods, so a chain started on a
 * GlideRequestBuilder keeps that type to the end. Each override calls the method of the same name
 * on the superclass and casts the result. The cast holds as long as the superclass returns this
 * builder or a clone of it, since both keep the runtime class. Instances come from
 * GlideRequestManager, which also narrows asDrawable, asBitmap and load to this type.
 */
package com.talvitia.magnify.lib.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * RequestBuilder subclass whose chained calls return this type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so instances are created by GlideRequestManager.as, which passes its own
     * Glide instance, itself and its context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
    }

    /**
     * Like the named overrides, the single-letter ones pass their arguments straight to the
     * superclass method of the same name and cast what it returns.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> T(boolean flag) {
        return (GlideRequestBuilder) super.T(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(boolean flag) {
        return (GlideRequestBuilder) super.X(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder) super.Y(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    /**
     * Object cloning keeps the runtime class, so the copy is still a GlideRequestBuilder and the
     * cast succeeds.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (GlideRequestBuilder) super.format(format);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> k0(Object model) {
        // Passes the argument to the superclass unchanged.
        return (GlideRequestBuilder) super.k0(model);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

}
