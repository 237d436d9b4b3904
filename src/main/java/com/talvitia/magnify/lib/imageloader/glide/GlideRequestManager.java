/*
 * Makes Glide request managers hand out GlideRequestBuilder. as() constructs one directly, and
 * asDrawable, asBitmap and load cast what the superclass returns, which in Glide is built through
 * as(). setRequestOptions converts any plain RequestOptions into a GlideRequestOptions before
 * storing it, so the stored options always have that type.
 */
package com.talvitia.magnify.lib.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager that builds GlideRequestBuilder requests and keeps its options as GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request the manager creates starts here, bound to this manager's Glide
        // instance and context.
        return new GlideRequestBuilder<ResourceType>(this.glide, this, resourceClass, this.context);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (!(toSet instanceof GlideRequestOptions)) {
            GlideRequestOptions options = new GlideRequestOptions();
            // Copies the incoming options into a fresh GlideRequestOptions through apply; options
            // that already have that type are stored as they are.
            toSet = options.apply(toSet);
        }

        super.setRequestOptions(toSet);
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        // The cast relies on load going through asDrawable, and so through the overridden as.
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }
}
