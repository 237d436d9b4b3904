// Stand-in for Glide's Key (com.bumptech.glide.load.Key); used only as a type.
package com.bumptech.glide.load;

public interface Key {
}
