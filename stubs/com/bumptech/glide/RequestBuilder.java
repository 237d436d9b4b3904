// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder); decodes with BitmapFactory on the calling thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.FutureTask;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> implements Cloneable {
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private Object model;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
        this.context = context;
        apply(requestManager.requestOptions);
    }

    // addListener: the stand-in reports only to the target.
    public RequestBuilder<TranscodeType> Y(RequestListener<TranscodeType> listener) {
        return this;
    }

    // load(Object)
    public RequestBuilder<TranscodeType> k0(Object model) {
        this.model = model;
        return this;
    }

    // apply(BaseRequestOptions)
    public RequestBuilder<TranscodeType> a(BaseRequestOptions<?> options) {
        return apply(options);
    }

    // submit(): the load runs at once, so get() returns without waiting.
    public FutureTarget<TranscodeType> n0() {
        Submitted<TranscodeType> future = new Submitted<>(this);
        future.run();
        return future;
    }

    // The target hears of the start, then of the resource or the failure, before into() returns.
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        target.onLoadStarted(null);
        TranscodeType resource;
        try {
            resource = obtain();
        } catch (IOException | RuntimeException e) {
            Log.w("Glide", "Load failed for " + model, e);
            target.onLoadFailed(null);
            return target;
        }
        target.onResourceReady(resource, null);
        return target;
    }

    private TranscodeType obtain() throws IOException {
        Bitmap bitmap = decode();
        if (transcodeClass == Bitmap.class) {
            return transcodeClass.cast(bitmap);
        }
        return transcodeClass.cast(new BitmapDrawable(context.getResources(), bitmap));
    }

    private Bitmap decode() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = format == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        if (overrideWidth > 0 && overrideHeight > 0) {
            // Sampled down by powers of two while the image stays at least the requested size.
            options.inJustDecodeBounds = true;
            read(options);
            options.inJustDecodeBounds = false;
            int sample = 1;
            while (options.outWidth / (sample * 2) >= overrideWidth && options.outHeight / (sample * 2) >= overrideHeight) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        Bitmap bitmap = read(options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }

    private Bitmap read(BitmapFactory.Options options) throws IOException {
        // The app loads files only. Read through a stream, so a missing file fails the load.
        try (InputStream in = new FileInputStream((File) model)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static final class Submitted<R> extends FutureTask<R> implements FutureTarget<R> {
        Submitted(RequestBuilder<R> builder) {
            super(builder::obtain);
        }
    }
}
