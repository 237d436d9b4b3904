// Stand-in for Glide's Option (com.bumptech.glide.load.Option); used only as a type.
package com.bumptech.glide.load;

public final class Option<T> {
}
