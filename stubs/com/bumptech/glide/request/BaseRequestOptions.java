// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions); keeps the options as given.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    protected DecodeFormat format;
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;
    private DiskCacheStrategy diskCacheStrategy;
    private Boolean skipMemoryCache;
    private Boolean useAnimationPool;
    private Boolean dontAnimate;
    private Float sizeMultiplier;
    private Key signature;
    private Priority priority;
    private Class<?> resourceClass;
    private Transformation<Bitmap> transformation;
    private Map<Option<?>, Object> options = new HashMap<>();
    private boolean autoClone;

    // Copies what the other options set over these.
    public T apply(BaseRequestOptions<?> other) {
        BaseRequestOptions<T> o = edit();
        if (other.format != null) o.format = other.format;
        if (other.overrideWidth != -1 || other.overrideHeight != -1) {
            o.overrideWidth = other.overrideWidth;
            o.overrideHeight = other.overrideHeight;
        }
        if (other.diskCacheStrategy != null) o.diskCacheStrategy = other.diskCacheStrategy;
        if (other.skipMemoryCache != null) o.skipMemoryCache = other.skipMemoryCache;
        if (other.useAnimationPool != null) o.useAnimationPool = other.useAnimationPool;
        if (other.dontAnimate != null) o.dontAnimate = other.dontAnimate;
        if (other.sizeMultiplier != null) o.sizeMultiplier = other.sizeMultiplier;
        if (other.signature != null) o.signature = other.signature;
        if (other.priority != null) o.priority = other.priority;
        if (other.resourceClass != null) o.resourceClass = other.resourceClass;
        if (other.transformation != null) o.transformation = other.transformation;
        o.options.putAll(other.options);
        return o.self();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            BaseRequestOptions<T> copy = (BaseRequestOptions<T>) super.clone();
            copy.options = new HashMap<>(options);
            copy.autoClone = false;
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public T decode(Class<?> resourceClass) {
        BaseRequestOptions<T> o = edit();
        o.resourceClass = resourceClass;
        return o.self();
    }

    /**
     * Glide rejects a null strategy with a null check; this stub stores it.
     */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        BaseRequestOptions<T> o = edit();
        o.diskCacheStrategy = strategy;
        return o.self();
    }

    public T dontAnimate() {
        BaseRequestOptions<T> o = edit();
        o.dontAnimate = Boolean.TRUE;
        return o.self();
    }

    public T format(DecodeFormat format) {
        BaseRequestOptions<T> o = edit();
        o.format = format;
        return o.self();
    }

    public T override(int width, int height) {
        BaseRequestOptions<T> o = edit();
        o.overrideWidth = width;
        o.overrideHeight = height;
        return o.self();
    }

    public T priority(Priority priority) {
        BaseRequestOptions<T> o = edit();
        o.priority = priority;
        return o.self();
    }

    public <Y> T set(Option<Y> option, Y value) {
        BaseRequestOptions<T> o = edit();
        o.options.put(option, value);
        return o.self();
    }

    public T signature(Key key) {
        BaseRequestOptions<T> o = edit();
        o.signature = key;
        return o.self();
    }

    /**
     * Glide throws IllegalArgumentException for a multiplier outside 0 to 1; this stub takes any
     * value.
     */
    public T sizeMultiplier(float multiplier) {
        BaseRequestOptions<T> o = edit();
        o.sizeMultiplier = multiplier;
        return o.self();
    }

    // skipMemoryCache
    public T T(boolean skip) {
        BaseRequestOptions<T> o = edit();
        o.skipMemoryCache = skip;
        return o.self();
    }

    // useAnimationPool
    public T X(boolean flag) {
        BaseRequestOptions<T> o = edit();
        o.useAnimationPool = flag;
        return o.self();
    }

    // transform
    public T U(Transformation<Bitmap> transformation) {
        BaseRequestOptions<T> o = edit();
        o.transformation = transformation;
        return o.self();
    }

    // autoClone: later changes go to a copy.
    public T b() {
        autoClone = true;
        return L();
    }

    // lock
    public T L() {
        return self();
    }

    private BaseRequestOptions<T> edit() {
        return autoClone ? clone() : this;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
