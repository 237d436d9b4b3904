/*
 * Application entry point that initializes the analytics dispatcher at Level.ALL once per process,
 * before any activity starts.
 */
package com.talvitia.magnify;

import android.app.Application;

import com.talvitia.magnify.analytics.AnalyticsProvider;
import com.talvitia.magnify.analytics.Level;

public final class MagnifyApp extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    AnalyticsProvider.INSTANCE.getDispatcher().initialize(this, Level.ALL);
  }
}
