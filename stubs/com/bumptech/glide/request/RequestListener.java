// Stand-in for Glide's RequestListener (com.bumptech.glide.request.RequestListener); used only as a type.
package com.bumptech.glide.request;

public interface RequestListener<R> {
}
