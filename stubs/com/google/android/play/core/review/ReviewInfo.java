// Stand-in for Play Core's ReviewInfo (com.google.android.play.core.review.ReviewInfo).
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
