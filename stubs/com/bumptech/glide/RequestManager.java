// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    protected final Glide glide;
    protected final Context context;
    RequestOptions requestOptions;

    /**
     * Unlike Glide, the lifecycle and tree node are ignored, so requests are never paused, resumed
     * or cleared along with the host.
     */
    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(new RequestOptions());
    }

    // Kept as a locked copy that every new builder starts from.
    protected void setRequestOptions(RequestOptions toSet) {
        this.requestOptions = toSet.clone().b();
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    // asBitmap(), as the obfuscated callers write it.
    public RequestBuilder<Bitmap> m() {
        return asBitmap();
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().k0(model);
    }
}
