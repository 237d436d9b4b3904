/*
 * Loads a model into an ImageView through Glide in two steps. load() builds a request unless the
 * activity is gone or the view already shows or is loading the same model, and loadWhenMeasured()
 * then sets decode format, disk cache, animation, memory cache and size and starts it. Two view
 * tags are the shared state: the tag under the view's id records the model on screen, and the tag
 * under id - 1 records the model in flight. The Glide target callbacks keep both tags current and
 * invoke the callbacks stored in fields.
 */
package com.talvitia.magnify.lib.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvitia.magnify.imageloader.ImageLoader;
import com.talvitia.magnify.imageloader.ImageLoader.BitmapFormat;
import com.talvitia.magnify.imageloader.ImageLoader.TransitionType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GlideImageTarget extends ImageLoader.ImageCallbacks {


    /**
     * Receives placeholder, result and error drawables, and carries the two tags that record load
     * state.
     */
    private final ImageView imageView;
    /**
     * Passed to Glide's load() and compared with the view tags to skip repeat loads; its null or
     * Integer value also affects the cache strategy and the size override.
     */
    private final Object model;
    /**
     * True until the posted measure has run; after that, loadWhenMeasured reuses the stored size
     * without posting again.
     */
    private boolean pendingMeasure;
    /**
     * Both stay 0 until measured, and a 0 in either one leaves the request without an override.
     */
    private int overrideWidth;
    private int overrideHeight;

    /**
     * Null until load() passes every check; applyOptions and loadIntoView skip their work while it
     * is null.
     */
    private RequestBuilder<Drawable> requestBuilder;

    public GlideImageTarget(
            ImageView imageView,
            Object model
    ) {
        this.imageView = imageView;
        this.model = model;
        // Defaults: RGB_565 decoding, animate on (so disk cache ALL for most models), and
        // transition NONE (so dontAnimate is applied).
        this.pendingMeasure = true;
        this.animate = true;
        this.bitmapFormat = BitmapFormat.RGB_565;
        this.transition = TransitionType.NONE;
    }


    public void load() {
        Context context = this.imageView.getContext();
        if (!GlideValidityKt.isValidForGlide(context)) {
            return;
        }
        // Returns early when the view already shows this model, meaning the id tag matches and a
        // drawable is set.
        if (this.getViewTag(imageView) != null
                && Intrinsics.areEqual(this.getViewTag(imageView), this.model)
                && this.imageView.getDrawable() != null) {
            return;
        }
        // Returns early when a load of the same model is in flight, as marked by
        // onResourceLoading.
        if (this.getViewTagMinusOne(imageView) != null
                && Intrinsics.areEqual(this.getViewTagMinusOne(imageView), this.model)) {
            return;
        }

        // Only builds the request; nothing starts until loadWhenMeasured reaches loadIntoView. On
        // any early return above, requestBuilder keeps its previous value, which is null on a
        // fresh instance.
        this.requestBuilder = Glide.with(this.imageView).load(this.model);
    }

    // On the first call the view's measured size is read after layout and used as override size.
    public void loadWhenMeasured() {
        if (this.pendingMeasure) {
            // The size is read in a posted Runnable so that a layout pending at call time can
            // finish first; if the view is still unmeasured, width or height stays 0 and no
            // override is set.
            this.imageView.post(new Runnable() {
                @Override
                public final void run() {
                    GlideImageTarget.this.overrideWidth = GlideImageTarget.this.imageView.getWidth();
                    GlideImageTarget.this.overrideHeight = GlideImageTarget.this.imageView.getHeight();
                    GlideImageTarget.this.pendingMeasure = false;
                    GlideImageTarget.this.applyOptions();
                }
            });
        } else {
            this.applyOptions();
        }
    }

    @Override
    public void onDrawable(Function1<? super Drawable, Unit> resourceCallback) {
        // Stored and later invoked with the drawable in onResourceReady.
        this.resourceCallback = resourceCallback;
    }

    @Override
    public void setFailed(boolean skipMemoryCache) {
        // The flag given here becomes skipMemoryCache, which applyOptions passes to the builder's
        // T.
        this.skipMemoryCache = skipMemoryCache;
    }

    @Override
    public void setLoading(boolean animate) {
        // The flag given here becomes animate, which selects disk cache strategy ALL or AUTOMATIC
        // in applyOptions.
        this.animate = animate;
    }


    /**
     * Changes the builder in place and then starts the load; with a null builder, neither step
     * does anything.
     */
    private void applyOptions() {
        BaseRequestOptions<?> options = this.requestBuilder;
        if (options != null) {
            BitmapFormat format = this.getBitmapFormat();
            DecodeFormat decodeFormat;
            // Maps the library's BitmapFormat to Glide's DecodeFormat; the default branch throws
            // for any other value.
            switch (format) {
                case RGB_565:
                    decodeFormat = DecodeFormat.PREFER_RGB_565;
                    break;
                case ARGB_8888:
                    decodeFormat = DecodeFormat.PREFER_ARGB_8888;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            options.format(decodeFormat);

            DiskCacheStrategy diskCacheStrategy;
            // ALL is chosen only when animating and the model is non-null and not an Integer;
            // every other case gets AUTOMATIC.
            if (this.getAnimate() && this.model != null && !(this.model instanceof Integer)) {
                diskCacheStrategy = DiskCacheStrategy.ALL;
            } else {
                diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
            }

            options.diskCacheStrategy(diskCacheStrategy);
            TransitionType transitionType = this.transition;
            // NONE calls dontAnimate and then falls into the empty CROSS_FADING case, so
            // CROSS_FADING keeps the request's default transition.
            switch (transitionType) {
                case NONE:
                    options.dontAnimate();
                case CROSS_FADING:
                    break;
            }

            // Passes skipMemoryCache, as set through setFailed, on unchanged.
            options.T(this.getSkipMemoryCache());
            int width = this.overrideWidth;
            // Example: a view measured at 300 x 0 keeps a width of 300 but a height of 0, so no
            // override is set and Glide sizes from the view target instead.
            if (width != 0) {
                int height = this.overrideHeight;
                if (height != 0 && this.model != null) {
                    options.override(width, height);
                }
            }
        }

        // Runs even when the builder is null; loadIntoView checks for null again.
        this.loadIntoView();
    }

    /**
     * Starts the request into a CustomViewTarget bound to the view. Loading marks the model as in
     * flight; ready moves it to the shown tag; clearing drops the in-flight mark; failure drops
     * both marks.
     */
    private void loadIntoView() {
        final ImageView imageView = this.imageView;
        RequestBuilder<Drawable> builder = this.requestBuilder;
        if (builder != null) {
            builder.into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    // A cancelled load is no longer in flight, so a later load() of the model runs.
                    setTagAtIdMinusOne(GlideImageTarget.this.imageView, null);

                    Function0<Unit> clearedCallback = GlideImageTarget.this.getClearedCallback();
                    if (clearedCallback != null) {
                        Unit unit = clearedCallback.invoke();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                    ImageView view = GlideImageTarget.this.imageView;
                    // The error drawable replaces what was shown, and both tags are cleared so
                    // that a later load() of the same model is not skipped.
                    view.setImageDrawable(errorDrawable);
                    setTagAtId(view, null);
                    setTagAtIdMinusOne(view, null);

                    Function0<Unit> failedCallback = GlideImageTarget.this.getFailedCallback();
                    if (failedCallback != null) {
                        Unit unit = failedCallback.invoke();
                    }
                }

                @Override
                protected void onResourceLoading(Drawable placeholder) {
                    super.onResourceLoading(placeholder);

                    ImageView view = GlideImageTarget.this.imageView;
                    view.setImageDrawable(placeholder);
                    // Marks the model as in flight under id - 1.
                    setTagAtIdMinusOne(view, model);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ImageView view = GlideImageTarget.this.imageView;
                    // Records the model as shown and clears the in-flight mark, so a repeat load()
                    // for this model returns early while this drawable stays set.
                    view.setImageDrawable(resource);
                    setTagAtId(view, model);
                    setTagAtIdMinusOne(view, null);

                    Function1<Drawable, Unit> resourceCallback = getResourceCallback();
                    if (resourceCallback != null) {
                        Unit unit = resourceCallback.invoke(resource);
                    }
                }
            });
        }
    }

    // The tag under the view's id holds the model already shown, the tag under id - 1 the model being loaded.
    // Both keys stay valid for a view with no id (-1), where id + 1 would be 0, which setTag refuses.
    private Object getViewTag(ImageView imageView) {
        return imageView.getTag(imageView.getId());
    }

    private Object getViewTagMinusOne(ImageView imageView) {
        return imageView.getTag(imageView.getId() - 1);
    }

    private void setTagAtId(ImageView imageView, Object value) {
        imageView.setTag(imageView.getId(), value);
    }

    private void setTagAtIdMinusOne(ImageView imageView, Object value) {
        imageView.setTag(imageView.getId() - 1, value);
    }

    public boolean getAnimate() {
        return animate;
    }

    private boolean animate;


    public BitmapFormat getBitmapFormat() {
        return bitmapFormat;
    }

    /**
     * applyOptions maps only RGB_565 and ARGB_8888.
     */
    private BitmapFormat bitmapFormat;


    public boolean getSkipMemoryCache() {
        return skipMemoryCache;
    }

    private boolean skipMemoryCache;


    private TransitionType transition;


    public Function1<Drawable, Unit> getResourceCallback() {
        // Narrows a callback declared for any supertype of Drawable; invoking it with a Drawable
        // fits either declared type.
        return (Function1<Drawable, Unit>) resourceCallback;
    }

    private Function1<? super Drawable, Unit> resourceCallback;

    public Function0<Unit> getFailedCallback() {
        return failedCallback;
    }

    private Function0<Unit> failedCallback;

    public Function0<Unit> getClearedCallback() {
        return clearedCallback;
    }

    private Function0<Unit> clearedCallback;
}
