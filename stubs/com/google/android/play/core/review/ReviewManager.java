// Stand-in for Play Core's ReviewManager (com.google.android.play.core.review.ReviewManager); the request succeeds and the flow completes.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public final class ReviewManager {
    private static volatile int launchedFlows;

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    // The user closes the review card at once.
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows++;
        return new Task<>(null);
    }

    // Test hook: how many review flows were launched.
    public static int testLaunchedFlows() {
        return launchedFlows;
    }

    // Test hook: nothing recorded.
    public static void testReset() {
        launchedFlows = 0;
    }
}
