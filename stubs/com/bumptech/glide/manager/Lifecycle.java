// Stand-in for Glide's Lifecycle (com.bumptech.glide.manager.Lifecycle); used only as a type.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
