// Stand-in for Glide's entry point (com.bumptech.glide.Glide).
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public final class Glide {
    private static final Glide INSTANCE = new Glide();

    private Glide() {
    }

    // Each call gets a fresh manager on the given context; nothing is tied to a lifecycle.
    public static RequestManager with(Context context) {
        return new RequestManager(INSTANCE, null, null, context);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
