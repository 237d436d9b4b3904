// Stand-in for Glide's Transition (com.bumptech.glide.request.transition.Transition); used only as a type.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
