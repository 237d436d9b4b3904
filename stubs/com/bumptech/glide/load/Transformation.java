// Stand-in for Glide's Transformation (com.bumptech.glide.load.Transformation); used only as a type.
package com.bumptech.glide.load;

public interface Transformation<T> {
}
