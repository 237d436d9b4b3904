// Stand-in for Glide's FutureTarget (com.bumptech.glide.request.FutureTarget), what submit() returns.
package com.bumptech.glide.request;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R> {
}
