// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): records the events and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final List<String> eventNames = new ArrayList<>();
    private static final List<Bundle> eventParams = new ArrayList<>();
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) {
            eventNames.add(name);
            eventParams.add(params == null ? null : new Bundle(params));
        }
        Log.i(TAG, "Logging event: " + name + ", params: " + params);
    }

    // Test hook: names of the events logged so far, in order.
    public static synchronized List<String> testLoggedEvents() {
        return new ArrayList<>(eventNames);
    }

    // Test hook: the parameters of the events logged so far (null where none), in the same order.
    public static synchronized List<Bundle> testLoggedParams() {
        return new ArrayList<>(eventParams);
    }

    // Test hook: forgets the logged events.
    public static synchronized void testReset() {
        eventNames.clear();
        eventParams.clear();
    }
}
