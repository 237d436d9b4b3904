package com.talvitia.magnify.photo.capture;

import android.util.Size;

/**
 * Target photo size; NATIVE is the 4:3 size the preview and the still reader are sized from.
 */
public enum PhotoQuality {
    NATIVE(new Size(2048, 1536));

    private final Size size;

    PhotoQuality(Size size) {
        this.size = size;
    }

    public final Size getSize() {
        return size;
    }
}
