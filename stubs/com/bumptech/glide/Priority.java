// Stand-in for Glide's Priority (com.bumptech.glide.Priority); used only as a type.
package com.bumptech.glide;

public enum Priority {
}
