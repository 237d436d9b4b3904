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
        }
        Log.i(TAG, "Logging event: " + name + ", params: " + params);
    }

    // Test hook: names of the events logged so far, in order.
    public static synchronized List<String> testLoggedEvents() {
        return new ArrayList<>(eventNames);
    }

    // Test hook: forgets the logged events.
    public static synchronized void testReset() {
        eventNames.clear();
    }
}
